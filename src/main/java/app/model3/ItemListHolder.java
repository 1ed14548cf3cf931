/*
 * Event wrapping a list of parse results, stored as the same list reference the caller passed in.
 */
package app.model3;

import java.util.List;

import app.base.EventSubscriber;

public class ItemListHolder extends EventSubscriber {
    public List<result.ParseResult> items;

    public ItemListHolder(List<result.ParseResult> items) {
        super(0);
        this.items = items;
    }

    public List<result.ParseResult> getItems() {
        return items;
    }

    public void setItems(List<result.ParseResult> items) {
        this.items = items;
    }

    /**
     * True for both a null list and an empty one, so callers need not null-check first.
     */
    public boolean hasNoItems() {
        return items == null || items.isEmpty();
    }
}
