package com.galderen.movie.view.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;

import java.util.List;

/**
 * The episodes of a season below the poster (from posterY down): a tap on one tells the listener
 * (doOnItemClick). In download mode it also offers the resolutions, "download all" and the cache
 * list (doConfirm), with the number of unfinished downloads.
 */
public class TeleplayEpisodeDialog extends Dialog {
    public interface ClickListenerInterface {
        void doDownloadAllVideo(List<MovieDetailEntity.MovieSeriesEntity> episodeList, String resolution, TextView tvNeedDownLoadNumber);

        void doConfirm();

        void doOnItemClick(MovieDetailEntity.MovieSeriesEntity movieSeriesEntity, String resolution, TextView textView);
    }

    private ClickListenerInterface listener;
    private String resolution;

    public TeleplayEpisodeDialog(Activity activity, int titleRes, int posterY, final List<MovieDetailEntity.MovieSeriesEntity> episodes,
                                 boolean download, List<MovieDetailEntity.MovieDownloadRate> rates) {
        super(activity, R.style.dialog_style);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        title.setTextSize(16);
        root.addView(title);
        final TextView countText = new TextView(activity);
        countText.setVisibility(View.GONE);
        if (download && rates != null && !rates.isEmpty()) {
            RadioGroup group = new RadioGroup(activity);
            group.setOrientation(RadioGroup.HORIZONTAL);
            for (final MovieDetailEntity.MovieDownloadRate rate : rates) {
                RadioButton button = new RadioButton(activity);
                button.setText(rate.media_name);
                button.setOnCheckedChangeListener((b, checked) -> {
                    if (checked) {
                        resolution = rate.media_resolution;
                    }
                });
                group.addView(button);
            }
            ((RadioButton) group.getChildAt(0)).setChecked(true);
            root.addView(group);
        }
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, pad / 2, 0, pad / 2);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final MovieDetailEntity.MovieSeriesEntity episode = episodes.get(position);
                TextView cell = (TextView) holder.itemView;
                cell.setText(episode.movie_number_str != null ? episode.movie_number_str : String.valueOf(episode.movie_number));
                cell.setTextColor(Color.parseColor(episode.isPlay ? "#FE4284" : "#1C1C1C"));
                cell.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.doOnItemClick(episode, resolution, countText);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return episodes == null ? 0 : episodes.size();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (download) {
            LinearLayout bottom = new LinearLayout(activity);
            Button all = new Button(activity);
            all.setText(R.string.teleplay_download_all);
            all.setOnClickListener(v -> {
                if (listener != null) {
                    listener.doDownloadAllVideo(episodes, resolution, countText);
                }
            });
            Button cache = new Button(activity);
            cache.setText(R.string.teleplay_cache_list);
            cache.setOnClickListener(v -> {
                if (listener != null) {
                    listener.doConfirm();
                }
            });
            bottom.addView(all);
            bottom.addView(cache);
            bottom.addView(countText);
            root.addView(bottom);
        }
        setContentView(root);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = Math.max(activity.getResources().getDisplayMetrics().heightPixels - posterY, pad * 10);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface listener) {
        this.listener = listener;
    }
}
