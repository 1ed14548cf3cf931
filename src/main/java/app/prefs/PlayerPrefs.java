/*
 * Reads and writes player settings in the shared application cache, and each getter falls back to
 * a fixed default when nothing is stored. These settings are ad purification, long-press speed,
 * auto-play, the seek bar, per-engine hardware and H.265 decoding, the media codec and the float
 * window mode. Each getter and its setter share one key constant, so renaming a key moves where
 * the value lives and leaves earlier stored values unread. getInstance returns one shared
 * instance, but the public constructor allows more, and every instance reads the same cache.
 */
package app.prefs;

import com.galderen.movie.common.CommonApplication;
import status.StatusKeys;

public class PlayerPrefs {

    /**
     * Every boolean flag in this class defaults to true when unset, so each feature stays on until
     * a setter stores false.
     */
    public static final String KEY_AD_PURIFICATION = "enable_ad_purification";
    public static final String KEY_LONG_PRESS_SPEED = "long_press_fast_forward_speed";
    public static final String KEY_AUTO_PLAY_NEXT = "enable_auto_play_next";
    public static final String KEY_BOTTOM_SEEK_BAR = "enable_bottom_seek_bar";
    public static final String KEY_IJK_HW_DECODER = "enable_ijk_hardware_decoder";
    public static final String KEY_ALY_HW_DECODER = "enable_aly_hardware_decoder";
    public static final String KEY_EXO_HW_DECODER = "enable_exo_hardware_decoder";
    public static final String KEY_IJK_H265_DECODER = "enable_ijk_h265_decoder";

    public static final String KEY_MEDIA_CODEC = "pref_media_codec";

    public static final String KEY_FLOAT_WINDOW_MODE = "float_window_impl_mode";

    public PlayerPrefs() {
    }

    public boolean isBottomSeekBarEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_BOTTOM_SEEK_BAR, true);
    }

    /**
     * Returns 0 when no mode has been stored.
     */
    public int getFloatWindowMode() {
        return CommonApplication.getCache().getInt(KEY_FLOAT_WINDOW_MODE, 0);
    }

    /**
     * Defaults to 2.0 when unset.
     */
    public float getLongPressSpeed() {
        return CommonApplication.getCache().getFloat(KEY_LONG_PRESS_SPEED, 2);
    }

    /**
     * Falls back to StatusKeys.StatusKey.DEFAULT_MEDIA_CODEC; call getMediaCodecWithDefault to
     * choose a different fallback.
     */
    public int getMediaCodec() {
        return getMediaCodecWithDefault(StatusKeys.StatusKey.DEFAULT_MEDIA_CODEC);
    }

    public boolean isAdPurificationEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_AD_PURIFICATION, true);
    }

    /**
     * Returns defaultCodec when the cache holds no value under KEY_MEDIA_CODEC.
     */
    public int getMediaCodecWithDefault(int defaultCodec) {
        return CommonApplication.getCache().getInt(KEY_MEDIA_CODEC,defaultCodec);
    }

    public boolean isAlyHardwareDecoderEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_ALY_HW_DECODER, true);
    }

    public boolean isAutoPlayNextEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_AUTO_PLAY_NEXT, true);
    }

    public boolean isExoHardwareDecoderEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_EXO_HW_DECODER, true);
    }

    public boolean isIjkH265DecoderEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_IJK_H265_DECODER, true);
    }

    public boolean isIjkHardwareDecoderEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_IJK_HW_DECODER, true);
    }

    public void setAlyHardwareDecoderEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_ALY_HW_DECODER, enable, false);
    }

    public void setAdPurificationEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_AD_PURIFICATION, enable, false);
    }

    public void setAutoPlayNextEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_AUTO_PLAY_NEXT, enable, false);
    }

    public void setBottomSeekBarEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_BOTTOM_SEEK_BAR, enable, false);
    }

    public void setIjkH265DecoderEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_IJK_H265_DECODER, enable, false);
    }

    public void setExoHardwareDecoderEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_EXO_HW_DECODER, enable, false);
    }

    public void setIjkHardwareDecoderEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_IJK_HW_DECODER, enable, false);
    }

    public void setLongPressSpeed(float speed) {
        CommonApplication.getCache().put(KEY_LONG_PRESS_SPEED, speed, false);
    }

    public void setFloatWindowMode(int mode) {
        CommonApplication.getCache().put(KEY_FLOAT_WINDOW_MODE, mode, false);
    }

    public void setMediaCodec(int codec) {
        CommonApplication.getCache().put(KEY_MEDIA_CODEC, codec, false);
    }
    public static PlayerPrefs getInstance() {
        return PlayerPrefs.SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when this holder class is first initialized, so
     * creation waits until the holder is first used.
     */
    public static class SingletonHolder {
        public static final PlayerPrefs INSTANCE = new PlayerPrefs();

        public static PlayerPrefs getInstance() {
            return INSTANCE;
        }
    }

}
