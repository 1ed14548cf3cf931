/*
 * Field-less item that AdSectionAdapter binds by its type.
 */
package app.mine.section;

public class AdSectionItem {
    public AdSectionItem() {
        // Binder-only item
    }
}
