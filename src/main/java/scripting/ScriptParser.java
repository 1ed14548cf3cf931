package scripting;

/**
 * Runs a rule's JavaScript with the given scope; see parser.DefaultScriptParser.
 */
public interface ScriptParser {

    Object eval(String script, JsScriptScope scope);
}
