/*
 * Room entity for a saved favourite: a generated id, the movie URL and the movie's data. The movie
 * data is stored as JSON text through the nested converters. Both converters build their Gson from
 * the app-wide JsonUtils configuration, and saving leaves out fields declared as List<PlayLine>.
 */
package com.galderen.movie.common.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.FieldAttributes;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.util.JsonUtils;

import java.util.Objects;

import java.util.List;

import logging.Logger;
import com.google.gson.reflect.TypeToken;

@Entity(tableName = "collects")
@TypeConverters({Collect.CollectConverters.class})
public class Collect {

    // Boxed so that a null id on insert lets Room assign the next row id.
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * 影视url
     */
    @ColumnInfo(name = "movie_url")
    private String movieUrl;

    /**
     * 影视信息
     */
    @ColumnInfo(name = "movie_json")
    private MovieShelf movieJson;

    // Room builds rows through this no-argument constructor plus the setters; the other
    // constructor is marked @Ignore for use from code.
    public Collect() {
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setMovieJson(MovieShelf movieJson) {
        this.movieJson = movieJson;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    // Passing a null id here still lets Room generate one on insert.
    @Ignore
    public Collect(Long id, String movieUrl, MovieShelf movieJson) {
        this.id = id;
        this.movieUrl = movieUrl;
        this.movieJson = movieJson;
    }

    // Room calls the first method when writing movie_json and the second when reading it back.
    public static class CollectConverters {

        @TypeConverter
        public String movieShelfBeanToString(MovieShelf movieShelfBean) {
            final com.google.gson.Gson builder = JsonUtils.getGson();
            // Both arguments are the same Gson; the returned builder starts from its settings, and
            // a new Gson is created on every conversion.
            final com.google.gson.Gson gson = GsonBuilderFactory.createBuilder(builder, builder)
                    .addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
                        // Skips only fields declared exactly as List<PlayLine>;
                        // ArrayList<PlayLine> or a wildcard type does not match. Skipped fields
                        // are never stored, so they are never restored on load.
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // 跳过类型为List<PlayLine>的字段
                            if (Objects.equals(TypeToken.getParameterized(List.class, PlayLine.class).getType(), f.getDeclaredType())) {
                                // Logs each field that is left out, so this logging runs on every
                                // save.
                                Logger.d("shouldSkipField: %s", f.getDeclaredType());
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    }).create();

            // A null MovieShelf becomes the JSON text null.
            return gson.toJson(movieShelfBean);
        }

        @TypeConverter
        public MovieShelf stringToMovieShelfBean(String movie) {
            final com.google.gson.Gson builder = JsonUtils.getGson();
            // Gson applies a serialization exclusion strategy only when writing, so on this read
            // path the stored text alone decides which fields are filled.
            final com.google.gson.Gson gson = GsonBuilderFactory.createBuilder(builder, builder)
                    .addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // 跳过类型为List<PlayLine>的字段
                            if (Objects.equals(TypeToken.getParameterized(List.class, PlayLine.class).getType(), f.getDeclaredType())) {
                                Logger.d("shouldSkipField: %s", f.getDeclaredType());
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    }).create();

            // List<PlayLine> fields come back only if the stored JSON contains them; text written
            // by the converter above does not, so they keep their default values.
            return gson.fromJson(movie, new TypeToken<MovieShelf>() {
            }.getType());
        }
    }


}
