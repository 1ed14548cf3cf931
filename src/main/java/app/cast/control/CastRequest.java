package app.cast.control;

/**
 * One media item to cast: its URL, an id and the title shown on the renderer.
 */
public class CastRequest {
    private final String url;
    private final String id;
    private final String title;

    public CastRequest(String url, String id, String title) {
        this.url = url;
        this.id = id;
        this.title = title;
    }

    public static CastRequest newInstance(String url, String title, String id) {
        return new CastRequest(url, id, title);
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
