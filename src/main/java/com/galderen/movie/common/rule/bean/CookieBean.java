/*
 * Room entity for the cookies table that stores one cookie string per url primary key. It is also
 * Parcelable: writeToParcel writes url and then cookie, and the Parcel constructor reads them in
 * the same order, so the two must stay matched.
 */
package com.galderen.movie.common.rule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "cookies")
public class CookieBean implements Parcelable {
    public static final Creator<CookieBean> CREATOR = new Creator<CookieBean>() {
        public CookieBean createFromParcel(Parcel parcel) {
            return new CookieBean(parcel);
        }

        public CookieBean[] newArray(int i) {
            return new CookieBean[i];
        }
    };
    private String cookie;
    
    @PrimaryKey
    @NonNull
    private String url;

    public CookieBean() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns "" instead of null when no cookie is stored.
     */
    public String getCookie() {
        String str = this.cookie;
        return str == null ? "" : str;
    }

    @NonNull
    public String getUrl() {
        return this.url;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeString(this.cookie);
    }

    @Ignore
    public CookieBean(@NonNull String url, String cookie) {
        this.url = url;
        this.cookie = cookie;
    }

    public CookieBean(Parcel parcel) {
        this.url = parcel.readString();
        this.cookie = parcel.readString();
    }
}
