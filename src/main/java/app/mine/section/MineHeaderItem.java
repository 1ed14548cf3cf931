/*
 * Field-less item that MineHeaderAdapter binds by its type.
 */
package app.mine.section;

public class MineHeaderItem {

    public MineHeaderItem() {

    }
}
