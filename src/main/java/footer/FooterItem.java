/*
 * Holds one immutable title string for a footer row in a list.
 */
package footer;

public class FooterItem {
    public final String title;

    public FooterItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
