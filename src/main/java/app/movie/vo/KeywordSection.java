/*
 * Bundles a list of keyword strings with an optional title and a show-title flag as a mutable,
 * serializable bean filled by constructors or setters.
 */
package app.movie.vo;

import java.io.Serializable;
import java.util.List;

public class KeywordSection implements Serializable {
    private List<String> hotKeywords;
    private boolean showTitle;
    private String title;

    public KeywordSection() {
    }

    public List<String> getHotKeywords() {
        return this.hotKeywords;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public void setHotKeywords(List<String> strList) {
        this.hotKeywords = strList;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public KeywordSection(String title, List<String> strList) {
        this.title = title;
        this.hotKeywords = strList;
    }

    /**
     * Leaves title null and showTitle false; no constructor sets the flag, only setShowTitle does.
     */
    public KeywordSection(List<String> strList) {
        this.hotKeywords = strList;
    }
}
