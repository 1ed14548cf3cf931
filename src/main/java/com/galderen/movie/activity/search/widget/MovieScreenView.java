/*
 * Builds a vertical stack of horizontally scrolling filter rows, one per screening condition, and
 * each row highlights one option at a time. setData inflates the rows and gives each one a click
 * handler. The handler records the chosen option in selectedConditions, keyed by the row's
 * condition index, rebuilds the ordered list of chosen texts and reports both to the tab-select
 * listener. resetSelectData and setSelectData change the highlights from outside and do not fire
 * that listener. Clicks, resets and setSelectData all act on whichever array selectedConditions
 * currently holds.
 */
package com.galderen.movie.activity.search.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.activity.search.adapter.MovieScreenData;
import com.galderen.movie.view.dividerliner.RecyclerItemHorizontalDecoration;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

public class MovieScreenView extends LinearLayout {

    private static final String logTag = "MovieScreenView";

    private OnTabSelectChangedListener tabSelectChangedListener;

    private LinearLayout tabContainer;

    private OnVisibilityChangedListener visibilityChangedListener;

    /**
     * Set to the same array object as selectedConditions on each click while a listener is
     * registered. It is null until then, and afterwards it shares every change made to that array
     * object, including clears by resetSelectData.
     */
    private SparseArray<MovieScreenData.ScreenSingleCondition> screenSingleConditions;

    /**
     * Becomes true only once setData receives a non-empty condition list, and nothing sets it back
     * to false.
     */
    private boolean alreadyInit;

    public MovieScreenView(Context context) {
        super(context);
        initLayout(context);
    }

    public MovieScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MovieScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's contents to this view and returns
        // this view itself. As a result, tabContainer is this MovieScreenView, and its orientation
        // and children are this view's own.
        tabContainer = (LinearLayout) inflater.inflate(R.layout.layout_movie_screen_view, this);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public boolean isAlreadyInit() {
        return alreadyInit;
    }

    /**
     * Holds the chosen option for each condition, keyed by the condition's index in the list given
     * to setData. SparseArray keeps its keys sorted, so iterating by position visits conditions in
     * list order.
     */
    SparseArray<MovieScreenData.ScreenSingleCondition> selectedConditions = new SparseArray<>();

