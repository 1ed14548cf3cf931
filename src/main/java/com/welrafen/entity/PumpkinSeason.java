/*
 * Plain mutable record for one season: its id, its number within the show, its name and how many
 * episodes it holds. Values are stored as given, with no range checks. toString prints the id,
 * number and name but leaves out seriesCount, so logged seasons don't show their episode count.
 */
package com.welrafen.entity;

/**
 * 这是季（大季），其后会有集的展示
 */

public class PumpkinSeason {

    /**
     * 季ID
     */
    private int sEid;
    /**
     * 季号 - 第几季
     */
    private int sEno;
    /**
     * 季名字
     */
    private String name;

    /**
     * 包含集的数量
     */
    private int seriesCount;

    public PumpkinSeason() {
    }

    /**
     * Sets all four fields at once, whereas the no-argument constructor leaves the numbers at 0
     * and the name null.
     */
    public PumpkinSeason(int sEid, int sEno, String name, int seriesCount) {
        this.sEid = sEid;
        this.sEno = sEno;
        this.name = name;
        this.seriesCount = seriesCount;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(int seriesCount) {
        this.seriesCount = seriesCount;
    }

    public int getsEid() {
        return sEid;
    }

    public void setsEid(int sEid) {
        this.sEid = sEid;
    }

    public int getsEno() {
        return sEno;
    }

    public void setsEno(int sEno) {
        this.sEno = sEno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PumpkinSeason{" +
                "sEid=" + sEid +
                ", sEno=" + sEno +
                ", name='" + name + '\'' +
                '}';
    }
}
