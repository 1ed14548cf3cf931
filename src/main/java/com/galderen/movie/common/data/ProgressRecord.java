/*
 * Room entity for the records table, holding a saved playback start position for a video URL;
 * PlaybackStore reads it in getRecordProgress and writes it in saveProgress.
 */
package com.galderen.movie.common.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "records")
public class ProgressRecord {

    /**
     * A null id lets Room generate a key on insert; saveProgress passes the stored id instead when
     * the URL already has a record.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "vod_url")
    private String vodUrl;

    /**
     * Shares its column name with PlayHistory, but lives in a separate table.
     */
    @ColumnInfo(name = "vod_start_position")
    private int startPosition;

    public ProgressRecord() {
    }

    @Ignore
    public ProgressRecord(Long id, String vodUrl, int startPosition) {
        this.id = id;
        this.vodUrl = vodUrl;
        this.startPosition = startPosition;
    }

    public Long getId() {
        return id;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }
}
