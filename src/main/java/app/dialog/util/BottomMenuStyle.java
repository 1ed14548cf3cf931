/*
 * Material DialogX style whose bottom-dialog resources swap in app drawables for the single- and
 * multi-selection markers. The lastIndex flag picks the selected icon when true and the unselected
 * icon otherwise, and center is ignored.
 */
package app.dialog.util;

import com.kongzue.dialogx.interfaces.DialogXStyle;
import com.kongzue.dialogx.style.MaterialStyle;
import com.galderen.movie.R;

public class BottomMenuStyle extends MaterialStyle {
    public BottomMenuStyle() {
        super();
    }

    public BottomMenuStyle(int value) {
        // value is ignored.
        super();
    }

    @Override
    public DialogXStyle.BottomDialogRes overrideBottomDialogRes() {
        // Each call returns a new resource object.
        return new MenuItemStyle();
    }

    public class MenuItemStyle extends MaterialStyle.DefaultBottomDialogRes {
        @Override
        public int overrideMultiSelectionImage(boolean center, boolean lastIndex) {
            return lastIndex? R.drawable.ic_dialogx_bottom_menu_material_item_multi_selection : R.drawable.ic_dialogx_bottom_menu_material_item_non_multi_select;
        }

        @Override
        public int overrideSelectionImage(boolean center, boolean lastIndex) {
            return lastIndex? R.drawable.ic_dialogx_bottom_menu_material_item_selection : R.drawable.ic_dialogx_bottom_menu_material_item_non_select;
        }
    }
}
