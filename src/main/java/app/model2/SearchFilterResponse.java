package app.model2;

import java.util.List;

/**
 * Search suggestions for a typed query: the suggested words, best match first.
 */
public class SearchFilterResponse {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
