/*
 * Handles a click on an episode in the list: it casts that episode when a renderer is selected,
 * and otherwise clears the highlight and opens the device picker.
 */
package com.welnofen.dlna;

import android.view.View;

import com.welnofen.dlna.adapter.DlnaEpisodeListAdapter;
import com.galderen.movie.common.util.ToastUtils;

public class MediaPlayActivity$EpisodeClickListener implements DlnaEpisodeListAdapter.OnEpisodeClickListener {
    public final MediaPlayActivity activity;

    public MediaPlayActivity$EpisodeClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeClick(View view, int position) {
        MediaPlayActivity.getCastController(activity).refresh();
        if (activity.selectedDevice != null) {
            activity.playEpisode(position);
        } else {
            // Position -1 clears the highlight, so the list does not show an episode as chosen
            // while no device exists to play it.
            activity.episodeAdapter.setSelectedPosition(-1);
            ToastUtils.show("请选择投屏设备");
            activity.showDevicePicker();
        }
    }
}
