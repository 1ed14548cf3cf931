package douban;

/**
 * One entry of the subject suggestions for a typed query.
 */
public class SubjectSuggestion {
    private String episode;
    private String id;
    private String img;
    private String sub_title;
    private String title;
    private String type;
    private String url;
    private String year;

    public String getEpisode() {
        return episode;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }
}
