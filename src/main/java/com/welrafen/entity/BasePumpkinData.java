/*
 * Base for playable title data: it adds a settable player data source to BaseEntity and fills in
 * the interface flags that need no subclass state. Subclasses still supply the movie type, id,
 * name and duration. isSeries is derived from the type they return, and both short-video flags
 * report false unless overridden.
 */
package com.welrafen.entity;

import com.welrafen.constants.Constants;
import com.welrafen.vd.PumpkinDataSource;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

public abstract class BasePumpkinData extends BaseEntity implements PumpkinDataInterface {
    private final static String TAG = "HorizontalActivity - " + BasePumpkinData.class.getSimpleName();

    /**
     * Null until setPumpkinDataSource is called; the getter returns whatever was set last, null
     * included.
     */
    private PumpkinDataSource dataSource;

    public BasePumpkinData() {
    }

    public void setPumpkinDataSource(PumpkinDataSource dataSource) {
        PkLog.d(TAG, "更新 PumpkinDataSource ");
        this.dataSource = dataSource;
    }

    @Override
    public PumpkinDataSource getPumpkinDataSource() {
        return dataSource;
    }

    /**
     * 是否是电视剧
     */
    @Override
    public boolean isSeries() {
        // Anything but the film code counts as a series, so type 2 gives true, and an unset or
        // unknown type such as 0 also gives true.
        return getMovieType() != Constants.MOVIE_TYPE_FILM;
    }

    /**
     * 是否是短视频播放页数据
     * 子类可以重写
     */
    @Override
    public boolean isSmallVideoData() {
        return false;
    }

    /**
     * 是否是与短视频关联的视频数据
     */
    @Override
    public boolean isSmallVideoDataAndHasMovie() {
        return false;
    }

}
