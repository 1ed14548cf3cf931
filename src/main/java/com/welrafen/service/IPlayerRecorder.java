/*
 * Contract for saving, reading and clearing a playback position for each series index.
 */
package com.welrafen.service;

public interface IPlayerRecorder {
    long getSavedProgress(int seriesIndex, boolean isOnline);
    void saveProgress(long currentPosition, long duration);
    void clearSavedProgress(int seriesIndex);
}
