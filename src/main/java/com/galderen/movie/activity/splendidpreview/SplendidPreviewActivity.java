package com.galderen.movie.activity.splendidpreview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.splendidpreview.adapter.SplendidPreviewViewPagerAdapter;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.pumpkinplayer.service.DataManager;
import com.galderen.movie.utils.MediaHeadersUtil;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.view.PumpkinSmallVideoView;

import java.util.List;

/**
 * 精彩预告: the trailers of a category (CATEGORY_ID, all of them when none is given) in a pager
 * under a small player. The trailer of the movie the caller names (MOVIE_ID) plays first, else the
 * first one; a tap on a page plays that trailer.
 */
public class SplendidPreviewActivity extends PumpkinBaseActivity {

    private PumpkinSmallVideoView videoView;
    private TextView nameText;
    private ViewPager viewPager;
    private List<RenewCategoryDetail> trailers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splendid_preview);
        videoView = findViewById(R.id.splendid_video_view);
        nameText = findViewById(R.id.splendid_movie_name);
        viewPager = findViewById(R.id.splendid_viewpager);
        findViewById(R.id.splendid_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String categoryId = getIntent().getStringExtra("CATEGORY_ID");
        RequestManager.get_category_value_by_id("RECOMMEND_PAGE", TextUtils.isEmpty(categoryId) ? "0" : categoryId, 0, 30, 0, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                showTrailers((RenewCategoryDetailEntity) baseEntity);
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                finish();
            }
        });
    }

    private void showTrailers(RenewCategoryDetailEntity result) {
        if (result == null || result.content == null || result.content.size() == 0) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            finish();
            return;
        }
        trailers = result.content;
        String movieId = getIntent().getStringExtra("MOVIE_ID");
        int first = 0;
        for (int i = 0; i < trailers.size(); i++) {
            // The pager draws a page only for item type 1.
            trailers.get(i).item_type = 1;
            if (String.valueOf(trailers.get(i).movie_id).equals(movieId)) {
                first = i;
            }
        }
        SplendidPreviewViewPagerAdapter adapter = new SplendidPreviewViewPagerAdapter(this, trailers);
        adapter.setOnSplendidViewPagerItemClickListener(new SplendidPreviewViewPagerAdapter.OnSplendidViewPagerItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                play(pos);
            }
        });
        viewPager.setAdapter(adapter);
        play(first);
    }

    private void play(int position) {
        RenewCategoryDetail detail = trailers.get(position);
        viewPager.setCurrentItem(position);
        nameText.setText(detail.movie_name);
        videoView.release();
        DataManager.VideoDataContent content = new DataManager.VideoDataContent();
        content.setCla(RenewCategoryDetail.class);
        content.setObj(detail);
        DataManager.getInstance().getTrailerPlayUrl(detail.trailler_id, this, content, new DataManager.AbstractGetPlaySourceCallback() {
            @Override
            public void onPlayDataReady(PumpkinDataInterface data) {
                videoView.setHeaders(MediaHeadersUtil.createMediaHeaders());
                videoView.setUp(data.getPumpkinDataSource(), 1);
                videoView.playVideo();
            }

            @Override
            public void onPlayError(int movieId, String msg, int errorCode) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }
}
