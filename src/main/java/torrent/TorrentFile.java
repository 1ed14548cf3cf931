package torrent;

/**
 * One video file of a torrent as the file lists show it: its index within the torrent (the id),
 * its path and its size in bytes.
 */
public class TorrentFile {
    public int index;
    public String path;
    public long size;

    public TorrentFile() {
    }

    /** The file's index within the torrent. */
    public int getId() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    /** The last segment of the path. */
    public String getName() {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public long getSize() {
        return size;
    }
}
