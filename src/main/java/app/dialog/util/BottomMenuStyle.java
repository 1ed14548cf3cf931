package app.dialog.util;

import com.kongzue.dialogx.interfaces.OooOOO_2;
import com.galderen.movie.R;

import menustyle.MenuStyleBase;

public class BottomMenuStyle extends MenuStyleBase {
    public BottomMenuStyle() {
        super(0);
    }

    public BottomMenuStyle(int value) {
        // value is ignored; both constructors pass 0 to the base.
        super(0);
    }

    @Override
    public OooOOO_2.OooO0O0_2 OooO0o() {
        return new MenuItemStyle();
    }

    public class MenuItemStyle extends MenuStyleBase.MenuItemRes {
        @Override
        public int OooO0oO(boolean center, boolean lastIndex) {
            return lastIndex? R.drawable.ic_dialogx_bottom_menu_material_item_multi_selection : R.drawable.ic_dialogx_bottom_menu_material_item_non_multi_select;
        }

        @Override
        public int OooO0oo(boolean center, boolean lastIndex) {
            return lastIndex? R.drawable.ic_dialogx_bottom_menu_material_item_selection : R.drawable.ic_dialogx_bottom_menu_material_item_non_select;
        }
    }
}
