/*
 * Event carrying one parser configuration and whether it is selected.
 */
package app.model3;

import com.galderen.movie.common.data.ParserConfig;

import app.base.EventSubscriber;

public class ItemSelection extends EventSubscriber {
    public ParserConfig item;
    public boolean selected;

    /**
     * Leaves selected at its default of false, so this is the same as passing false to the
     * two-argument constructor.
     */
    public ItemSelection(ParserConfig item) {
        super(0);
        this.item = item;
    }

    public ParserConfig getItem() {
        return item;
    }

    /**
     * Replaces the item without touching the selected flag.
     */
    public void setItem(ParserConfig item) {
        this.item = item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ItemSelection(ParserConfig item, boolean selected) {
        super(0);
        this.item = item;
        this.selected = selected;
    }
}
