package com.galderen.movie.projectscreen.entity;

import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * One cast request: what plays (the player's parameters, name, address, duration in seconds),
 * on which receiver, from which position (ms). Each request gets its own id, the time it was made.
 */
public class ProjectScreenParams {
    private final InitParams initParams;
    private final String id;
    private final String name;
    private final String url;
    private final String duration;
    private final LelinkServiceInfo clingDevice;
    private final long position;

    public ProjectScreenParams(InitParams initParams, String id, String name, String url, String duration,
                               LelinkServiceInfo clingDevice, long position) {
        this.initParams = initParams;
        this.id = id;
        this.name = name;
        this.url = url;
        this.duration = duration;
        this.clingDevice = clingDevice;
        this.position = position;
    }

    public InitParams getInitParams() {
        return initParams;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public LelinkServiceInfo getClingDevice() {
        return clingDevice;
    }

    public long getPosition() {
        return position;
    }
}
