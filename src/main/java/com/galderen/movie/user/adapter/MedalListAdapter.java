/*
 * Shows one row per medal category: its name, the count earned and the total. The category's
 * medals are split into pages of six, and each page is shown in a GlideViewPager as a three-column
 * grid. The indicator is hidden when there is exactly one page. Taps on a medal in any page go to
 * the host through OnSubItemClickListener.
 */
package com.galderen.movie.user.adapter;

import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.user.bean.MedalListBean;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.view.dividerliner.RecyclerItemGridColumn_3_Decoration;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class MedalListAdapter extends BaseQuickAdapter<MedalListBean.ContentBean.MedalCatgEntityListBean, BaseViewHolder> {
    private static final String TAG = "MedalListAdapter";

    private OnSubItemClickListener subItemClickListener;
    /**
     * The page size used by splitIntoPages. Each page renders as up to two rows of three in the
     * grid.
     */
    private int itemsPerPage = 6;

    public MedalListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalListBean.ContentBean.MedalCatgEntityListBean item) {
        helper.setText(R.id.tv_name, String.valueOf(item.getMedalCatgName()))
                .setText(R.id.tv_get, String.valueOf(item.getMovieHonorsCount()))
                .setText(R.id.tv_all, String.valueOf(item.getMovieHonorsTotal()));
        List<List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem>> pagers = splitIntoPages(item.getMedalList());
        GlideViewPager autoSlideIndicators = helper.getView(R.id.viewPager);
        NormalIndicator indicator = helper.getView(R.id.indicator);

        // A null medal list gives zero pages, and since only a size of exactly 1 hides the
        // indicator, the indicator still shows in that case.
        if (pagers != null && pagers.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        PageBean.Builder<List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem>> builder = new PageBean.Builder<>();
        builder.setDataObjects(pagers)
                .setIndicator(indicator);
        PageBean pageBean = builder.builder();
        autoSlideIndicators.setPageListener(pageBean, R.layout.item_medal_pager, new PageHelperListener() {

            @Override
            public void getItemView(View view, Object data) {

                final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                RecyclerItemGridColumn_3_Decoration decoration = new RecyclerItemGridColumn_3_Decoration(getContext(), 20, ContextCompat.getColor(getContext(), R.color.transparent));
                recyclerView.addItemDecoration(decoration);
                final MedalItemAdapter medalAdapter = new MedalItemAdapter(R.layout.item_medal_list_sub_medal,
                        (List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem>) data);
                recyclerView.setAdapter(medalAdapter);

                medalAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener is read at tap time, so it can be set after the pages have
                        // been built.
                        if (subItemClickListener == null) return;
                        subItemClickListener.onSubItemClick(medalAdapter.getData().get(position));
                    }
                });
            }
        });
    }

    /**
     * An inner, non-static class, so it can call the outer adapter's getContext.
     */
    class MedalItemAdapter extends BaseQuickAdapter<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem, BaseViewHolder> {

        private MedalItemAdapter(int layoutResId, @Nullable List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem item) {
            ImageView imageView = helper.getView(R.id.imageView);
            GlideUtils.loadImageViewLoadingFitCenterSaveDisk(getContext()
                    , item.getHonorImg()
                    , imageView
                    , R.drawable.img_medal_default
                    , R.drawable.img_medal_default);
        }
    }


    /**
     * Cuts the list into consecutive pages of itemsPerPage items, keeping their order. Null gives
     * an empty result.
     */
    private List<List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem>> splitIntoPages(List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem> medalList) {
        List<List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem>> resultList = new ArrayList<>();
        if (medalList == null) {
            resultList.clear();
            return resultList;
        }
        // Fewer than six items, empty included, produce one page, and that page is the same list
        // object passed in, not a copy.
        if (medalList.size() < itemsPerPage) {
            resultList.add(medalList);
            return resultList;
        } else {
            // Example with 14 items: 14 % 6 = 2, so 14 / 6 + 1 = 3 pages. Pages 0 and 1 take
            // indices 0–5 and 6–11. The last page takes every index from 12 on, so the pages hold
            // 6, 6 and 2 items.
            if (medalList.size() % itemsPerPage != 0) {
                for (int i = 0; i < medalList.size() / itemsPerPage + 1; i++) {
                    List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem> subMedalList = new ArrayList<>();
                    for (int j = 0; j < medalList.size(); j++) {
                        if (j < itemsPerPage * (i + 1) && j >= itemsPerPage * i) {
                            // The last page is excluded here because the check below fills it with
                            // the remainder.
                            if (i != medalList.size() / itemsPerPage) {
                                subMedalList.add(medalList.get(j));
                            }
                        }
                        if (i == medalList.size() / itemsPerPage && j >= itemsPerPage * i) {
                            subMedalList.add(medalList.get(j));
                        }
                    }
                    resultList.add(subMedalList);
                }
                return resultList;
            } else {
                // Example with 12 items: 12 / 6 = 2 pages of exactly six. Exactly six items also
                // land here and give one copied page.
                for (int i = 0; i < medalList.size() / itemsPerPage; i++) {
                    List<MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem> subMedalList = new ArrayList<>();
                    for (int j = 0; j < medalList.size(); j++) {
                        if (j < itemsPerPage * (i + 1) && j >= itemsPerPage * i) {
                            subMedalList.add(medalList.get(j));
                        }
                    }
                    resultList.add(subMedalList);
                }
                return resultList;
            }
        }
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem item);
    }

    public void setOnSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }
}
