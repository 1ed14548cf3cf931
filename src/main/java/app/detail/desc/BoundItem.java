/*
 * Pairs one MovieShelf entry with the callbacks its row fires. The entry and the listener are
 * fixed at construction, while a tag and a selection flag can change afterwards through their
 * setters or the public fields.
 */
package app.detail.desc;

import com.galderen.movie.common.rule.bean.MovieShelf;

public class BoundItem {

    public final ItemActionListener listener;
    public final MovieShelf item;
    /**
     * Null until setTag is called or the field is assigned.
     */
    public String tag;
    /**
     * False until it is set.
     */
    public boolean selected;

    public BoundItem(MovieShelf item, ItemActionListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    public MovieShelf getItem() {
        return item;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Callbacks for the info, download, parse and share actions of a shelf entry (DetailDescAdapter).
     */
    public interface ItemActionListener {
        void collect(MovieShelf item);

        void download(MovieShelf item);

        void parse(MovieShelf item);

        void share(MovieShelf item);

    }

}
