/*
 * Scrolls a BottomDialog's list to a given item after a 200 ms delay. When the dialog's scroll
 * controller is the list itself, it uses setSelection. When the controller is a ScrollView, it
 * measures the target item and scrolls by position times that item's height.
 */
package app.dialog.util;

import android.view.View;
import android.widget.ScrollView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.ScrollController;
import com.kongzue.dialogx.util.views.BottomDialogListView;

public class BottomDialogScroller {
    public static void scrollToItem(
            BottomDialog dialog,
            int position
    ) {
        // Expects the first child of boxList to be a BottomDialogListView. A missing list, a
        // missing adapter, or a position at or beyond the item count returns without scrolling.
        BottomDialogListView listView = (BottomDialogListView) dialog.getDialogImpl().boxList.getChildAt(0);
        if (listView == null) return;
        if (listView.getAdapter() == null) return;
        if (listView.getAdapter().getCount() <= position) return;
        // The delay gives the dialog time to lay out, so listView.getWidth() is nonzero when the
        // item is measured.
        listView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ScrollController scrollController = dialog.getDialogImpl().scrollView;
                        if (scrollController instanceof BottomDialogListView) {
                            BottomDialogListView lv = (BottomDialogListView) scrollController;
                            lv.setSelection(position);
                        }
                        else if (scrollController instanceof ScrollView) {
                            // 计算 item 高度与当前 listView 的宽度
                            int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
                            View view = listView.getAdapter().getView(position, null, listView);
                            // An UNSPECIFIED height lets the item measure to its natural height.
                            view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            // Every item above is taken to be as tall as the target item; for
                            // example, position 5 with a 120px item scrolls to y = 600.
                            int height = view.getMeasuredHeight();
                            
                            // 滚动到 item 位置
                            ((ScrollView) scrollController).scrollTo(0, position * height);
                        }
                    }
                }, 200);
    }
}
