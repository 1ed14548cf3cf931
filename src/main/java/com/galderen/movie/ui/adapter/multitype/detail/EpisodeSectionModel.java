/*
 * Carries what one episode section needs to render: its play lines, the outside listener that
 * receives user actions, and a SectionSelection queried for the current line and episode indexes
 * on every bind and scroll.
 */
package com.galderen.movie.ui.adapter.multitype.detail;

import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.util.ListUtils;

import app.movie.source.VideoSource;

import java.util.List;

public class EpisodeSectionModel {

    public List<PlayLine> lines;
    public SectionListener listener;
    public SectionSelection selection;

    /**
     * Goes through setLines so the constructor's list passes through the same ListUtils.castList
     * call as later updates.
     */
    public EpisodeSectionModel(List<PlayLine> lines, SectionListener listener, SectionSelection selection) {
        setLines(lines);
        this.listener = listener;
        this.selection = selection;
    }

    public interface SectionListener {

        void onLineClick(int position);

        void onReverseClick(int position);

        void onEpisodeClick(int position);

        void onViewAllClick(List<VideoSource> episodes);
    }

    /**
     * Asked afresh at each bind and after clicks, so the indexes it returns may change between
     * calls.
     */
    public interface SectionSelection {

        int getLineIndex();

        int getEpisodeIndex();
    }

    public SectionSelection getSelection() {
        return selection;
    }

    public List<PlayLine> getLines() {
        return lines;
    }

    public SectionListener getListener() {
        return listener;
    }

    public void setSelection(SectionSelection selection) {
        this.selection = selection;
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    public void setLines(List<PlayLine> lines) {
        this.lines = ListUtils.castList(lines, PlayLine.class);
    }
}
