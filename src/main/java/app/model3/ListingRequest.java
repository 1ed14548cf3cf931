/*
 * Event describing a listing request: an active flag plus an optional video-source filter, a
 * single parser configuration and a list of configurations. Four constructors fill different
 * subsets of these, and any field not passed stays null; every field can be replaced later through
 * its setter or directly, since all are public. No constructor takes the single item without the
 * full set of arguments, so it is usually supplied through setItem.
 */
package app.model3;

import com.galderen.movie.common.data.ParserConfig;

import java.util.List;

import app.movie.source.VideoSource;

import app.base.EventSubscriber;

public class ListingRequest extends EventSubscriber {
    public boolean active;
    public VideoSource filter;
    public ParserConfig item;
    public List<ParserConfig> items;

    /**
     * Only the flag is set; filter, item and items start out null.
     */
    public ListingRequest(boolean active) {
        super(0);
        this.active = active;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getItems.
     */
    public void setItems(List<ParserConfig> items) {
        this.items = items;
    }

    public ParserConfig getItem() {
        return item;
    }

    public VideoSource getFilter() {
        return filter;
    }

    public List<ParserConfig> getItems() {
        return items;
    }

    public boolean isActive() {
        return active;
    }

    public void setItem(ParserConfig item) {
        this.item = item;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFilter(VideoSource filter) {
        this.filter = filter;
    }

    public ListingRequest(boolean active, List<ParserConfig> items) {
        super(0);
        this.active = active;
        this.items = items;
    }

    public ListingRequest(boolean active, VideoSource filter) {
        super(0);
        this.active = active;
        this.filter = filter;
    }

    /**
     * The only constructor that fills all four fields.
     */
    public ListingRequest(boolean active, VideoSource filter, ParserConfig item, List<ParserConfig> items) {
        super(0);
        this.active = active;
        this.filter = filter;
        this.item = item;
        this.items = items;
    }

    public ListingRequest(boolean active, VideoSource filter, List<ParserConfig> items) {
        super(0);
        this.active = active;
        this.filter = filter;
        this.items = items;
    }
}
