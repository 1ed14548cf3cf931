/*
 * Plain mutable record for one episode: its id, its episode number, its name and a cache flag. The
 * three-argument constructor leaves cache false and the four-argument one sets it. toString prints
 * all four values and labels the flag isCache.
 */
package com.welrafen.entity;

/**
 * 这是集
 */

public class PumpkinSeries {

    /**
     * 集的ID
     */
    private int sId;

    /**
     * 索引 第几集
     */
    private int sNo;

    /**
     * 电影，电视剧的集名字
     */
    private String name;

    /**
     * Only stored and reported here; nothing in this class acts on it.
     */
    private boolean cache;

    public PumpkinSeries() {
    }

    /**
     * Same as the four-argument constructor called with cache false.
     */
    public PumpkinSeries(int sId, int sNo, String name) {
        this.sId = sId;
        this.sNo = sNo;
        this.name = name;
    }

    public PumpkinSeries(int sId, int sNo, String name, boolean cache) {
        this.sId = sId;
        this.sNo = sNo;
        this.name = name;
        this.cache = cache;
    }

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public int getsNo() {
        return sNo;
    }

    public void setsNo(int sNo) {
        this.sNo = sNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    @Override
    public String toString() {
        return "PumpkinSeries{" +
                "sId=" + sId +
                ", sNo=" + sNo +
                ", name='" + name + '\'' +
                ", isCache=" + cache +
                '}';
    }
}
