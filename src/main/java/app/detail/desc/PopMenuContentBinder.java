package app.detail.desc;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.util.BaseAdjustedDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.kongzue.dialogx.dialogs.PopMenu;

public class PopMenuContentBinder extends BaseAdjustedDialog<PopMenu> {
    public final ParserClickListener clickListener;
    public final RecyclerView recyclerView;

    public PopMenuContentBinder(ParserClickListener clickListener, View rootView, RecyclerView recyclerView) {
        super(rootView);
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindView(PopMenu dialog, View v) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams. WRAP_CONTENT);
        // Sets a fixed height of 0.26 × ScreenUtils.getScreenHeight(), replacing WRAP_CONTENT. It matches the
        // height set on the menu in ParserClickListener.
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.26f);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.VERTICAL, false));
        // ParserItemAdapter is an inner class of ParserSectionBinder, so it is created from the
        // binder that bound the card.
        ParserSectionBinder.ParserItemAdapter adapter = clickListener.binder.new ParserItemAdapter();
        adapter.setSection(clickListener.item);
        // The list passed to setList is the section's own parser list. MenuItemClickListener looks
        // up rows by position in that same list.
        adapter.setList(clickListener.item.getParsers());
        adapter.setOnItemClickListener(new MenuItemClickListener(this, dialog));
        recyclerView.setAdapter(adapter);
    }
}
