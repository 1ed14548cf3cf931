/*
 * Ties the section's clear listener to the popup's lifetime. On show, it posts a scroll to the
 * selected parser and installs a listener that refreshes the list. On dismiss, it removes that
 * listener.
 */
package app.detail.desc;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class MenuLifecycleCallback extends DialogLifecycleCallback<PopMenu> {
    public final ParserClickListener clickListener;
    public final RecyclerView recyclerView;

    public MenuLifecycleCallback(ParserClickListener clickListener, RecyclerView recyclerView) {
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDismiss(PopMenu popMenu) {
        super.onDismiss(popMenu);
        // After dismissal, the section no longer holds a listener tied to this closed menu's list.
        clickListener.item.setClearListener(null);
    }

    @Override
    public void onShow(PopMenu popMenu) {
        super.onShow(popMenu);
        // Posted so that the scroll runs on a later pass of the UI thread rather than inside
        // onShow.
        recyclerView.post(new ScrollToSelectedRunnable(this));
        clickListener.item.setClearListener(new DialogSelectionListener(this));
    }
}
