/*
 * Binds the parser-choice card of the detail list and supplies the adapter for its popup. Each
 * bind shows the selected parser's name, or a prompt, and wires the card to ParserClickListener.
 * Two 200 ms delayed posts first collapse the row, then show it only if the section has parsers.
 * The cached width and height restore the row's size when it is shown again. ParserItemAdapter is
 * an inner class created through an instance of this binder. It styles each popup row by selection
 * and check result and labels the parser's method.
 */
package app.detail.desc;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.util.ThemeUtils;

import java.util.List;

import com.drakeet.multitype.ItemViewBinder;

/**
 * 解析器选择条目的Binder组件
 */
public class ParserSectionBinder extends ItemViewBinder<ParserSelector , ParserSectionBinder.ParserViewHolder> {
    /**
     * Width the row had at its first collapse; 0 means not yet recorded. One value is shared by
     * every holder this binder binds.
     */
    public int cachedWidth;

    /**
     * Height counterpart of cachedWidth, with the same rule that 0 means unset.
     */
    public int cachedHeight;

    public ParserSectionBinder() {
    }

    // 带参构造，参数未使用
    public ParserSectionBinder(int i) {
    }

    /**
     * 解析器选择条目的视图
     */
    public static class ParserViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;

        /**
         * Both views are looked up once per holder, so every later bind reuses them.
         */
        public ParserViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView =  itemView.findViewById(R.id.tv_selected_parser);
            cardView = itemView.findViewById(R.id.cv_select_parser);
        }
    }

    @Override
    public @NonNull ParserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView attach the row, while the parent still
        // supplies the RecyclerView.LayoutParams that setItemVisible casts to.
        View root = inflater.inflate(R.layout.item_detail_video_parse_section, parent, false);
        return new ParserViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ParserViewHolder holder, @NonNull ParserSelector item) {
        // Both runnables wait 200 ms and are queued in this order, so the collapse always runs
        // before the visibility decision.
        holder.itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setItemVisible(holder, false);
            }
        }, 200);
        ParserConfig parser = item.getSelectedParser();
        if (parser == null) {
            holder.nameView.setText("点击选择");
        } else {
            // A subscription parser is shown as its name, a dash and the subscription name, for
            // example "A - B".
            if (parser.isSubscription()) {
                holder.nameView.setText(parser.getName() + " - " + parser.getSubscription().getName());
            } else {
                holder.nameView.setText(parser.getName());
            }
        }
        // 延迟200毫秒后，按解析器列表是否为空决定是否显示
        holder.itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the runnable fires, not at bind time, so parsers added
                // within those 200 ms still make the row visible.
                setItemVisible(holder, item.getParsers() != null && !item.getParsers().isEmpty());
            }
        }, 200);
        // A new listener is created on each bind so that it captures this holder and item, and the
        // popup updates the card that was actually tapped.
        holder.cardView.setOnClickListener(new ParserClickListener(this, item, holder));
    }

    /**
     * Collapses a row with GONE plus 0×0 params, and expands it again from the sizes cached on the
     * first collapse.
     */
    public void setItemVisible(@NonNull ParserViewHolder holder, boolean visible) {
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        if (visible) {
            // 设置可见状态和原始宽高
            if (cachedWidth > 0) itemParams.width = cachedWidth;
            if (cachedHeight > 0) itemParams.height = cachedHeight;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
            // 隐藏前记下原始宽高
            if (cachedWidth <= 0) cachedWidth = holder.itemView.getWidth();
            if (cachedHeight <= 0) cachedHeight = holder.itemView.getHeight();
            itemParams.width = 0;
            itemParams.height = 0;
        }
        // 应用布局参数
        holder.itemView.setLayoutParams(itemParams);
    }

    /**
     * 弹窗中解析器列表的适配器
     */
    public class ParserItemAdapter extends BaseQuickAdapter<ParserConfig, BaseViewHolder> {

        /**
         * 当前正在展示的解析器选择组件
         */
        public ParserSelector section;

        /**
         * Starts with no data; PopMenuContentBinder supplies the section's list later through
         * setList.
         */
        public ParserItemAdapter() {
            this(null);
        }

        public ParserItemAdapter(List<ParserConfig> datas) {
            super(R.layout.item_detail_video_parser, datas);
        }

        /**
         * 设置当前的解析器选择组件
         *
         * @param section 当前正在展示的解析器选择组件
         */
        public void setSection(ParserSelector section) {
            // While section is null, convert skips all selection and availability styling.
            this.section = section;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ParserConfig item) {
            Context ctx = holder.itemView.getContext();
            TextView nameView = holder.getView(R.id.tv_sniff_name);
            // 添加判空
            if (TextUtils.isEmpty(item.getName())) {
                nameView.setText("未知");
            } else {
                if (item.isSubscription()) {
                    nameView.setText(item.getName() + " - " + item.getSubscription().getName());
                } else {
                    nameView.setText(item.getName());
                }
            }
            // 选中判断
            if (section != null) {
                // Selection is decided by equals, so an equal but distinct ParserConfig instance
                // is still marked as selected.
                boolean isSelected = (section.getSelectedParser() != null && section.getSelectedParser().equals(item));
                // 检测结果为不可用的解析器标红
                boolean unavailable = Boolean.FALSE.equals(section.getCheckedMap().get(item));
                // Selection takes priority over the unavailable mark: a selected parser that
                // failed its check is drawn in the primary color, not red.
                if (isSelected) {
                    nameView.setTextColor(ThemeUtils.getAttrColor(ctx, com.p2p.R.attr.colorPrimary));
                    nameView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    if (unavailable) {
                        nameView.setTextColor(ContextCompat.getColor(ctx, com.k.base.R.color.red));
                        nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                    } else {
                        nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.welnofen.R.color.common_text_color));
                        nameView.setTypeface(Typeface.DEFAULT);
                    }
                }
                // The selected state lets the row's drawables reflect the choice as well as the
                // text.
                holder.itemView.setSelected(isSelected);
            }
            // The type label is made visible again on every bind because rows are recycled;
            // otherwise a row hidden by the default case would stay gone.
            holder.setGone(R.id.tv_sniff_type, false);
            // 判断是 WEB 还是 JSON
            switch (item.getMethod()) {
                // WEB
                case 1:
                    holder.setText(R.id.tv_sniff_type, "WEB");
                    break;
                // A method value of 2 is labelled JSON, just as 1 is labelled WEB.
                case 2:
                    holder.setText(R.id.tv_sniff_type, "JSON");
                    break;
                // Any other method value hides the type label entirely.
                default:
                    holder.setGone(R.id.tv_sniff_type, true);
                    break;
            }
        }
    }
}
