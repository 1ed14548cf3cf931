/*
 * Room entity for one play-history row in the histories table: the movie URL, the saved start
 * position and the whole MovieShelf stored as JSON. The current group, play index and episode name
 * have no columns of their own; their getters and setters read and write them on the embedded
 * MovieShelf. MovieJsonConverter converts that object to and from text, leaving out any
 * List<PlayLine> fields when writing.
 */
package com.galderen.movie.common.data;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.util.JsonUtils;

import java.util.Objects;

import java.util.List;

import logging.Logger;
import com.google.gson.reflect.TypeToken;

@Entity(tableName = "histories")
@TypeConverters(PlayHistory.MovieJsonConverter.class)
public class PlayHistory {

    @PrimaryKey(autoGenerate = true)
    private Long id;

    @ColumnInfo(name = "movie_url")
    private String movieUrl;

    /**
     * Persisted as a single JSON string through MovieJsonConverter; it also holds the episode
     * position that the index getters and setters read and write.
     */
    @ColumnInfo(name = "movie_json")
    private MovieShelf movieJson;

    @ColumnInfo(name = "vod_start_position")
    private int startPosition;

    public PlayHistory() {
    }

    /**
     * movieJson must be assigned before the three setters run, because they write into it. If
     * movieJson is null, groupIndex, playIndex and episodeName are dropped silently. If it is not
     * null, the caller's MovieShelf is changed in place.
     */
    @Ignore
    public PlayHistory(Long id, String movieUrl, MovieShelf movieJson, int groupIndex, int playIndex, String episodeName, int startPosition) {
        this.id = id;
        this.movieUrl = movieUrl;
        this.movieJson = movieJson;
        setGroupIndex(groupIndex);
        setPlayIndex(playIndex);
        setEpisodeName(episodeName);
        this.startPosition = startPosition;
    }

    /**
     * Returns "" rather than null when there is no shelf or no episode name, so callers can use
     * the result without a null check.
     */
    public String getEpisodeName() {
        // Return from movieJson field
        if (movieJson != null && !TextUtils.isEmpty(movieJson.getCurrentEpisodeName())) {
            return movieJson.getCurrentEpisodeName();
        }
        return "";
    }

    /**
     * 0 is returned both for a stored index of 0 and for a missing shelf; callers cannot tell
     * these cases apart.
     */
    public int getGroupIndex() {
        // Return from movieJson field
        if (movieJson != null) {
            return movieJson.getCurrentGroupIndex();
        }
        return 0;
    }

    public Long getId() {
        return id;
    }

    public MovieShelf getMovieJson() {
        return movieJson;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public int getPlayIndex() {
        // Return from movieJson field
        if (movieJson != null) {
            return movieJson.getCurrentPlayIndex();
        }
        return 0;
    }

    public int getStartPosition() {
        return startPosition;
    }

    /**
     * This and the other index setters do nothing while movieJson is null, so call setMovieJson
     * first.
     */
    public void setEpisodeName(String episodeName) {
        // Store in movieJson field
        if (movieJson != null) {
            movieJson.setCurrentEpisodeName(episodeName);
        }
    }

    public void setGroupIndex(int groupIndex) {
        // Store in movieJson field
        if (movieJson != null) {
            movieJson.setCurrentGroupIndex(groupIndex);
        }
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMovieJson(MovieShelf movieJson) {
        this.movieJson = movieJson;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setPlayIndex(int playIndex) {
        // Store in movieJson field
        if (movieJson != null) {
            movieJson.setCurrentPlayIndex(playIndex);
        }
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * Each call builds a new Gson from the base instance through GsonBuilderFactory, with the
     * exclusion strategy added.
     */
    public static class MovieJsonConverter {
        @TypeConverter
        public String movieShelfBeanToString(MovieShelf bean) {
            var gson = JsonUtils.getBaseGson();
            return GsonBuilderFactory.createBuilder(gson, gson)
                    .addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false; // Don't skip PlayLine itself, but skip its use as List<PlayLine>
                        }

                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // The match is on the exact declared type List<PlayLine>, so a field
                            // declared as ArrayList<PlayLine> or another collection type would
                            // still be written.
                            if (Objects.equals(TypeToken.getParameterized(List.class, PlayLine.class).getType(), f.getDeclaredType())) {
                                Logger.debug("shouldSkipField: %s", f.getDeclaredType());
                                return true;
                            }
                            return false;
                        }
                    })
                    .create()
                    .toJson(bean);
        }

        /**
         * The strategy here is registered for serialization only, so it has no effect on parsing.
         * PlayLine lists found in the stored JSON would still be read, but rows written by
         * movieShelfBeanToString never contain them.
         */
        @TypeConverter
        public MovieShelf stringToMovieShelfBean(String value) {
            var gson = JsonUtils.getBaseGson();
            return GsonBuilderFactory.createBuilder(gson, gson)
                    .addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false; // Don't skip PlayLine itself, but skip its use as List<PlayLine>
                        }

                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            if (Objects.equals(TypeToken.getParameterized(List.class, PlayLine.class).getType(), f.getDeclaredType())) {
                                Logger.debug("shouldSkipField: %s", f.getDeclaredType());
                                return true;
                            }
                            return false;
                        }
                    })
                    .create()
                    .fromJson(value, new TypeToken<MovieShelf>() {
                    }.getType());
        }
    }

}
