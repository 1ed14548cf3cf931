package com.welrafen.vd;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a video view plays: the addresses of one title by quality, in the server's order (key
 * "quality_size", e.g. "高清_520M"), and which of them plays. It goes between screens in an
 * Intent, so it is Serializable.
 */
public class PumpkinDataSource implements Serializable {

    /**
     * Position in urlsMap of the address that plays; -1 (or any position past the end) means none.
     */
    public int currentUrlIndex;
    public LinkedHashMap<String, String> urlsMap = new LinkedHashMap<>();
    public String title = "";
    /**
     * Movie or episode id; -99 marks a trailer, whose id is trailerId.
     */
    public int idFlag;
    public String trailerId;
    public long movieDuration;
    /**
     * A downloaded file: its address is a local path.
     */
    public boolean isCacheFilm;

    public PumpkinDataSource() {
    }

    public PumpkinDataSource(LinkedHashMap<String, String> urlsMap) {
        this.urlsMap = urlsMap;
    }

    public void setUrlMap(LinkedHashMap<String, String> urlsMap) {
        this.urlsMap = urlsMap;
    }

    /**
     * The address at currentUrlIndex, or null when there is none.
     */
    public String getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    /**
     * The quality key at currentUrlIndex, or null when there is none.
     */
    public String getCurrentKey() {
        return getKeyFromDataSource(currentUrlIndex);
    }

    public String getValueFromLinkedMap(int index) {
        Map.Entry<String, String> entry = entryAt(index);
        return entry == null ? null : entry.getValue();
    }

    public String getKeyFromDataSource(int index) {
        Map.Entry<String, String> entry = entryAt(index);
        return entry == null ? null : entry.getKey();
    }

    private Map.Entry<String, String> entryAt(int index) {
        if (urlsMap == null || index < 0) {
            return null;
        }
        int i = 0;
        for (Map.Entry<String, String> entry : urlsMap.entrySet()) {
            if (i++ == index) {
                return entry;
            }
        }
        return null;
    }
}