    public void setData(final MovieScreenData movieScreenData) {

        if (movieScreenData == null) {
            PkLog.d(logTag, "movieScreenData == null ");
            return;
        }
        List<? extends MovieScreenData.ScreenCondition> screenConditionList = movieScreenData.getScreenCondition();
        // A null or empty list leaves the existing rows and alreadyInit unchanged.
        if (screenConditionList == null || screenConditionList.size() == 0) {
            PkLog.d(logTag, "screenConditionList == null || screenConditionList.size() == 0");
            return;
        }

        alreadyInit = true;

        // 缓存选择文字描述
        final List<String> selectedTexts = new ArrayList<>();

        final int count = screenConditionList.size();
        PkLog.d(logTag, "count = " + count + " view " + tabContainer.getChildCount());

        // 添加数据前 先删除之前的
        tabContainer.removeAllViews();
        // Rows are tagged with the condition index i rather than their position in the container,
        // because empty conditions are skipped below. For example, conditions with 3, 0 and 2
        // options produce two rows tagged 0 and 2, so setSelectData has to match rows by tag.
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_screen_movie_condition_tab, null);
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new RecyclerItemHorizontalDecoration(getContext(),
                    14, ContextCompat.getColor(getContext(), R.color.transparent)));
            final ScreenConditionTabAdapter adapter = new ScreenConditionTabAdapter(R.layout.layout_custom_tab_movie_screen);
            recyclerView.setAdapter(adapter);

            // Each adapter gets its own shallow copy of the option list, so changes to its data
            // list do not alter movieScreenData.
            adapter.setNewData(new ArrayList<>(movieScreenData.getScreenCondition().get(i).getScreenSingleCondition()));

            final int tabIndex = i;
            view.setTag(tabIndex);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                    //重置字符串数组
                    selectedTexts.clear();

                    recyclerView.scrollToPosition(i);

                    adapter.setSelectedPosition(i);
                    // A click replaces any earlier choice for the same condition. The field is
                    // read through the enclosing instance at click time, so after setSelectData
                    // the click writes into the caller's array.
                    selectedConditions.put(tabIndex, adapter.getData().get(i));

                    PkLog.d(logTag, "SELECT " + tabIndex + " " + i);
                    // The texts are rebuilt in key order with one entry per chosen condition. For
                    // example, choosing in row 2 and then in row 0 yields [text0, text2]. The same
                    // list object is handed to the listener on every click.
                    for (int position = 0; position < selectedConditions.size(); position++) {
                        int keyTabIndex = selectedConditions.keyAt(position);
                        selectedTexts.add(String.valueOf(selectedConditions.get(keyTabIndex).getScreenText()));
                    }

                    // Without a listener, the click still moves the highlight and updates
                    // selectedConditions, but getScreenSingleConditionArray is left unchanged.
                    if (tabSelectChangedListener != null) {
                        setScreenSingleConditionData(selectedConditions);
                        tabSelectChangedListener.onSelected(selectedConditions, selectedTexts);
                    }
                }
            });
            //过滤掉当某一项条件影片筛选条数为0
            if (adapter.getData().size() > 0) {
                tabContainer.addView(view);
            }
        }
    }

    private void setScreenSingleConditionData(SparseArray<MovieScreenData.ScreenSingleCondition> selectedConditions) {
        this.screenSingleConditions = selectedConditions;
    }

    public SparseArray<MovieScreenData.ScreenSingleCondition> getScreenSingleConditionArray() {
        return screenSingleConditions;
    }

    /**
     * 重置选择数据
     */
    public void resetSelectData() {

        // The choices are cleared before the empty-container check, so they are dropped even when
        // no rows exist.
        selectedConditions.clear();

        if (tabContainer == null || tabContainer.getChildCount() == 0) {
            PkLog.d(logTag, "layout == null || layout.getChildCount() == 0");
            return;
        }

        // Every non-empty row goes back to highlighting its first option, and no listener is
        // notified.
        for (int position = 0; position < tabContainer.getChildCount(); position++) {

            View childView = tabContainer.getChildAt(position);

            RecyclerView recyclerView = (RecyclerView) childView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {

                ScreenConditionTabAdapter adapter = (ScreenConditionTabAdapter) recyclerView.getAdapter();
                if (adapter.getData().size() != 0) {
                    adapter.setSelectedPosition(0);
                    recyclerView.scrollToPosition(0);
                }
            }

        }
    }

    /**
     * 设置选中的数据
     */
    public void setSelectData(SparseArray<MovieScreenData.ScreenSingleCondition> sparseArray) {

        if (sparseArray == null) {
            PkLog.d(logTag, "sparseArray == null");
            return ;
        }

        // The caller's array is kept by reference before any row is checked. It therefore becomes
        // the target of later clicks and resets even when the method returns early because the
        // container is empty.
        this.selectedConditions = sparseArray;
        PkLog.d(logTag, "sparseArray " + sparseArray.size());

        for (int position = 0; position < sparseArray.size(); position++) {

            if (tabContainer == null || tabContainer.getChildCount() == 0) {
                PkLog.d(logTag, "layout == null || layout.getChildCount() == 0");
                return ;
            }

            int tabIndex = sparseArray.keyAt(position);
            // Keys are matched against each row's condition index; a key with no row is ignored.
            for (int layoutChildIndex = 0; layoutChildIndex < tabContainer.getChildCount(); layoutChildIndex++) {

                // 能查询到数据
                if (Integer.valueOf(tabIndex).equals(tabContainer.getChildAt(layoutChildIndex).getTag())) {

                    MovieScreenData.ScreenSingleCondition movieScreenData = sparseArray.get(tabIndex);

                    View childView = tabContainer.getChildAt(layoutChildIndex);
                    RecyclerView recyclerView = (RecyclerView) childView.findViewById(R.id.recyclerView);

                    if (recyclerView != null) {

                        ScreenConditionTabAdapter adapter = (ScreenConditionTabAdapter) recyclerView.getAdapter();
                        // Only the highlight changes here; the chosen texts are not rebuilt and
                        // the listener is not called.
                        adapter.setSelectedPosition(movieScreenData.getScreenId());
                    } else {
                        PkLog.d(logTag, "recyclerView == null");
                    }
                }
            }
        }
    }

    /**
     * Row adapter that styles exactly one adapter position as selected. It starts with position 0
     * highlighted before any choice is recorded.
     */
    class ScreenConditionTabAdapter extends BaseQuickAdapter<MovieScreenData.ScreenSingleCondition, BaseViewHolder> {

        int selectedPosition = 0;

        public ScreenConditionTabAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MovieScreenData.ScreenSingleCondition item) {
            bindItem(helper, item);
        }

        /**
         * Rebinds every item so the old highlight is cleared and the new one drawn. A position
         * outside the list leaves no item highlighted.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            this.notifyDataSetChanged();
        }

        /**
         * Both branches set the text colour and the background, so a recycled view never keeps the
         * other state's style.
         */
        protected void bindItem(BaseViewHolder helper, MovieScreenData.ScreenSingleCondition model) {

            TextView textView = helper.getView(R.id.textView);
            textView.setText(String.valueOf(model.getScreenText()));

            // 选中和没有选中字体变化
            if (helper.getAdapterPosition() == selectedPosition) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE4284));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.
                        corners_custom_tab_movie_screen_select_bg));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.color.transparent));
            }
        }
    }

    public void setOnTabSelectChangedListener(OnTabSelectChangedListener tabSelectChangedListener) {
        this.tabSelectChangedListener = tabSelectChangedListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The old visibility is read before calling super. The listener then fires only on a real
        // change, such as VISIBLE to GONE, and not when the same value is set again.
        int origin = getVisibility();
        super.setVisibility(visibility);
        if (visibility != origin && visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(visibility);
        }
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener l) {
        visibilityChangedListener = l;
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    public interface OnTabSelectChangedListener {
        void onSelected(SparseArray<? extends MovieScreenData.ScreenSingleCondition> selectedConditions, List<String> selectedTexts);
    }

}
