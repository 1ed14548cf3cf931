package com.galderen.movie.projectscreen.lebo;

/**
 * What the cast helper tells the player screen: a text, or a state change (what) with its value
 * (1 search done, 10 connected, 11 disconnected, 12 connect failed, 20-27 playback events).
 */
public interface IUIUpdateListener {

    void onUpdateText(String msg);

    void onUpdateState(int what, Object obj);
}
