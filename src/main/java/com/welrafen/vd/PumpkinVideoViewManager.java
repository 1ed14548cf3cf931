package com.welrafen.vd;

/**
 * Which video view the engine plays in: the first floor is the view in the page, the second floor
 * its full-screen copy while one is shown. The engine reports to the current one.
 */
public class PumpkinVideoViewManager {

    private static BaseVideoView firstFloor;
    private static BaseVideoView secondFloor;

    public static BaseVideoView getFirstFloor() {
        return firstFloor;
    }

    public static void setFirstFloor(BaseVideoView videoView) {
        firstFloor = videoView;
    }

    public static BaseVideoView getSecondFloor() {
        return secondFloor;
    }

    public static void setSecondFloor(BaseVideoView videoView) {
        secondFloor = videoView;
    }

    /**
     * The full-screen copy while there is one, else the view in the page; null when nothing plays.
     */
    public static BaseVideoView getCurrentJzvd() {
        return secondFloor != null ? secondFloor : firstFloor;
    }

    /**
     * Puts both floors back to their normal state and forgets them.
     */
    public static void completeAll() {
        if (secondFloor != null) {
            secondFloor.onCompletion();
            secondFloor = null;
        }
        if (firstFloor != null) {
            firstFloor.onCompletion();
            firstFloor = null;
        }
    }
}
