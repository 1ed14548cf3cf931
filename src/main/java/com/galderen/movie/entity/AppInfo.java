/*
 * A serializable record of one app release: identity, download path, size, version, change notes,
 * dates, forced-update flag, checksum and channels, all held in public fields. toString joins
 * every field into one readable line.
 */
package com.galderen.movie.entity;

import java.io.Serializable;

public class AppInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized copies readable while the field layout
     * stays compatible. Changing this value makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = -8610373627046044369L;
    public int id;
    public String name;
    public String path;
    public String species;
    public String fileSize;
    public String version;
    public String updateContent;
    public String releaseDate;
    public String createDate;
    public String createUser;
    public int isForceUpdate;
    public String md5;
    public String channels;

    @Override
    public String toString() {
        // String fields print inside quotes, so a null name appears as name='null'.
        return "AppInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", species='" + species + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", version='" + version + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createUser='" + createUser + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", md5='" + md5 + '\'' +
                ", channels='" + channels + '\'' +
                '}';
    }
}
