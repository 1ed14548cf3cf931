/*
 * Mutable data for one section header: the title text, a count, and whether the header's "more"
 * view is shown. HeaderAdapter reads this on each bind.
 */
package item;

public class SectionItem {

    public String title;
    public int count;
    public boolean moreVisible;

    public SectionItem(String title, int count, boolean moreVisible) {
        this.title = title;
        this.count = count;
        this.moreVisible = moreVisible;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isMoreVisible() {
        return moreVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
