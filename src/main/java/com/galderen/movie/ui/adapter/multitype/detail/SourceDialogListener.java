/*
 * Receives an episode picked in the full-list dialog, forwards it to the model listener,
 * highlights it in the section's own list, and scrolls there unless the selection reports -1.
 */
package com.galderen.movie.ui.adapter.multitype.detail;

import app.movie.source.VideoSource;
import com.galderen.movie.ui.dialog.EpisodeListDialog;

public class SourceDialogListener implements EpisodeListDialog.EpisodeSelectListener {

    public final EpisodeListener episodeListener;

    public SourceDialogListener(EpisodeListener episodeListener) {
        this.episodeListener = episodeListener;
    }

    @Override
    public void onEpisodeSelected(int index, VideoSource episode) {
        episodeListener.model.getListener().onEpisodeClick(index);
        // The highlight is set from the dialog's index, while the scroll target is read back from
        // the selection after the model listener has run.
        episodeListener.holder.adapter.setSelectedPosition(index);
        int episodePosition = episodeListener.selection.getEpisodeIndex();
        if (episodePosition != -1) {
            episodeListener.binder.scheduleEpisodeScroll(episodeListener.holder, episodePosition);
        }
    }
}
