package com.galderen.movie.activity.moviecache;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.moviecache.adapter.TeleplayAdapter;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.pumpkinplayer.entity.InitParams;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;

import java.io.File;
import java.util.List;

/**
 * The cached episodes of one series. CacheMoviesActivity opens it with the series' video id
 * (TELEPLAY_ID) and name (SEASON_NAME): each finished episode is a row that plays its file, as a
 * cached movie does, or is deleted with its file by the row's swipe button.
 */
public class TeleplayCacheSwipActivity extends PumpkinBaseActivity implements View.OnClickListener {
    private TeleplayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teleplay_cache);
        int teleplayId = getIntent().getIntExtra("TELEPLAY_ID", 0);
        ImageView leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.top_title_content)).setText(getIntent().getStringExtra("SEASON_NAME"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.teleplay_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeleplayAdapter(this);
        recyclerView.setAdapter(adapter);
        List<VideoDownloadInfo> episodes = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(teleplayId);
        if (episodes != null) {
            adapter.addAll(episodes);
        }
        adapter.setOnItemClickListener(new TeleplayAdapter.OnTeleplayItemListener() {
            @Override
            public void onItemViewClick(VideoDownloadInfo info, int position) {
                if (info.movie_download_complete_time != 0 && info.movie_download_complete_time < System.currentTimeMillis()) {
                    ToastUtil.showToast(R.string.click_past_cache_movie_tip, 2000);
                    return;
                }
                if (info.saveFile == null || !info.saveFile.exists()) {
                    ToastUtil.showToast(R.string.cache_delete, 2000);
                    return;
                }
                InitParams initParams = new InitParams(info.video_id, info.season_id, info.teleplay_episode_id, info.is_type, info.teleplayIndex, 4);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PLAYER_PARAMS", initParams);
                bundle.putString("CATEGORY_ID", "-4");
                bundle.putString("FROM_PAGE_CODE", "X29");
                startActivity(new Intent(TeleplayCacheSwipActivity.this, HorizontalActivity.class).putExtra("PLAYER_BUNDLE_PARAMS", bundle));
            }

            @Override
            public void onDeleteClick(int position) {
                if (position >= adapter.getDataList().size()) {
                    return;
                }
                VideoDownloadInfo info = adapter.getDataList().get(position);
                File localFile = info.saveFile;
                if (localFile != null && localFile.exists()) {
                    localFile.delete();
                }
                PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.download_url);
                adapter.remove(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }
}
