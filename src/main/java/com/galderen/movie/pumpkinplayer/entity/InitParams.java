/*
 * Carries the values used to start playback: movie, season and series ids, type, number, download
 * state, trailer and seed fields, plus a diagnosis mode with its URL and an Android Bundle. It is
 * Serializable, but the Bundle is transient. writeObject turns the Bundle into Parcel bytes placed
 * after the default fields, and readObject turns them back. The setters for series id, trailer id
 * and the seed fields return this so calls can be chained.
 */
package com.galderen.movie.pumpkinplayer.entity;

import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class InitParams implements Serializable {

    private int movieId;
    private int movieSeasonId;
    private int movieSeriesId;
    private int movieType;
    private int movieNum;
    private int movieDownloadState;
    private boolean diagnosisMode;
    /**
     * Bundle is Parcelable rather than Serializable, so default serialization skips it and the
     * custom methods below carry it instead.
     */
    private transient Bundle bundle;
    private String diagnosisUrl;
    private String trailerId;
    private String needSeedNumberStr;
    private int seedMovieStatusInt;

    /**
     * Only the diagnosis fields and the bundle are set; ids and type stay 0 and the other strings
     * stay null.
     */
    public InitParams(boolean diagnosisMode, String diagnosisUrl,Bundle bundle) {
        this.diagnosisMode = diagnosisMode;
        this.diagnosisUrl = diagnosisUrl;
        this.bundle = bundle;
    }

    /**
     * @param movieType 1是电影，2是剧集
     */
    public InitParams(String trailerId,String needSeedNumberStr,int seedMovieStatusInt,int movieId, int movieSeasonId, int movieSeriesId, int movieType, int movieNum, int movieDownloadState) {
        // This constructor leaves the Bundle, diagnosis mode and diagnosis URL at their defaults.
        this.movieId = movieId;
        this.movieSeasonId = movieSeasonId;
        this.movieSeriesId = movieSeriesId;
        this.movieType = movieType;
        this.movieNum = movieNum;
        this.movieDownloadState = movieDownloadState;
        this.trailerId = trailerId;
        this.needSeedNumberStr = needSeedNumberStr;
        this.seedMovieStatusInt = seedMovieStatusInt;
    }

    public InitParams(int movieId, int movieSeasonId, int movieSeriesId, int movieType, int movieNum, int movieDownloadState) {
        this.movieId = movieId;
        this.movieSeasonId = movieSeasonId;
        this.movieSeriesId = movieSeriesId;
        this.movieType = movieType;
        this.movieNum = movieNum;
        this.movieDownloadState = movieDownloadState;
    }


    /**
     * The first argument is stored as movieId; the season and series ids stay 0.
     */
    public InitParams(int movideId, int movieType) {
        this.movieId = movideId;
        this.movieType = movieType;
    }

    public InitParams() {

    }

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public int getMovieSeasonId() {
        return movieSeasonId;
    }

    public void setMovieSeasonId(int movieSeasonId) {
        this.movieSeasonId = movieSeasonId;
    }

    public int getMovieSeriesId() {
        return movieSeriesId;
    }

    /**
     * Returns this for chaining, unlike the season and type setters.
     */
    public InitParams setMovieSeriesId(int movieSeriesId) {
        this.movieSeriesId = movieSeriesId;
        return this;
    }

    public int getMovieType() {
        return movieType;
    }

    public void setMovieType(int movieType) {
        this.movieType = movieType;
    }

    public int getMovieNum() {
        return movieNum;
    }

    public void setMovieNum(int movieNum) {
        this.movieNum = movieNum;
    }

    public int getMovieDownloadState() {
        return movieDownloadState;
    }

    public void setMovieDownloadState(int movieDownloadState) {
        this.movieDownloadState = movieDownloadState;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public InitParams setTrailerId(String trailerId) {
        this.trailerId = trailerId;
        return this;
    }

    /**
     * These getter and setter names use underscores while the field name does not; toString prints
     * the same underscore keys.
     */
    public String getNeed_seed_number_str() {
        return this.needSeedNumberStr;
    }
    public InitParams setNeed_seed_number_str(String needSeedNumberStr) {
        this.needSeedNumberStr = needSeedNumberStr;
        return this;
    }

    public int getSeed_movie_status_int() {
        return this.seedMovieStatusInt;
    }
    public InitParams setSeed_movie_status_int(int seedMovieStatusInt) {
        this.seedMovieStatusInt = seedMovieStatusInt;
        return this;
    }


    @Override
    public String toString() {
        // Includes the Bundle's own string form, so the output can be long when the Bundle holds
        // many entries.
        return "InitParams{" +
                "movieId=" + movieId +
                ", movieSeasonId=" + movieSeasonId +
                ", movieSeriesId=" + movieSeriesId +
                ", movieType=" + movieType +
                ", movieNum=" + movieNum +
                ", movieDownloadState=" + movieDownloadState +
                ", diagnosisMode=" + diagnosisMode +
                ", bundle=" + bundle +
                ", diagnosisUrl='" + diagnosisUrl + '\'' +
                ", trailerId='" + trailerId + '\'' +
                ", need_seed_number_str='" + needSeedNumberStr + '\'' +
                ", seed_movie_status_int=" + seedMovieStatusInt +
                '}';
    }

    public boolean isDiagnosisMode() {
        return diagnosisMode;
    }

    public void setDiagnosisMode(boolean diagnosisMode) {
        this.diagnosisMode = diagnosisMode;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getDiagnosisUrl() {
        return diagnosisUrl;
    }

    public void setDiagnosisUrl(String diagnosisUrl) {
        this.diagnosisUrl = diagnosisUrl;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Order matters: the default fields go first, then exactly one object, either a byte array
        // or null, and readObject reads them back in the same order.
        out.defaultWriteObject();
        byte[] data = null;
        if (bundle != null) {
            // The Parcel comes from a shared pool and is recycled in finally, so it is returned
            // even if writing or marshalling throws.
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(bundle);
                data = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        // Writing null when there is no Bundle keeps the stream layout fixed, so the reader always
        // finds one object here.
        out.writeObject(data);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast expects the byte array or null that writeObject wrote.
        byte[] data = (byte[]) in.readObject();
        if (data != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the read position at the end of the data, so it is reset to 0
                // first; otherwise readBundle would find nothing.
                parcel.setDataPosition(0);
                // This class's loader is passed so Parcelable values inside the Bundle can be
                // resolved; when the array was null, the Bundle stays null.
                bundle = parcel.readBundle(InitParams.class.getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
    }
}
