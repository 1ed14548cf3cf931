/*
 * Shows three comment feeds, newest, recommended and followed, as child fragments in a ViewPager
 * under a tab bar. The top-right image opens the movie-picker screen when a network connection
 * exists. onCreateView inflates the layout and calls setupTabs, which fills the fragments list and
 * attaches the adapter and tabs. setupTabs also requests the middle tab and logs an action code on
 * each page change. setStick reads the selected tab position and tells the matching page to return
 * to its top, so it relies on the fragments list having the same order as the tabs.
 */
package com.galderen.movie.activity.main.fragment.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.commentchoosemovie.CommentChooseMovieActivity;
import com.galderen.movie.activity.main.fragment.comment.fragment.AttentionFragment;
import com.galderen.movie.activity.main.fragment.comment.fragment.NewestCommentFragment;
import com.galderen.movie.activity.main.fragment.comment.fragment.RecommentCommentFragment;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.ColorTrackTabLayout;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself so that onClick can handle the top-right image registered in
 * onCreateView.
 */
public class CommentFragment extends PumpkinBaseFragment implements View.OnClickListener {

    private ColorTrackTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Position order here must match titles and the per-position casts in setStick.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Page titles indexed by pager position; getCount returns this array's length, so it must not
     * be longer than the fragments list or getItem will index past its end.
     */
    private String[] titles = {"最新", "推荐", "关注"};
    private ImageView rightImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        rightImage = (ImageView)view.findViewById(R.id.img_right);
        rightImage.setOnClickListener(this);
        tabLayout = (ColorTrackTabLayout) view.findViewById(R.id.fragment_comment_tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_comment_viewPager);
        // A limit of 3 covers both neighbours of any page, so with only three pages none of them
        // has its view torn down while swiping.
        viewPager.setOffscreenPageLimit(3);

        setupTabs();
        return view;
    }

    private void setupTabs() {

        NewestCommentFragment newestCommentFragment = new NewestCommentFragment();
        RecommentCommentFragment recommentCommentFragment = new RecommentCommentFragment();
        AttentionFragment attentionFragment = new AttentionFragment();
        // The adding order fixes positions 0, 1 and 2, which the adapter, the page-change log
        // codes and setStick all rely on.
        fragments.add(newestCommentFragment);
        fragments.add(recommentCommentFragment);
        fragments.add(attentionFragment);
        // Uses the child fragment manager so the pages follow this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same held instance for a position each time rather than creating a
                // new page.
                return fragments.get(position);

            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter so the pager already has its adapter when it is linked to the
        // tabs.
        tabLayout.setupWithViewPager(viewPager);
        // Requests item 1, the recommended feed, as the starting page instead of the first tab.
        tabLayout.setCurrentItem(1);

        // Only onPageSelected does any work, logging one action code per page; the scroll
        // callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 map to codes in tab order, and any other position logs
                // nothing.
                switch (position) {
                    case 0:
                        VCLogGlobal.getInstance().setActionLog("YP9");
                        break;
                    case 1:
                        VCLogGlobal.getInstance().setActionLog("YP10");
                        break;
                    case 2:
                        VCLogGlobal.getInstance().setActionLog("YP11");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 需要在选中的Fragment有个方法，让正在显示的fragment回到顶部
     */
    public void setStick() {
        // Returns early when no pages have been added yet, for example before setupTabs has run.
        if (fragments == null || fragments.size() == 0) {
            return;
        }

        // Each case casts the entry at the selected position to its concrete type, so the list
        // order must stay newest, recommended, followed; a position outside 0 to 2 does nothing.
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                NewestCommentFragment newestCommentFragment = (NewestCommentFragment) fragments.get(tabLayout.getSelectedTabPosition());
                newestCommentFragment.setStick();
                break;
            case 1:
                RecommentCommentFragment recommentCommentFragment = (RecommentCommentFragment) fragments.get(tabLayout.getSelectedTabPosition());
                recommentCommentFragment.setStick();
                break;
            case 2:
                AttentionFragment attentionFragment = (AttentionFragment) fragments.get(tabLayout.getSelectedTabPosition());
                attentionFragment.setStick();
                break;
        }

    }

    @Override
    public void onClick(View view) {
            if(view.getId() == R.id.img_right){
                // The click is logged before connectivity is checked, so it is recorded even when
                // the picker does not open.
                VCLogGlobal.getInstance().setActionLog("YP8");
                // Offline, the picker screen is not started and only a toast is shown.
                if(NetworkUtil.isConnectNetwork(getActivity())){
                    startActivity(new Intent(getActivity(), CommentChooseMovieActivity.class));
                }else{
                    ToastUtil.showToast(R.string.text_no_network,2000);
                }

            }
    }
}
