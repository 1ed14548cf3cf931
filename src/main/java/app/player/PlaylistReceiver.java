/*
 * Adds playlist navigation on top of BasePlayerPresenter. The DlnaItem list is kept in the shared
 * dataStore GroupValue under VIDEO_PLAY_LIST, and the current index is read through
 * PlaylistRegistry from that same GroupValue, so both must be in place before next-item logic
 * works. Event EVENT_NEG_201 in handleCommonEvent and scene EVENT_NEG_203 in showSettingsDialog
 * both reach playIndex, which hands the chosen item to playVideo and starts the player. An
 * optional PlayCondition gates auto-advance when the event carries no extras.
 */
package app.player;

import android.os.Bundle;

import java.util.List;

import com.kk.taurus.playerbase.assist.AssistPlay;
import app.cover2.CoverConstants.DataKeys;
import app.cover2.CoverConstants.EventCodes;
import app.playlist.PlaylistRegistry;

import app.movie.source.DlnaItem;

public abstract class PlaylistReceiver<P extends BasePlayerPresenter<P>> extends BasePlayerPresenter<P> {


    /**
     * Optional gate for auto-advance; consulted only when EVENT_NEG_201 arrives with null extras.
     */
    public PlayCondition playCondition;

    public PlaylistReceiver() {
    }


    @Override
    public void handleCommonEvent(AssistPlay playerEvent, int eventCode, Bundle extra) {
        // 调用父类的通用事件处理
        super.handleCommonEvent(playerEvent, eventCode, extra);

        // 根据事件码分发到特定的事件处理方法
        switch (eventCode) {


            // Three cases: non-null extras advance only when bool_data is true (missing means
            // false) and ignore any PlayCondition; null extras with a PlayCondition advance only
            // if canAutoPlay is true; null extras and no condition always advance. The boolean
            // result of playNext is ignored here.
            case EventCodes.EVENT_NEG_201: {

                if (extra != null) {
                    // 获取事件参数
                    if (extra.getBoolean("bool_data", false)) {
                        playNext();
                    }
                } else if (getPlayCondition() != null) {
                    if (getPlayCondition().canAutoPlay()) {
                        playNext();
                    }
                } else {
                    playNext();
                }

            }
            break;

        }
    }

    /**
     * 播放列表中的下一个视频
     *
     * @return 能否自动加载下一集视频
     */
    public boolean playNext() {

        List<DlnaItem> videoList = getPlayList();
        // Example: stored index 2 in a list of 3 gives 3, which exceeds size minus one (2), so
        // this returns false without playing; stored index 0 gives 1, which plays.
        if (videoList != null && !videoList.isEmpty()) {
            // 获取当前播放的索引位置
            int currentIndex = PlaylistRegistry.getCurrentIndex(dataStore.getGroupValue()) + 1;
            // 检查是否还有更多视频
            if (currentIndex > videoList.size() - 1) {

                return false;
            } else {
                // 播放列表中的下一个视频
                playIndex(currentIndex);
                return true;
            }
        } else {
            return false;
        }


    }

    /**
     * 展示设置列表的弹窗
     * @param scene      场景码
     * @param extra      额外数据
     */
    @Override
    public void showSettingsDialog(int scene, Bundle extra) {
        // The superclass runs first. For scene EVENT_NEG_203 callers must pass a non-null extra,
        // and a missing int_data plays index 0.
        super.showSettingsDialog(scene, extra);

        // 处理根据电视剧集数播放
        if (scene == EventCodes.EVENT_NEG_203) {
            // 播放器为空时直接返回
            if (player == null) {
                // With no player, the requested index is dropped rather than played.
                return;
            }
            // 指定视频源播放
            playIndex(extra.getInt("int_data", 0));

        }
    }

    public PlayCondition getPlayCondition() {
        return playCondition;
    }

    // 获取当前播放列表中所有视频的对象集合
    public List<DlnaItem> getPlayList() {
        // Raw cast: whatever object is stored under VIDEO_PLAY_LIST is returned as a List of
        // DlnaItem; setPlayList is the writer in this class.
        return (List) dataStore.getGroupValue().get(DataKeys.VIDEO_PLAY_LIST);
    }

    /**
     * Same end-of-list test as playNext but without playing, so the two must stay in step.
     */
    public boolean hasNext() {
        List<DlnaItem> mDataList = getPlayList();
        if (mDataList != null && !mDataList.isEmpty()) {
            // 获取当前播放的索引位置
            int currentIndex = PlaylistRegistry.getCurrentIndex(dataStore.getGroupValue()) + 1;
            // 检查是否还有更多视频
            if (currentIndex > mDataList.size() - 1) {
                return false;
            } else {
                // 播放列表中的下一个视频
                return true;
            }
        } else {
            return false;
        }


    }

    /**
     * 保存正在播放的视频列表集合
     *
     * @param playList 视频List集合
     */
    public <T extends DlnaItem> void setPlayList(List<T> playList) {
        // A null or empty list is ignored, leaving any earlier stored list in place.
        if (playList != null && !playList.isEmpty()) {
            dataStore.getGroupValue().putObject(DataKeys.VIDEO_PLAY_LIST, playList, true);
        }
    }

    /**
     * 设置自动播放条件
     */
    public void setPlayCondition(PlayCondition playCondition) {
        this.playCondition = playCondition;
    }


    /**
     * 传入数据源视频索引 进行播放视频
     */

    public void playIndex(int position) {

        List<DlnaItem> mDataList = getPlayList();
        // An empty or missing list makes this method do nothing.
        if (mDataList != null && !mDataList.isEmpty()) {

            int index;
            // Positions past the end are clamped to the last item, e.g. 7 in a 5-item list plays
            // index 4; positions below zero are not clamped, so callers must pass zero or more.
            if (position > mDataList.size() - 1) {
                position = mDataList.size() - 1;
            }

            index = position;


            playVideo(mDataList.get(index));
            // Plays the data source playVideo just set, keeping the current render view.
            player.play(false);
        }


    }

    // 参数未使用
    public PlaylistReceiver(int flag) {
    }

    /**
     * Implemented by callers to allow or block auto-advance for EVENT_NEG_201 events without
     * extras.
     */
    public interface PlayCondition {
        boolean canAutoPlay();
    }


}
