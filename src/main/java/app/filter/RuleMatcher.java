/*
 * Contract for testing a URL against exclude or include rule strings and spotting script rules.
 */
package app.filter;

public interface RuleMatcher {
    boolean shouldExclude(String url, String rule);
    boolean isJsRule(String rule);
    boolean shouldInclude(String url, String rule);
}
