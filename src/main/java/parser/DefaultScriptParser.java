package parser;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

import java.util.Map;

import scripting.JsScriptScope;
import scripting.ScriptParser;

/**
 * Runs rule scripts with Rhino (interpreted, as Android needs). Every entry of the scope becomes
 * a global variable of the script; "java" replaces Rhino's own java package object. The value of
 * the last statement is returned: Java objects unwrapped, JS strings as String, undefined as null.
 * Script errors are thrown as Rhino's RuntimeExceptions.
 */
public class DefaultScriptParser implements ScriptParser {

    public DefaultScriptParser() {
    }

    @Override
    public Object eval(String script, JsScriptScope scope) {
        return toJava(run(script, scope));
    }

    /**
     * Same as eval, except that JS objects and arrays come back as they are (Rhino's NativeObject
     * is a Map, NativeArray a List) instead of being converted.
     */
    public Object evalWithJsObject(String script, JsScriptScope scope) {
        return unwrap(run(script, scope));
    }

    public Object evaluate(String script, JsScriptScope scope) {
        return eval(script, scope);
    }

    private Object run(String script, JsScriptScope scope) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            ScriptableObject global = cx.initStandardObjects();
            if (scope != null) {
                for (Map.Entry<String, Object> entry : scope.entrySet()) {
                    ScriptableObject.putProperty(global, entry.getKey(), Context.javaToJS(entry.getValue(), global));
                }
            }
            return cx.evaluateString(global, script, "rule", 1, null);
        } finally {
            Context.exit();
        }
    }

    private static Object unwrap(Object value) {
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value == null || value instanceof Undefined) {
            return null;
        }
        return value;
    }

    private static Object toJava(Object value) {
        Object result = unwrap(value);
        if (result instanceof CharSequence && !(result instanceof String)) {
            return result.toString();
        }
        return result;
    }
}
