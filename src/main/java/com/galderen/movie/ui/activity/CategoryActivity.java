/*
 * Shows one online category fragment, picked by two AppConstants flags, and pads the root for
 * system bars. initData adds the fragment only while the container is empty, so a recreated
 * activity keeps the one restored by the fragment manager. The root takes the top and side bar
 * sizes and passes the bottom inset on to its children.
 */
package com.galderen.movie.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.databinding.ActivityCategoryBinding;
import com.galderen.movie.ui.fragment.OnlineCategoryFragment;

import app.network.AppConstants;

/**
 * 分类
 */
public class CategoryActivity extends BaseAppActivity<ActivityCategoryBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initData() {
        // A fragment restored after recreation is found here, so no second one is stacked on top.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // With debug on, the ads flag chooses between two source keys; with debug off, a third
            // key is used.
            if (AppConstants.debugEnabled) {
                if (!AppConstants.adsEnabled) {
                    transaction.replace(R.id.frameLayout, OnlineCategoryFragment.newInstance("sogou"));
                } else {
                    transaction.replace(R.id.frameLayout, OnlineCategoryFragment.newInstance("sogou_wap"));
                }
            } else {
                transaction.replace(R.id.frameLayout, OnlineCategoryFragment.newInstance("douban"));
            }
            // The commit also goes through after state is saved, at the cost that this transaction
            // can be lost in that case.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void applyInsetsPadding() {

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // The same split as the backup screen: bars (0, 80, 0, 48) give the root padding
                // (0, 80, 0, 0) and the children insets (0, 0, 0, 48).
                rootView.setPadding(bars.left, bars.top, bars.right, 0);
                return new WindowInsetsCompat.Builder(insets).setInsets(
                        WindowInsetsCompat.Type.systemBars(), Insets.of(bars.left, 0, bars.right, bars.bottom)).build();
            }
        });

    }
}
