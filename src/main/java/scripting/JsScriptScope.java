package scripting;

import java.util.HashMap;

/**
 * Names a script sees as global variables ("java", "source", "url", "result", ...), with the Java
 * objects behind them. Passed to ScriptParser.eval.
 */
public class JsScriptScope extends HashMap<String, Object> {

    public JsScriptScope() {
        super();
    }
}
