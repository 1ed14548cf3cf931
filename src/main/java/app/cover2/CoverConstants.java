package app.cover2;

/**
 * 封面相关常量定义
 */
public interface CoverConstants {

    /**
     * 封面名称常量
     */
    public interface CoverNames {
        /**
         * Covers are registered under these strings. Renaming a value changes which cover a lookup
         * by that key reaches. GESTURE_COVER is only added by
         * CompactCoverManager.createFullBundle.
         */
        String THUMB_COVER = "thumb_cover";                    // 缩略图封面
        String LOADING_COVER = "loading_cover";                // 加载封面
        String CONTROLLER_COVER = "controller_cover";          // 控制器封面
        String GESTURE_COVER = "gesture_cover";                // 手势控制封面
        String COMPLETE_COVER = "complete_cover";              // 播放完成封面
        String CLOSE_COVER = "close_cover";                    // 关闭封面
        String ERROR_COVER = "error_cover";                    // 错误封面
        
        String DANMU_COVER = "danmu_cover";                    // 弹幕封面
        String SMALL_CONTROLLER_COVER = "small_controller_cover"; // 小控制器封面
        String AD_COVER = "ad_cover";                          // 广告封面
        String SUBTITLE_COVER = "subtitle_cover";              // 字幕封面
        String FUNCTIONALITY_COVER = "functionality_cover";    // 功能封面
        String DLNA_COVER = "dlna_cover";                      // DLNA投屏封面
    }

    /**
     * 状态码常量
     */
    public interface StatusCodes {
        /**
         * These codes are plain ints with no type of their own, so nothing stops one kind of code
         * being passed where another is expected.
         */
        int STATUS_CODE = -99054;
    }

    /**
     * 错误码常量
     */
    public interface ErrorCodes {
        int ERROR_CODE = -301;
    }

    /**
     * 动作码常量
     */
    public interface ActionCodes {
        /**
         * ACTION_CODE has the same value as EventCodes.EVENT_NEG_201. A single switch cannot tell
         * the two apart, and using both as case labels would not compile.
         */
        int ACTION_CODE = -201;
    }

    /**
     * 数据键常量
     */
    public interface DataKeys extends com.kk.taurus.playerbase.assist.InterKey {

        // 网络资源
        String NETWORK_RESOURCE = "network_resource";
        // 是否横屏状态
        String IS_LANDSCAPE = "isLandscape";
        // 数据源对象
        String DATA_SOURCE = "data_source";
        // 错误弹窗是否显示
        String ERROR_SHOW = "error_show";
        // 控制器顶部开关是否打开
        String CONTROLLER_TOP_ENABLE = "controller_top_enable";
        // 结束封面是否显示
        String COMPLETE_SHOW = "complete_show";
        // 全屏开关是否打开
        String SCREEN_SWITCH_ENABLE = "screen_switch_enable";
        // 进度是否可更新
        String TIMER_UPDATE_ENABLE = "timer_update_enable";
        // 当前播放列表对象 List<DlnaItem>类型
        String VIDEO_PLAY_LIST = "video_play_list";
        // 当前播放视频对象
        String CURRENT_PLAY_VIDEO = "current_play_video";
        // 是否要悬浮窗
        String IS_FLOAT_WINDOW = "is_float_window";
        // 手势开关是否打开
        String GESTURE_ENABLE = "gesture_enable";
        // true : 用户主动暂停 false : 用户非主动暂停
        String USER_PAUSE = "user_pause";
        // 缩略图是否显示
        String THUMB_SHOW = "thumb_show";
        // 当前视频播放倍速值
        String CURRENT_PLAY_SPEED = "current_play_speed";
        // 广告是否显示
        String AD_SHOW = "ad_show";
        // 画面比例
        String CURRENT_ASPECT_RATIO = "current_aspect_ratio";
        // 长按屏幕快进倍速值
        String LONG_PRESS_FAST_FORWARD_SPEED = "long_press_fast_forward_speed";
        // 视频设置跳过片尾的时间
        String SKIP_VOD_TAIL_TIME = "skip_vod_tail_time";
        // 底部进度条是否启用
        String BOTTOM_SEEK_BAR_ENABLE = "bottom_seek_bar_enable";
        // 是否使用DLNA投屏功能
        String DLNA_CAST_ENABLE = "dlna_cast_enable";
        // 跳过头尾开关是否打开
        String SKIP_VOD_HEAD_TAIL_ENABLE = "skip_vod_head_tail_enable";
        // 视频设置跳过片头的时间
        String SKIP_VOD_HEAD_TIME = "skip_vod_head_time";
        // 当前定时关闭模式
        String CURRENT_TIMED_CLOSE_MODE = "current_timed_close_mode";
        // 竖屏播放时,是否需要全屏
        String IS_PORTRAIT_FULL_SCREEN = "is_portrait_full_screen";
    }


    /**
     * 事件码常量
     */
    public interface EventCodes extends com.kk.taurus.playerbase.assist.InterEvent {

        /**
         * Each name carries its own value, so keep the two in step when editing. Duplicate values,
         * including ones inherited from InterEvent, cannot share one switch, because duplicate
         * case labels do not compile.
         */
        int EVENT_NEG_100 = -100;
        int EVENT_NEG_101 = -101;
        int EVENT_NEG_111 = -111;

        int EVENT_NEG_104 = -104;

        /**
         * PlaylistReceiver treats EVENT_NEG_201 as the request to advance to the next item.
         */
        int EVENT_NEG_201 = -201;
        int EVENT_NEG_202 = -202;
        int EVENT_NEG_204 = -204;
        /**
         * PlaylistReceiver.showSettingsDialog uses EVENT_NEG_203 as the scene code for playing an
         * item by its "int_data" index.
         */
        int EVENT_NEG_203 = -203;
        int EVENT_NEG_205 = -205;
        int EVENT_NEG_210 = -210;
        int EVENT_NEG_207 = -207;
        int EVENT_NEG_206 = -206;
        int EVENT_NEG_208 = -208;
        int EVENT_NEG_209 = -209;

        int EVENT_NEG_212 = -212;
        int EVENT_NEG_211 = -211;
        int EVENT_NEG_213 = -213;
    }
}
