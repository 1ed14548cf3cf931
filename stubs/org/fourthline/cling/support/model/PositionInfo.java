// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    /** Times as UPnP gives them, "H+:MM:SS[.F]"; "NOT_IMPLEMENTED" or empty counts as 0. */
    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        return toSeconds(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return toSeconds(relTime);
    }

    static long toSeconds(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            String sec = parts[2];
            int dot = sec.indexOf('.');
            long seconds = Long.parseLong(dot >= 0 ? sec.substring(0, dot) : sec);
            return hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
