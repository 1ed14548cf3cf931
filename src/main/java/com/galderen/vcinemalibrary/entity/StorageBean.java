package com.galderen.vcinemalibrary.entity;

/**
 * One storage volume downloads may go to: its path, mount state (Environment.MEDIA_MOUNTED...),
 * whether it is removable, its sizes in bytes, and whether the user chose it (isChoice).
 */
public class StorageBean {
    private String path;
    private String mounted;
    private boolean removable;
    private long totalSize;
    private long availableSize;
    public boolean isChoice;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMounted() {
        return mounted;
    }

    public void setMounted(String mounted) {
        this.mounted = mounted;
    }

    public boolean getRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }
}
