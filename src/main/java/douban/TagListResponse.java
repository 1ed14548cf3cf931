package douban;

import java.util.List;

/**
 * The tag list of the movie or TV search page.
 */
public class TagListResponse {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
