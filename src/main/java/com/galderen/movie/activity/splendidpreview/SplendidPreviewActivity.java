package com.galderen.movie.activity.splendidpreview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.splendidpreview.adapter.SplendidPreviewViewPagerAdapter;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩预告: the trailers of the category the caller hands in (CATEGORY_ID), three to a row in a
 * pager, with the handed movie (MOVIE_ID) in the middle and its poster, name and introduction
 * above. Tapping a trailer brings it to the middle. Its callers (the home feed's preview row, the
 * category error page, the router) read no result.
 */
public class SplendidPreviewActivity extends PumpkinBaseActivity implements ViewPager.OnPageChangeListener {

    private final List<RenewCategoryDetail> details = new ArrayList<>();
    private ViewPager viewPager;
    private ImageView posterImage;
    private TextView nameText;
    private TextView introText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splendid_preview);
        final String movieId = getIntent().getStringExtra("MOVIE_ID");
        String categoryId = getIntent().getStringExtra("CATEGORY_ID");
        findViewById(R.id.left_button).setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.splendid_view_pager);
        posterImage = findViewById(R.id.splendid_poster);
        nameText = findViewById(R.id.splendid_name);
        introText = findViewById(R.id.splendid_intro);
        viewPager.addOnPageChangeListener(this);
        RequestManager.get_category_value_by_id("RECOMMEND_PAGE", categoryId, 1, 30, 0,
                new ObserverCallback<RenewCategoryDetailEntity>(this) {
                    @Override
                    public void onSuccess(RenewCategoryDetailEntity entity) {
                        showDetails(entity.content, movieId);
                    }

                    @Override
                    public void onFailed(String errorCode) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                });
    }

    /**
     * A blank page (item type 0) before the first and after the last trailer lets each of them sit
     * in the middle: with three pages showing, page i on the left puts trailer i in the middle.
     */
    private void showDetails(List<RenewCategoryDetail> content, String movieId) {
        details.clear();
        details.add(new RenewCategoryDetail());
        int selected = 0;
        if (content != null) {
            for (int i = 0; i < content.size(); i++) {
                RenewCategoryDetail detail = content.get(i);
                detail.item_type = 1;
                if (String.valueOf(detail.movie_id).equals(movieId)) {
                    selected = i;
                }
                details.add(detail);
            }
        }
        details.add(new RenewCategoryDetail());
        SplendidPreviewViewPagerAdapter adapter = new SplendidPreviewViewPagerAdapter(this, details);
        adapter.setOnSplendidViewPagerItemClickListener(pos -> viewPager.setCurrentItem(pos - 1));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selected);
        onPageSelected(selected);
    }

    @Override
    public void onPageSelected(int position) {
        if (position + 1 >= details.size() - 1) {
            return;
        }
        RenewCategoryDetail detail = details.get(position + 1);
        nameText.setText(detail.movie_name);
        introText.setText(detail.movie_introduce_str);
        Glide.with(this).load(detail.movie_horizontal_pic_str).into(posterImage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
