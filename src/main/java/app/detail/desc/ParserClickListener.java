/*
 * Opens a popup list of parsers from the tapped section card. It builds a bare RecyclerView and
 * hands it to PopMenuContentBinder, which fills it with the section's parsers. It shows the menu
 * aligned with Gravity.BOTTOM at a fixed share of screen height. MenuLifecycleCallback then
 * scrolls and refreshes that same list while the menu stays open.
 */
package app.detail.desc;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.util.BaseAdjustedDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.kongzue.dialogx.dialogs.PopMenu;

/**
 * 解析器选择卡片的点击监听，弹出解析器列表
 */
public class ParserClickListener implements View.OnClickListener {

    public final ParserSectionBinder binder;
    public final ParserSelector item;

    public final ParserSectionBinder.ParserViewHolder holder;

    public ParserClickListener(ParserSectionBinder binder, ParserSelector item, ParserSectionBinder.ParserViewHolder holder) {
        this.binder = binder;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no parser list, there is nothing to show, and later code calls methods on that
        // list.
        if (item.getParsers() == null) {
            return;
        }
        // A missing item click listener also cancels the menu, because MenuItemClickListener hands
        // it to the select listener.
        if (item.getItemClickListener() == null) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(v.getContext());
        recyclerView.setId(View.generateViewId());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The same RecyclerView serves both as the dialog's root view and as the list that
        // bindView configures and fills.
        BaseAdjustedDialog<PopMenu> contentBinder = new PopMenuContentBinder(this, recyclerView, recyclerView);
        contentBinder.adjustEnabled = true;
        PopMenu menu = new PopMenu(v, contentBinder);
        menu.setOffScreen(true);
        menu.setAlignGravity(Gravity.BOTTOM);
        // This uses the same factor, 0.26 of ScreenUtils.getScreenHeight(), as the list height set in
        // PopMenuContentBinder. Change both together.
        menu.setHeight((int) (ScreenUtils.getScreenHeight() * 0.26f));
        // The callback is set on the shown menu. The same recyclerView reference is passed so that
        // its posted runnables act on the list bindView filled.
        menu.show().setDialogLifecycleCallback(new MenuLifecycleCallback(this, recyclerView));
    }
}
