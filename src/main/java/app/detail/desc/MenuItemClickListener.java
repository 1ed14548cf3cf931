/*
 * Handles a tap on a row of the popup parser list. It takes the parser at that position from the
 * section's own list and stores it as the selection. It then tells the optional select listener,
 * refreshes the section card in the outer list and closes the menu. The position lookup works
 * because the popup adapter is fed that same list.
 */
package app.detail.desc;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialogx.dialogs.PopMenu;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.galderen.movie.common.data.ParserConfig;

public class MenuItemClickListener implements OnItemClickListener {
    public final PopMenuContentBinder contentBinder;
    public final PopMenu menu;

    public MenuItemClickListener(PopMenuContentBinder contentBinder, PopMenu menu) {
        this.contentBinder = contentBinder;
        this.menu = menu;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // 获取点击条目数据
        ParserConfig data = contentBinder.clickListener.item.getParsers().get(position);
        // 缓存新选中的解析器
        contentBinder.clickListener.item.setSelectedParser(data);
        // The selection is stored first, so the listener and the card refresh both see the new
        // parser.
        if (contentBinder.clickListener.item.getParserSelectListener() != null)
            contentBinder.clickListener.item.getParserSelectListener().onSelect(contentBinder.clickListener.item.getItemClickListener(), data);
        // Rebinds the tapped card at its current absolute position so its label shows the new
        // parser name.
        contentBinder.clickListener.binder.getAdapter().notifyItemChanged(contentBinder.clickListener.holder.getAbsoluteAdapterPosition());
        // 关闭弹窗
        menu.dismiss();
    }
}
