/*
 * Carries the MineBodyListener for the body rows; MineBodyAdapter reads it at click time, so a
 * listener set later takes effect without rebinding.
 */
package app.mine.section;

public class MineSection {
    public MineBodyAdapter.MineBodyListener listener;

    public MineSection(MineBodyAdapter.MineBodyListener listener) {
        this.listener = listener;
    }

    public MineBodyAdapter.MineBodyListener getListener() {
        return listener;
    }

    public void setOnMineBodySectionClickListener(MineBodyAdapter.MineBodyListener listener) {
        this.listener = listener;
    }
}
