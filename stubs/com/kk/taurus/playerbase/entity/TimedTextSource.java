// Stand-in for PlayerBase's entity.TimedTextSource (com.kk.taurus.playerbase, not served): an external subtitle file of a data source.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class TimedTextSource implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String mimeType;
    private int flag;

    public TimedTextSource(String path, String mimeType, int flag) {
        this.path = path;
        this.mimeType = mimeType;
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getFlag() {
        return flag;
    }
}
