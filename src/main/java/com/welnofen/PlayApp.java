/*
 * Sets up the player stack at startup: it keeps the given context, registers four decoder plans
 * with MessageCenter under the DecoderPlanId numbers, picks ExoPlayer as the default, turns on two
 * MessageCenter flags, builds player options with a buffer size of 100 and then initializes
 * PlayerInstaller. Later calls read or change the default plan through MessageCenter.
 */
package com.welnofen;

import android.annotation.SuppressLint;
import android.content.Context;

import com.kk.taurus.aliyunplayer.AliyunPlayer;
import com.kk.taurus.myijkplayer.MyIjkPlayer;
import com.kk.taurus.playerbase.player.SysMediaPlayer;
import com.welnofen.exoplayer.ExoMediaPlayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import decoder.DecoderPlan;

import player.PlayerConfig;

import playerlib.PlayerInstaller;
import message.MessageCenter;

public class PlayApp {

    /**
     * Null until init runs; getContext returns whatever init stored last.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean initialized;

    public PlayApp() {
    }

    public static int getCurrentPlanId() {
        return MessageCenter.getDefaultPlanId();
    }

    /**
     * Each call repeats every step, including the addDecoderPlan calls and resetting the default
     * to PLAN_ID_EXO.
     */
    public static void init(Context context) {
        appContext = context;
        // setDefaultPlanId should be given one of these DecoderPlanId ids.
        MessageCenter.addDecoderPlan(new DecoderPlan(DecoderPlanId.PLAN_ID_MEDIA, SysMediaPlayer.class.getName(), "MediaPlayer"));
        MessageCenter.addDecoderPlan(new DecoderPlan(DecoderPlanId.PLAN_ID_IJK, MyIjkPlayer.class.getName(), "IjkPlayer"));
        MessageCenter.addDecoderPlan(new DecoderPlan(DecoderPlanId.PLAN_ID_EXO, ExoMediaPlayer.class.getName(), "ExoPlayer"));
        MessageCenter.addDecoderPlan(new DecoderPlan(DecoderPlanId.PLAN_ID_ALY, AliyunPlayer.class.getName(), "AliyunPlayer"));
        // This is set after the plans are registered, so the default PLAN_ID_EXO names the
        // ExoPlayer plan already added.
        MessageCenter.setDefaultPlanId(DecoderPlanId.PLAN_ID_EXO);
        MessageCenter.useDefaultNetworkEventProducer = true;
        MessageCenter.playRecordEnabled = true;

        PlayerConfig.PlayerOptions.Builder builder = new PlayerConfig.PlayerOptions.Builder(0);
        builder.bufferSize = 100;
        // Options are built after bufferSize is set, so they carry the value 100.
        PlayerConfig.init(builder.build());

        PlayerInstaller.init(context);
    }

    public static void setDefaultPlanId(int planId) {
        MessageCenter.setDefaultPlanId(planId);
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * SOURCE retention keeps the annotation out of the compiled class; only the int constants,
     * such as 200 for ExoPlayer, are used at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DecoderPlanId {
        int PLAN_ID_ALY = 300;

        int PLAN_ID_EXO = 200;

        int PLAN_ID_IJK = 100;

        int PLAN_ID_MEDIA = 0;
    }
}
