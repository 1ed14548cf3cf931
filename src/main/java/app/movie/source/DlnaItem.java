package app.movie.source;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A playable item: its address, its title and the request headers to play it with. VideoSource adds how the address is parsed; the
 * playlist providers and the casting code work on this type.
 */
public class DlnaItem implements Serializable {
    private String url;
    private String title;
    private Map<String, String> headers = new HashMap<>();

    public DlnaItem() {
    }

    public DlnaItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Never null. */
    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void addHeader(String name, String value) {
        getHeaders().put(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DlnaItem)) return false;
        DlnaItem that = (DlnaItem) o;
        return Objects.equals(url, that.url) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, title);
    }

    @Override
    public String toString() {
        return "{\"url\":\"" + url + "\",\"title\":\"" + title + "\"}";
    }
}
