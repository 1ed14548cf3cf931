/*
 * Switches and inspects the decoder plan used by a RelationAssist playback session. It reaches the
 * session's private mPlayer field and MessageCenter's private mPlans field by reflection. loadPlan
 * and switchDecoder follow the same order: record the position, pause if playing, change the
 * decoder, start playback, then seek back to the saved position. MessageCenter holds the selected
 * plan ID, which loadPlan sets directly and switchDecoder advances cyclically through
 * DecoderRegistry's option list. The lookup methods return 0 or null when reflection throws.
 */
package app.device2;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.blankj.utilcode.util.ReflectUtils;
import com.kk.taurus.playerbase.AVPlayer;

import java.util.ArrayList;

import decoder.DecoderPlan;

import com.kk.taurus.playerbase.assist.RelationAssist;

import player.decoder.DecoderRegistry;
import player.decoder.PlayerOption;

import message.MessageCenter;
import logging.Logger;

/**
 * 解码中心管理类
 */
public class DecoderSelector {


    /**
     * 根据解码器 ID 加载播放器到当前 Session
     *
     * @param session 当前播放会话
     * @param planId  解码器 ID
     * @return true 表示切换成功，false 表示失败
     */
    public static boolean loadPlan(RelationAssist session, int planId) {
        if (session == null) {
            return false;
        }

        // 判断解码方案是否可用
        if (!MessageCenter.isPlanAvailable(planId)) {
            // An unavailable plan returns here, before MessageCenter's selection is changed, so
            // the previous selection is kept.
            return false;
        }

        // 设置选中解码方案
        MessageCenter.setSelectedPlan(planId);

        // The selection stored just above stays in place even when this block throws and false is
        // returned.
        try {

            // 记录当前播放位置
            int currentPosition = session.getCurrentPosition();

            // Pausing first means the player is swapped while not rendering, and the saved
            // position stays valid until the seek below.
            if(session.isPlaying()){
             session.pause();
            }

            //获取到底层播放器
            AVPlayer mPlayer = (AVPlayer) ReflectUtils.reflect(session).field("mPlayer").get();
            // Calls AVPlayer's loadInternalPlayer with the plan ID by reflection.
            ReflectUtils.reflect(mPlayer).method("loadInternalPlayer",planId);



            // Playback starts whether or not the session was playing before the switch.
            session.play(true);

            // 恢复播放位置
            session.seekTo(currentPosition);

            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 获取当前播放器的解码器方案 ID
     *
     * @param aVPlayer AVPlayer 实例
     * @return 当前方案 ID，失败返回 0
     */
    public static int getPlanId(AVPlayer aVPlayer) {
        if (aVPlayer == null) {
            return 0;
        }

        // The (int) cast unboxes the reflected value, so a null field value throws too and is
        // reported as 0.
        try {
            // 通过反射读取字段 mDecoderPlanId
            return (int) ReflectUtils.reflect(aVPlayer).field("mDecoderPlanId").get();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取当前 RelationAssist 正在使用的解码器 ID
     *
     * @param session 当前播放会话
     * @return 解码器 ID，失败返回 0
     */
    public static int getCurrentPlanId(RelationAssist session) {
        if (session == null) {
            return 0;
        }

        try {
            //通过反射获取到底层播放器
            AVPlayer aVPlayer = (AVPlayer) ReflectUtils.reflect(session).field("mPlayer").get();
            // Delegates to getPlanId, so a null player read from the session also yields 0.
            return getPlanId(aVPlayer);
        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * 获取解码器方案集合
     */
    @Nullable
    @SuppressWarnings({"CastToIncompatibleInterface"})
    public static SparseArrayCompat<DecoderPlan> getPlans() {
        try {
            // Reflecting on the Class object reads the static mPlans field; the cast to
            // SparseArrayCompat<DecoderPlan> is unchecked.
            return (SparseArrayCompat<DecoderPlan>) ReflectUtils.reflect(MessageCenter.class).field("mPlans").get();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * 判断播放解码器方案是否多个方案
     *
     * @return true：有多个方案，false : 有一个方案
     */
    public static boolean hasMultiplePlans() {
        // A failed lookup counts as zero plans, so this is true only when at least two plans were
        // read.
        return getPlanCount() > 1;
    }

    /**
     * 获取解码器方案数量
     * @return 数量
     */
    public static int getPlanCount() {
        SparseArrayCompat<DecoderPlan> decoderPlans = getPlans();
        // A null result from getPlans counts as zero plans and nothing is logged.
        int decoderPlansSize = 0;
        if (decoderPlans != null) {
            decoderPlansSize = decoderPlans.size();
            Logger.log("decoderPlansSize: " + decoderPlansSize);
        }
        return decoderPlansSize;
    }

    /**
     * 切换播放解码
     *
     * @param session RelationAssist
     */
    public static boolean switchDecoder(RelationAssist session) {
        boolean enabled = false;

        // 判断 session 是否可用
        if (session == null) {
            return enabled;
        }

        // 获取当前播放方案 ID 列表
        ArrayList<Integer> planIds = new ArrayList<>();
        // The cycle order comes from DecoderRegistry's options, not from MessageCenter's mPlans.
        for (PlayerOption option : DecoderRegistry.getPlayerOptions()) {
            planIds.add(option.getId());
        }

        // 查找当前方案的位置
        int next = MessageCenter.getSelectedPlan();
        // Example: IDs [1, 2, 3] with 3 selected match at index 2, and (2 + 1) % 3 = 0 picks plan
        // 1. If the selected ID is not in the list, or the list is empty, next keeps the current
        // ID and that plan is reapplied.
        for (int i = 0; i < planIds.size(); i++) {
            if (planIds.get(i) == next) {
                // 获取下一个方案
                next = planIds.get((i + 1) % planIds.size());
                break;
            }
        }

        // 设置播放方案
        MessageCenter.setSelectedPlan(next);

        // 获取当前播放进度，记录播放、暂停状态
        int position = session.getCurrentPosition();
        // isPlaying is used only to decide whether to pause; on a successful switch, play(true)
        // runs either way.
        boolean isPlaying = session.isPlaying();

        // 正在播放时先暂停
        if (isPlaying) {
            session.pause();
        }

        //切换播放解码
        if (session.switchDecoder(next)) {
            // Playback and the seek happen only when the session reports a successful switch.
            // Otherwise the session stays paused at its old position while MessageCenter already
            // holds the new plan.
            enabled = true;
            session.play(true);

            // 恢复播放进度
            session.seekTo(position);
        }

        return enabled;
    }



}
