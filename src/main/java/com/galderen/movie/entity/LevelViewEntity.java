/*
 * Holds a whole-number level count and a fractional current level with plain getters and setters.
 * Both are 0 until they are set.
 */
package com.galderen.movie.entity;

public class LevelViewEntity {

    private int levelNumber;
    private double nowLevel;

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public double getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(double nowLevel) {
        this.nowLevel = nowLevel;
    }
}
