/*
 * Event that pairs a video-source filter with a parser configuration and a selected flag, all
 * three required by its single constructor and each changeable afterwards through public fields or
 * setters.
 */
package app.model3;

import com.galderen.movie.common.data.ParserConfig;

import app.movie.source.VideoSource;

import app.base.EventSubscriber;

public class Selection extends EventSubscriber {
    public VideoSource filter;
    public ParserConfig item;
    public boolean selected;

    public Selection(VideoSource filter, ParserConfig item, boolean selected) {
        super(0);
        this.filter = filter;
        this.item = item;
        this.selected = selected;
    }

    /**
     * Changing the filter leaves item and selected as they were; callers keep the three consistent
     * themselves.
     */
    public void setFilter(VideoSource filter) {
        this.filter = filter;
    }

    public ParserConfig getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public VideoSource getFilter() {
        return filter;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItem(ParserConfig item) {
        this.item = item;
    }
}
