/*
 * A lazily created singleton that holds screen-casting state: the launching Intent, the episode
 * number, whether casting is active, a category id and the movie detail. Its constructor registers
 * it with PumpkinNetObserved as a network observer, but all three network callbacks are empty.
 * Turning casting on or off resets the episode number to -1.
 */
package com.galderen.movie.utils.project_screen;

import android.content.Intent;

import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;

@Deprecated
public class ProjectScreenStatusSaver implements NetObserver {
    private static ProjectScreenStatusSaver instance;

    private ProjectScreenStatusSaver() {
        // Runs once, on the first getInstance call, so the singleton is registered for network
        // changes exactly once.
        PumpkinNetObserved.getInstance().addNetObserver(this);
    }

    public static ProjectScreenStatusSaver getInstance() {
        if (instance == null) {
            instance = new ProjectScreenStatusSaver();
        }
        return instance;
    }

    @Override
    public void nowNetIsWifi() {

    }

    @Override
    public void nowNetIsMobile() {

    }

    @Override
    public void netChange(boolean isConnect) {

    }

    private Intent intent;
    /**
     * -1 means no episode; setProjectScreenDoing sets it back to this value.
     */
    private int projectScreenTeleplayNumber =-1;//集数
    private boolean projectScreenDoing;//是否正在投屏
    public   String mCategoryId;//分类id
    private MovieDetailEntity detailEntity;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getProjectScreenTeleplayNumber() {
        return projectScreenTeleplayNumber;
    }

    public void setProjectScreenTeleplayNumber(int projectScreenTeleplayNumber) {
        this.projectScreenTeleplayNumber = projectScreenTeleplayNumber;
    }

    public boolean isProjectScreenDoing() {
        return projectScreenDoing;
    }

    public void setProjectScreenDoing(boolean projectScreenDoing) {
        // The reset runs whether casting is turned on or off, so set the episode number after
        // calling setProjectScreenDoing(true), or it will be lost.
        projectScreenTeleplayNumber=-1;
        this.projectScreenDoing = projectScreenDoing;
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public MovieDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(MovieDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }
}
