/*
 * Shows one tab per ranking list from CategoryFilterTables.rankingIds, and each page is a
 * DouBanSubjectsFragment built from that ranking's id. Titles and ids are copied from the map in
 * one pass into two parallel lists, so index i in the ViewPager, the tab strip and the bottom menu
 * all refer to the same ranking. A tab click goes through selectTab, which can ask the current
 * page to scroll to its top. The choose icon opens a bottom menu that moves the pager to the
 * chosen ranking.
 */
package com.galderen.movie.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppFragment;
import com.galderen.movie.common.adapter.MultiFragmentStatePagerAdapter;
import com.galderen.movie.databinding.FragmentDoubanRankListBinding;
import com.galderen.movie.network.category.CategoryFilterTables;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import java.util.ArrayList;
import java.util.Map;

import app.dialog.util.BottomDialogScroller;

import app.movie.core.ScrollHelper;
import app.movie.core.TabClickBinder;
import app.movie.core.ClickDebouncer;

public class DouBanRankListFragment extends BaseAppFragment<FragmentDoubanRankListBinding> {

    public MultiFragmentStatePagerAdapter<String, DouBanSubjectsFragment> pagerAdapter;

    /**
     * Index of the tab seen on the previous tab click; it starts at 0, matching the pager's first
     * page.
     */
    public int selectedTab;

    // A quick repeated tap on the current tab scrolls its list to the top
    private void selectTab(int position) {
        // selectedTab still holds the previous value here, so the action fires only when the same
        // tab is clicked again; pages that do not implement ScrollHelper.ActionListener are
        // ignored.
        if (selectedTab == position && ClickDebouncer.isDoubleClick(500)) {
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment instanceof ScrollHelper.ActionListener) {
                ((ScrollHelper.ActionListener) fragment).onAction();
            }
        }
        selectedTab = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_douban_rank_list;
    }

    @Override
    public void initView2(@NonNull View view) {
        ArrayList<String> titleList = new ArrayList<>();
        final ArrayList<String> idList = new ArrayList<>();
        // Both lists are filled in the same loop, so titleList.get(position) in getTitle matches
        // the id at that position; their order is the map's iteration order.
        for (Map.Entry<String, String> category : CategoryFilterTables.rankingIds.entrySet()) {
            titleList.add(category.getKey());
            idList.add(category.getValue());
        }
        // With no rankings there is nothing to pick, so the chooser icon is hidden.
        binding.chooseSubjectIcon.setVisibility(!idList.isEmpty() ? View.VISIBLE : View.GONE);
        pagerAdapter = new MultiFragmentStatePagerAdapter<String, DouBanSubjectsFragment>(getChildFragmentManager(),
                new MultiFragmentStatePagerAdapter.FragmentCreator<String, DouBanSubjectsFragment>() {
                    @Override
                    public DouBanSubjectsFragment createFragment(final String rankListId, int position) {
                        return DouBanSubjectsFragment.newInstance(rankListId);
                    }

                    @Override
                    public String getTitle(final String rankListId, int position) {
                        // The title is looked up by position in the parallel list rather than
                        // derived from the id.
                        return titleList.get(position);
                    }
                });
        pagerAdapter.setDataList(idList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setNoScroll(false);
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // rankings does not recreate them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        TabClickBinder.setTabClickListener(binding.tabLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tab layout's current selection, not from the clicked
                // view.
                int position = binding.tabLayout.getSelectedTabPosition();
                selectTab(position);
            }
        });
        binding.chooseSubjectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Max and min height are both 400dp, so the menu is 400dp tall. The current page
                // is shown as the selection, and picking entry index moves the pager to the same
                // index, which lines up because the menu lists titleList in order.
                BottomMenu.build().setTitle(getString(R.string.title_rank))
                        .setMenuList(titleList.toArray(new String[0]))
                        .setSelection(binding.viewPager.getCurrentItem())
                        .setMaxHeight(ConvertUtils.dp2px(400f))
                        .setMinHeight(SizeUtils.dp2px(400f))
                        .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                            @Override
                            public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                binding.viewPager.setCurrentItem(index);
                                return false;
                            }
                        }).show()
                        .setDialogLifecycleCallback(new BaseDialogLifecycleCallback<BottomDialog>() {
                            @Override
                            public void onShow(BottomDialog dialog) {
                                super.onShow(dialog);
                                BottomDialogScroller.scrollToItem(dialog, binding.viewPager.getCurrentItem());
                            }
                        });
            }
        });
    }
}
