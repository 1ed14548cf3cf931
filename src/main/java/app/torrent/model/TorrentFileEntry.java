/*
 * Mutable record for one file inside a torrent: position, path, size in bytes, priority and
 * display name. The setters store values without checks, so negative sizes or any priority value
 * are accepted as they are. Fields are public as well, so they can be written without going
 * through the setters.
 */
package app.torrent.model;

public class TorrentFileEntry {
    public int index;
    public String path;
    public long size;
    public int priority;
    public String name;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getPriority() {
        return priority;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }
}
