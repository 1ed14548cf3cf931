/*
 * Mutable record for one torrent's metadata, holding its name, comment, piece count, private flag
 * and the entries for the files it contains. Getters and setters pass values straight through.
 */
package app.torrent.model;

/**
 * 一条种子链接，一个文件夹下包含多个文件
 */
public class TorrentMeta {
    public String name;
    public String comment;
    public int  pieceCount;
    public boolean isPrivate;

    /**
     * Null until setFiles is called, so callers must check before iterating.
     */
    public TorrentFileEntry[] files;

    public TorrentMeta() {
    }

    public TorrentMeta(int value) {
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setFiles(TorrentFileEntry[] files) {
        this.files = files;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public TorrentFileEntry[] getFiles() {
        // Returns the stored array itself, so changes to its elements show up in this object.
        return files;
    }
}
