package com.galderen.movie.common.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "search_histories")
public class SearchHistory {

    /**
     * A null id means Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "vod_name")
    private String vodName;

    // Constructors
    public SearchHistory() {}

    @Ignore
    public SearchHistory(Long id, String vodName) {
        this.id = id;
        this.vodName = vodName;
    }

    // Getters and setters
    public Long getId() { return id; }
    public String getVodName() { return vodName; }

    public void setId(Long id) { this.id = id; }
    public void setVodName(String vodName) { this.vodName = vodName; }

}
