package media;

import com.kk.taurus.playerbase.entity.TimedTextSource;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What the player plays: the address (data), its title, request headers (extra), a start
 * position, an external subtitle (timedTextSource) and free tags. Kept as "data_source" in the
 * player's data store, so it is Serializable.
 */
public class DataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String tag;
    private String data;
    private String title;
    private HashMap<String, String> extra;
    private int startPos;
    private TimedTextSource timedTextSource;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public TimedTextSource getTimedTextSource() {
        return timedTextSource;
    }

    public void setTimedTextSource(TimedTextSource timedTextSource) {
        this.timedTextSource = timedTextSource;
    }

    @Override
    public String toString() {
        return "DataSource{id=" + id + ", tag='" + tag + "', data='" + data + "', title='" + title
                + "', startPos=" + startPos + '}';
    }
}
