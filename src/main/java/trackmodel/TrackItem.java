package trackmodel;

import androidx.media3.common.TrackGroup;

/**
 * One selectable track of the playing media: type 1 video, 2 audio, 3 subtitle; trackIndex is its
 * index in the decoder's list (within trackGroup for media3, whose groupIndex is the group's
 * position).
 */
public class TrackItem {
    public String name;
    public String language;
    public int trackType;
    public int trackIndex;
    public int groupIndex;
    public boolean selected;
    public TrackGroup trackGroup;

    /**
     * The name, else the language, else the track's number.
     */
    public String getDisplayName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        if (language != null && !language.isEmpty()) {
            return language;
        }
        return String.valueOf(trackIndex + 1);
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public TrackGroup getTrackGroup() {
        return trackGroup;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getTrackType() {
        return trackType;
    }

    public boolean isSelected() {
        return selected;
    }
}
