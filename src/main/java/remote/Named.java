package remote;

/**
 * A file on the backup server as the restore list shows it: its name (the last path segment,
 * decoded) and its modification time in milliseconds since the epoch (0 when the server gave none).
 */
public class Named {

    private final String name;
    private final long modifiedTime;

    public Named(String name, long modifiedTime) {
        this.name = name;
        this.modifiedTime = modifiedTime;
    }

    public String getName() {
        return name;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }
}
