/*
 * Builds a DialogX settings panel for a playerbase player, covering aspect ratio, decoder and its
 * sub-options, sleep timer, bottom seek bar, auto-play-next, skip head/tail times, volume and
 * brightness. The static factories wrap a CustomView binder, and its onBind looks up the views,
 * fills the radio groups from DecoderRegistry and SleepTimerMode, and attaches listeners. Each
 * change goes to one of three places: PlayerPrefs, the player's receiver-group value store (string
 * keys such as "skip_vod_head_time"), or the PlayerSettingsListener callbacks. onBind also
 * registers a volume broadcast receiver, a brightness content observer and a countdown listener,
 * and the dismiss hook unregisters them.
 */
package com.welnofen.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.util.DialogXCompat;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.DialogXRunnable;
import com.welnofen.R;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.kk.taurus.playerbase.assist.RelationAssist;

import app.cover.SkipHeadTailCover;
import app.device2.CountdownTimers;
import app.device2.DecoderSelector;
import app.device2.TimeFormatter;
import app.prefs.PlayerPrefs;
import app.sleep.timer.SleepTimerMode;
import player.decoder.DecoderRegistry;
import player.decoder.PlayerOption;

/**
 * Holds only the static factories; all view state and logic live in the nested CustomView binder.
 */
public class PlayerSettingsDialog {

    /**
     * Reports the changes the host must apply to the player itself; the other settings are written
     * straight to PlayerPrefs or the player's group values and are not reported here.
     */
    public interface PlayerSettingsListener {
        /**
         * Called when a decoder radio button is picked, and also when a hardware or H.265
         * sub-switch toggles; in that case the option passed is the one at the index the switches
         * were built for.
         */
        void onDecoderSelected(PlayerOption decoderType);

        void onAspectRatioSelected(AspectRatio aspectRatio);

        /**
         * Receives the new checked state of the bottom seek bar switch.
         */
        void onBottomSeekBarToggled(boolean b);
    }

    /**
     * Builds the dialog without showing it; the width is 280 dp converted to pixels for the
     * current screen. The caller must call show() on the result.
     */
    public static CustomDialog createDialog(@NonNull RelationAssist player, AspectRatio aspectRatio, PlayerSettingsListener listener) {
        CustomDialog customDialog = CustomDialog.build()
                .setCustomView(new CustomView(player, aspectRatio, listener))
                .setWidth(ConvertUtils.dp2px(280));
        return customDialog;
    }

    /**
     * Reuses createDialog, aligns the panel to the right edge and shows it at once. Unsafe-area
     * padding is turned off, so the panel is not inset for cutouts or system bars.
     */
    public static CustomDialog createRightDialog(@NonNull RelationAssist player, AspectRatio aspectRatio, PlayerSettingsListener listener) {
        return createDialog(player, aspectRatio, listener)
                .setAutoUnsafePlacePadding(false)
                .setAlign(CustomDialog.ALIGN.RIGHT)
                .show();
    }

    /**
     * Binds the settings layout to its views and wires every control. Fields are filled in onBind,
     * so the view references, context and activity stay null until the dialog is shown.
     */
    public static class CustomView extends OnBindView<CustomDialog> implements View.OnClickListener {
        /**
         * Held weakly so the dialog does not keep the player alive. Every playerRef.get() call in
         * this class expects the player to still be reachable while the dialog is shown.
         */
        public WeakReference<RelationAssist> playerRef;
        /**
         * Horizontal list of aspect-ratio labels, backed by AspectRatioAdapter over aspectRatios.
         */
        public RecyclerView aspectRatioList;

        /**
         * Taken from the root view in onBind and used to create the radio buttons and switches and
         * to reach system services.
         */
        public Context context;
        /**
         * The activity that owns the dialog; brightness reads and writes are skipped while it is
         * null.
         */
        public Activity activity;

        public LinearLayout decoderLayout;
        public HorizontalScrollView decoderScroll;
        public RadioGroup decoderGroup;
        /**
         * Container that updateDecoderOptions refills with one switch per enabled sub-decoder of
         * the chosen decoder.
         */
        public LinearLayout decoderExtraLayout;

        public LinearLayout timedCloseLayout;
        /**
         * Label that the countdown listener rewrites with the remaining sleep-timer time.
         */
        public TextView timedCloseText;
        public HorizontalScrollView timedCloseScroll;
        public RadioGroup timedCloseGroup;

        public SwitchCompat bottomSeekBarSwitch;
        public SwitchCompat autoPlayNextSwitch;
        public SwitchCompat skipVodSwitch;
        public LinearLayout skipVodLayout;
        public TextView skipHeadTimeText;
        public SeekBar skipHeadSeekBar;
        public TextView skipTailTimeText;
        public SeekBar skipTailSeekBar;
        public SeekBar volumeSeekBar;
        public SeekBar brightnessSeekBar;

        /**
         * Fixed list from createAspectRatioItems; its order defines the indexes used by
         * selectedAspectRatio and by adapter positions.
         */
        public List<AspectRatioItem> aspectRatios;
        /**
         * Index into aspectRatios of the highlighted entry. It stays 0 (the 16:9 entry) when the
         * constructor finds no match.
         */
        public int selectedAspectRatio = 0;
        public PlayerSettingsListener listener;


        /**
         * this() first sets the layout resource, and then the list is built and the initial
         * selection resolved. The selection is matched through AspectRatio.equals; for example,
         * passing AspectRatio_4_3 matches the second entry and sets the index to 1.
         */
        public CustomView(@NonNull RelationAssist player, AspectRatio selectedAspectRatio, PlayerSettingsListener listener) {
            this();

            this.playerRef = new WeakReference<>(player);
            this.aspectRatios = createAspectRatioItems();
            for (AspectRatioItem aspectRatio : this.aspectRatios) {
                if (aspectRatio.getAspectRatio().equals(selectedAspectRatio)) {
                    this.selectedAspectRatio = this.aspectRatios.indexOf(aspectRatio);
                }
            }
            this.listener = listener;
        }

        /**
         * Returns seven entries in a fixed order, and positions depend on that order. Adding or
         * reordering entries shifts which index the constructor selects and which row the adapter
         * highlights.
         */
        public List<AspectRatioItem> createAspectRatioItems() {
            ArrayList<AspectRatioItem> aspectRatios = new ArrayList<>();
            aspectRatios.add(new AspectRatioItem("16:9", AspectRatio.AspectRatio_16_9));
            aspectRatios.add(new AspectRatioItem("4:3", AspectRatio.AspectRatio_4_3));
            aspectRatios.add(new AspectRatioItem("填充屏幕", AspectRatio.AspectRatio_MATCH_PARENT));
            aspectRatios.add(new AspectRatioItem("充满屏幕", AspectRatio.AspectRatio_FILL_PARENT));
            aspectRatios.add(new AspectRatioItem("适应屏幕", AspectRatio.AspectRatio_FIT_PARENT));
            aspectRatios.add(new AspectRatioItem("原始大小", AspectRatio.AspectRatio_ORIGIN));
            aspectRatios.add(new AspectRatioItem("适应高度", AspectRatio.AspectRatio_FILL_HEIGHT));
            return aspectRatios;
        }

        /**
         * Scans the registry in order and returns the index of the first option whose id equals
         * the player's current plan id. It falls back to 0 when nothing matches, so the first
         * decoder is then shown as selected.
         */
        public final int getCurrentDecoderIndex() {
            List<PlayerOption> playerOptions = DecoderRegistry.getPlayerOptions();
            int selectedDecoderIndex = 0;
            for (int i = 0; i < playerOptions.size(); i++) {
                if (playerOptions.get(i).getId() == DecoderSelector.getCurrentPlanId(playerRef.get())) {
                    selectedDecoderIndex = i;
                    break;
                }
            }
            return selectedDecoderIndex;
        }

        /**
         * Reads the sleep-timer mode the dialog last stored in the player's group values, and
         * returns NONE when that key has never been set.
         */
        public final SleepTimerMode getTimedCloseMode() {
            return Objects.requireNonNullElse((SleepTimerMode)playerRef.get().getReceiverGroup().getGroupValue().get("current_timed_close_mode"), SleepTimerMode.NONE);
        }

        /**
         * Rebuilds the decoder radio buttons, one per registry option in registry order, so each
         * child index equals the option's registry index. The change listener and
         * updateDecoderOptions rely on that. With an empty registry the whole section is hidden
         * and no button is added.
         */
        public final void populateDecoderOptions() {
            decoderGroup.removeAllViews();
            List<PlayerOption> playerOptions = DecoderRegistry.getPlayerOptions();
            if (playerOptions.isEmpty()) {
                decoderLayout.setVisibility(View.GONE);
                return;
            }
            decoderLayout.setVisibility(View.VISIBLE);

            int selectedDecoderIndex = getCurrentDecoderIndex(); // 获取当前解码器索引

            for (PlayerOption option : playerOptions) {
                RadioButton radioButton = new RadioButton(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = ConvertUtils.dp2px(8);
                lp.setMargins(margin, margin, margin, margin);
                radioButton.setLayoutParams(lp);
                radioButton.setTextSize(13);
                radioButton.setTextColor(createTextColorStateList());
                radioButton.setText(option.getName());
                // A transparent button drawable hides the radio circle, so the checked state shows
                // only through the text color from createTextColorStateList.
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setBackground(null);
                decoderGroup.addView(radioButton);
            }

            // 选中当前解码器
            RadioButton selectedButton = (RadioButton) decoderGroup.getChildAt(selectedDecoderIndex);
            // getChildAt returns null when the computed index is past the last child, and then
            // nothing is checked or scrolled.
            if (selectedButton != null) {
                selectedButton.setChecked(true);
                // The scroll is delayed by 300 ms so it runs after layout; before layout getLeft
                // is still 0 and the scroll would not move.
                decoderScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int left = selectedButton.getLeft();
                        decoderScroll.scrollTo(left, 0);
                    }
                }, 300);
            }
        }

        /**
         * Rebuilds the sleep-timer buttons from every SleepTimerMode except CUSTOM_TIME. Because
         * one mode is skipped, child indexes do not match enum ordinals, so each button carries
         * its mode as a tag and is looked up by that tag.
         */
        public final void populateTimedCloseOptions() {
            timedCloseGroup.removeAllViews();
            SleepTimerMode[] timedCloseOptions = SleepTimerMode.values();
            if (timedCloseOptions.length == 0) {
                timedCloseLayout.setVisibility(View.GONE);
                return;
            }
            timedCloseLayout.setVisibility(View.VISIBLE);

            SleepTimerMode currentTimedCloseModel = getTimedCloseMode();

            for (SleepTimerMode option : timedCloseOptions) {
                if (option == SleepTimerMode.CUSTOM_TIME) {
                    continue;
                }
                RadioButton radioButton = new RadioButton(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = ConvertUtils.dp2px(8);
                lp.setMargins(margin, margin, margin, margin);
                radioButton.setLayoutParams(lp);
                radioButton.setTextSize(13);
                radioButton.setTextColor(createTextColorStateList());
                radioButton.setText(SleepTimerMode.getName(option));
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setBackground(null);
                radioButton.setTag(option);
                timedCloseGroup.addView(radioButton);
            }
            // findViewWithTag matches the tag by equals. When the stored mode is CUSTOM_TIME, no
            // button carries it, so none is checked.
            RadioButton selectedButton = timedCloseGroup.findViewWithTag(currentTimedCloseModel);
            if (selectedButton != null) {
                selectedButton.setChecked(true);
                timedCloseScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int left = selectedButton.getLeft();
                        timedCloseScroll.scrollTo(left, 0);
                    }
                }, 300);
            }
        }

        /**
         * 当选择一个解码器时，动态更新与其关联的额外开关布局。
         * 这个方法根据子解码器的类型动态地添加开关，并绑定相应的功能。
         * 遇到第一个未启用的子解码器时停止添加。
         *
         * @param selectedDecoderIndex 选中的解码器的索引，用于确定要显示哪些解码器选项和设置。
         */
        public final void updateDecoderOptions(int selectedDecoderIndex) {
            // Clearing and hiding come first, so each early return below leaves the section empty
            // and hidden rather than showing switches from a previous decoder.
            decoderExtraLayout.removeAllViews();
            decoderExtraLayout.setVisibility(View.GONE);

            // 解码器列表。
            List<PlayerOption> decoders = DecoderRegistry.getPlayerOptions();
            // 获取当前正在使用的解码器ID，用于进行对比。
            int decoderId = DecoderSelector.getCurrentPlanId(playerRef.get());
            if (decoders.isEmpty()) {
                return;
            }

            // The option is fetched by position in the registry list; if that entry is null, the
            // loop falls back to the option whose id matches the current plan.
            PlayerOption selectedOption = DecoderRegistry.getPlayerOptions().get(selectedDecoderIndex);
            if (selectedOption == null) {
                for (PlayerOption option : decoders) {
                    if (option.getId() == decoderId) {
                        selectedOption = option;
                        break;
                    }
                }
            }
            if (selectedOption == null) {
                return;
            }

            // 获取所选解码器下的子解码器
            List<PlayerOption.DecoderOption> subDecoders = selectedOption.getDecoders();
            // A decoder with no sub-decoder list gets no extra switches, and the section stays
            // hidden.
            if (subDecoders == null) {
                return;
            }
            //根据 解码器下的 子解码器创建 SwitchCompat
            for (PlayerOption.DecoderOption child : subDecoders) {
                if (!child.isEnabled()){
                    break;
                }
                // 为每个高级功能选项创建一个SwitchCompat组件，用于用户交互。
                SwitchCompat extraSwitch = new SwitchCompat(context);
                extraSwitch.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                extraSwitch.setTextSize(13);
                extraSwitch.setTextColor(ContextCompat.getColor(context, R.color.white85));
                extraSwitch.setText(child.getName());
                extraSwitch.setMinWidth(0);
                extraSwitch.setMinHeight(0);
                decoderExtraLayout.addView(extraSwitch);

                // 针对不同类型的解码器，设置初始状态和相应的功能操作。
                int id = child.getId();
                // Initial states are loaded from PlayerPrefs before any change listener is
                // attached, so setting them does not trigger a checker or a toast.
                if (id == DecoderRegistry.DecoderType.EXO_HARADWARE_DECODER.getId()) {
                    extraSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isExoHardwareDecoderEnabled());
                } else if (id == DecoderRegistry.DecoderType.ALY_HARADWARE_DECODER.getId()) {
                    extraSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isAlyHardwareDecoderEnabled());
                } else if (id == DecoderRegistry.DecoderType.IJK_HARADWARE_DECODER.getId()) {
                    extraSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isIjkHardwareDecoderEnabled());
                }

                if (id == DecoderRegistry.DecoderType.IJK_H265_DECODER.getId()){
                    extraSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isIjkH265DecoderEnabled());
                }

                // The checker is stored on the DecoderOption object itself, so each rebuild
                // replaces the one set earlier. It captures selectedDecoderIndex from this call.
                if (id == DecoderRegistry.DecoderType.EXO_HARADWARE_DECODER.getId()) {
                    // 添加 开关的操作，用于开启或关闭硬件解码器。
                    child.setChecker(new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... args) {
                            if (args.length == 0) {
                                return false;
                            }
                            // args[0] is the Boolean passed by the switch listener below, unboxed
                            // here; a call with no arguments returns false and changes nothing.
                            boolean isChecked = (boolean) args[0];
                            PlayerPrefs.SingletonHolder.getInstance().setExoHardwareDecoderEnabled(isChecked);
                            if (isChecked) {
                                ToastUtils.show("硬解已开启");
                            } else {
                                ToastUtils.show("硬解已关闭");
                            }
                            if (listener!=null){
                                // Re-sends the option at the captured index so the host can
                                // reapply the decoder with the new hardware setting.
                                listener.onDecoderSelected(DecoderRegistry.getPlayerOptions().get(selectedDecoderIndex));
                            }
                            return true;
                        }
                    });

                } else if (id == DecoderRegistry.DecoderType.ALY_HARADWARE_DECODER.getId()) {
                    // 添加 开关的操作，用于开启或关闭硬件解码器。
                    child.setChecker(new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... args) {
                            if (args.length == 0) {
                                return false;
                            }
                            boolean isChecked = (boolean) args[0];
                            PlayerPrefs.SingletonHolder.getInstance().setAlyHardwareDecoderEnabled(isChecked);
                            if (isChecked) {
                                ToastUtils.show("硬解已开启");
                            } else {
                                ToastUtils.show("硬解已关闭");
                            }
                            if (listener!=null){
                                listener.onDecoderSelected(DecoderRegistry.getPlayerOptions().get(selectedDecoderIndex));
                            }
                            return true;
                        }
                    });

                } else if (id == DecoderRegistry.DecoderType.IJK_HARADWARE_DECODER.getId()) {
                    // 添加 开关的操作，用于开启或关闭硬件解码器。
                    child.setChecker((new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... args) {
                            if (args.length == 0) {
                                return false;
                            }
                            boolean isChecked = (boolean) args[0];
                            PlayerPrefs.SingletonHolder.getInstance().setIjkHardwareDecoderEnabled(isChecked);
                            if (isChecked) {
                                ToastUtils.show("硬解已开启");
                            } else {
                                ToastUtils.show("硬解已关闭");
                            }
                            if (listener!=null){
                                listener.onDecoderSelected(DecoderRegistry.getPlayerOptions().get(selectedDecoderIndex));
                            }
                            return true;
                        }
                    }));

                }

                // H.265 is tested separately from the hardware chain above, so a child with that
                // id gets only this checker and the H.265 pref.
                if (id == DecoderRegistry.DecoderType.IJK_H265_DECODER.getId()) {
                    // 添加 开关的操作，用于开启或关闭H.265解码。
                    child.setChecker((new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... args) {
                            if (args.length == 0) {
                                return false;
                            }
                            boolean isChecked = (boolean) args[0];
                            PlayerPrefs.SingletonHolder.getInstance().setIjkH265DecoderEnabled(isChecked);
                            if (isChecked) {
                                ToastUtils.show("H.265解码已开启");
                            } else {
                                ToastUtils.show("H.265解码已关闭");
                            }
                            if (listener!=null){
                                listener.onDecoderSelected(DecoderRegistry.getPlayerOptions().get(selectedDecoderIndex));
                            }
                            return true;
                        }
                    }));
                }


                // The checker is read once when the switch is built. Children with other ids keep
                // whatever checker their option already carried, and the listener does nothing
                // while that is null.
                PlayerOption.DecoderOption.Checker checker = child.getChecker();
                extraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (checker != null) {
                            checker.check(isChecked);
                        }
                    }
                });
            }
            // Shown once the loop ends; if the first child is disabled, the section becomes
            // visible with no switches in it.
            decoderExtraLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Fetched from the context on every call; each volume helper below goes through it and
         * works on the music stream.
         */
        public final AudioManager getAudioManager() {
            return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /**
         * Upper bound of the music stream as the device reports it; updateVolumeBar uses it as the
         * bar's max, so bar steps map one to one onto volume steps.
         */
        public final int getMaxVolume() {
            return getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        public final int getCurrentVolume() {
            return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        /**
         * Reads the global screen brightness setting, and returns 0 when the setting is missing.
         */
        public final int getSystemBrightness() {
            ContentResolver contentResolver = context.getContentResolver();
            int defVal = 0;
            try {
                return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                return defVal;
            }
        }

        /**
         * A negative window screenBrightness means the window follows the system value, which is
         * then read from Settings. Otherwise the 0 to 1 window value is scaled to 0 to 255, for
         * example 0.5 * 255 = 127.5, truncated to 127.
         */
        public int getCurrentBrightness() {
            if (activity == null) {
                return 0;
            }
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            if (brightness < 0) { // 跟随系统亮度
                return getSystemBrightness();
            } else {
                return (int) (brightness * 255); // 使用应用自设的亮度
            }
        }

        // 创建颜色选择器，实现颜色动态变化
        public final ColorStateList createTextColorStateList() {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // 选中
                    new int[]{} // 未选中
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.color_accent),
                    ContextCompat.getColor(context, R.color.white85)
            };
            return new ColorStateList(states, colors);
        }

        /**
         * The max is set before the progress so the new progress is not clamped against the bar's
         * previous max.
         */
        public final void updateVolumeBar() {
            int maxVolume = getMaxVolume();
            int currentVolume = getCurrentVolume();
            volumeSeekBar.setMax(maxVolume);
            volumeSeekBar.setProgress(currentVolume);
        }

        /**
         * The max of 255 matches the scale used by getCurrentBrightness and setWindowBrightness,
         * so progress values map directly onto brightness.
         */
        public void updateBrightnessBar() {
            int brightness = getCurrentBrightness();
            brightnessSeekBar.setMax(255);
            brightnessSeekBar.setProgress(brightness);
        }

        /**
         * Flags of 0 change the music volume without showing the system volume UI or playing a
         * sound.
         */
        public final void setSystemVolume(int volume) {
            getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }

        /**
         * Sets only this activity window's brightness, not the system setting; for example 128
         * becomes 128 / 255f, about 0.502. Without an activity the call returns at once.
         */
        public final void setWindowBrightness(@IntRange(from = 0, to = 255) int brightness) {
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brightness / 255f;
            window.setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Keeps the volume bar in step with volume changes made elsewhere, such as with the
         * hardware keys, by matching the broadcast action string and rereading the stream volume.
         */
        public final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                    // 更新SeekBar
                    updateVolumeBar();
                }
            }
        };

        /**
         * The handler on the main looper makes onChange run on the UI thread, where the seek bar
         * may be updated. It fires for changes to the system brightness setting.
         */
        public final ContentObserver brightnessObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                updateBrightnessBar();
            }
        };

        /**
         * Called by DialogX with the inflated layout. Each section is filled before its listener
         * is attached, so initial states do not fire callbacks. Every receiver and listener
         * registered here is removed in the dismiss hook at the end.
         */
        @Override
        public void onBind(CustomDialog dialog, View rootView) {
            this.context = rootView.getContext();
            this.activity = dialog.getOwnActivity();

            /* aspect ratio */
            this.aspectRatioList = rootView.findViewById(R.id.player_settings_rv_aspect_ratio);

            /* decoder */
            this.decoderLayout = rootView.findViewById(R.id.player_settings_ll_decoder);
            this.decoderGroup = rootView.findViewById(R.id.player_settings_rg_decoder);
            this.decoderScroll = rootView.findViewById(R.id.player_settings_hsv_decoder);
            this.decoderExtraLayout = rootView.findViewById(R.id.player_settings_ll_decoder_extra_options);

            /*timed close*/
            this.timedCloseLayout = rootView.findViewById(R.id.player_settings_ll_timed_close);
            this.timedCloseText = rootView.findViewById(R.id.player_settings_text_timed_close);
            this.timedCloseGroup = rootView.findViewById(R.id.player_settings_rg_timed_close);
            this.timedCloseScroll = rootView.findViewById(R.id.player_settings_hsv_timed_close);

            /* bottom seek bar */
            this.bottomSeekBarSwitch = rootView.findViewById(R.id.player_settings_switch_enable_bottom_seek_bar);

            /* auto play next */
            this.autoPlayNextSwitch = rootView.findViewById(R.id.player_settings_switch_enable_auto_play_next);

            /* skip head and tail*/
            this.skipVodSwitch = rootView.findViewById(R.id.player_settings_switch_enable_skip_vod_head_tail);
            this.skipVodLayout = rootView.findViewById(R.id.player_settings_ll_skip_vod_head_tail);
            this.skipHeadTimeText = rootView.findViewById(R.id.player_settings_text_skip_vod_head_time);
            this.skipHeadSeekBar = rootView.findViewById(R.id.player_settings_seek_bar_skip_vod_head);
            this.skipTailTimeText = rootView.findViewById(R.id.player_settings_text_skip_vod_tail_time);
            this.skipTailSeekBar = rootView.findViewById(R.id.player_settings_seek_bar_skip_vod_tail);

            /* volume*/
            this.volumeSeekBar = rootView.findViewById(R.id.player_settings_seek_bar_volume);


            /* brightness */
            this.brightnessSeekBar = rootView.findViewById(R.id.player_settings_seek_bar_brightness);

            /** -- ASPECT RATIO -- */
            aspectRatioList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter is an inner class of this view, so its rows read and update
            // selectedAspectRatio here directly.
            aspectRatioList.setAdapter(new AspectRatioAdapter(aspectRatios));

            /** -- DECODER -- */
            decoderGroup.setOrientation(LinearLayout.HORIZONTAL);
            // Must run before the listener below is set; otherwise checking the current decoder
            // during population would report a decoder change and write the codec pref.
            populateDecoderOptions();

            decoderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked button back to a registry index by its child position,
                    // which relies on populateDecoderOptions adding exactly one button per option
                    // in registry order.
                    int selectedDecoderIndex = group.indexOfChild(group.findViewById(checkedId));
                    PlayerOption selectedDecoder = DecoderRegistry.getPlayerOptions().get(selectedDecoderIndex);
                    if (listener != null) {
                        listener.onDecoderSelected(selectedDecoder);
                    }
                    // The codec pref stores the registry index, not the option id; the
                    // sub-switches are then rebuilt for the new choice.
                    PlayerPrefs.SingletonHolder.getInstance().setMediaCodec(selectedDecoderIndex);
                    updateDecoderOptions(selectedDecoderIndex);
                }
            });

            //更新一次，通知相应的解码器。
            updateDecoderOptions(getCurrentDecoderIndex());

            /** -- TIMED CLOSE -- */
            timedCloseGroup.setOrientation(LinearLayout.HORIZONTAL);
            // Populated before the listener is attached, for the same reason as the decoder group.
            populateTimedCloseOptions();
            timedCloseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The tag holds the SleepTimerMode; a button without one returns early, with
                    // no toast and no state change.
                    RadioButton selectedButton = timedCloseGroup.findViewById(checkedId);
                    SleepTimerMode selectedTimedCloseModel = (SleepTimerMode) selectedButton.getTag();
                    if (selectedTimedCloseModel == null){
                        return;
                    }
                    ToastUtils.show(SleepTimerMode.getDisplayMessage(selectedTimedCloseModel));
                    // Non-custom modes are written to the same group-value key that
                    // getTimedCloseMode reads on the next bind. CUSTOM_TIME has no button here, so
                    // only the label reset below applies to it.
                    if (selectedTimedCloseModel != SleepTimerMode.CUSTOM_TIME) {
                        timedCloseText.setText("定时关闭");
                        playerRef.get().getReceiverGroup().getGroupValue().putObject("current_timed_close_mode", selectedTimedCloseModel, true);
                        return;
                    }
                    timedCloseText.setText("定时关闭");
                }
            });

            // Rewrites the timer label on each tick with the remaining time passed in, formatted
            // by TimeFormatter, and shows a toast when the countdown finishes.
            CountdownTimers.CountdownListener countdownListener = new CountdownTimers.CountdownListener() {
                @Override
                public void onTick2(long l) {
                    timedCloseText.setText("定时关闭：" + TimeFormatter.format(l));
                }

                @Override
                public void onFinish() {
                    ToastUtils.show("即将关闭");
                }
            };

            // Registered under SkipHeadTailCover.TAG, and removed on dismiss with the same key and
            // the same listener instance, so the label stops updating once the dialog is gone.
            CountdownTimers.addListener(SkipHeadTailCover.TAG, countdownListener);

            /** -- BOTTOM SEEK BAR--*/
            bottomSeekBarSwitch.setChecked(playerRef.get().getReceiverGroup().getGroupValue().getBoolean("bottom_seek_bar_enable", true));
            // The initial state comes from the player's group value (default true), but toggles
            // are saved to PlayerPrefs and reported so the host can show or hide the bar.
            bottomSeekBarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PlayerPrefs.SingletonHolder.getInstance().setBottomSeekBarEnabled(isChecked);
                    if (listener != null) {
                        listener.onBottomSeekBarToggled(isChecked);
                    }
                }
            });

            /** -- AUTO PLAY NEXT--*/
            autoPlayNextSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isAutoPlayNextEnabled());
            // Saved straight to PlayerPrefs; no callback is sent to the host.
            autoPlayNextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PlayerPrefs.SingletonHolder.getInstance().setAutoPlayNextEnabled(isChecked);
                }
            });

            /** -- SKIP HEAD AND TAIL -- */
            boolean isSkipVodHeadTailEnable = playerRef.get().getReceiverGroup().getGroupValue().getBoolean("skip_vod_head_tail_enable", false);
            // The duration controls are visible only while skipping is enabled, which defaults to
            // false when the group value is unset.
            if (isSkipVodHeadTailEnable) {
                skipVodLayout.setVisibility(View.VISIBLE);
            } else {
                skipVodLayout.setVisibility(View.GONE);
            }
            skipVodSwitch.setChecked(isSkipVodHeadTailEnable);
            // The flag goes to the player's group values rather than to PlayerPrefs, and the
            // duration controls are shown or hidden to match.
            skipVodSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    playerRef.get().getReceiverGroup().getGroupValue().putBoolean("skip_vod_head_tail_enable", isChecked);
                    if (isChecked) {
                        skipVodLayout.setVisibility(View.VISIBLE);
                    } else {
                        skipVodLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Skip times are in milliseconds, capped at 10 * 60 * 1000 = 600000 ms, which is ten
            // minutes.
            int maxProgress = 10 * 60 * 1000;
            skipHeadSeekBar.setMax(maxProgress);
            skipTailSeekBar.setMax(maxProgress);
            // A key step of 1 means each D-pad press moves the skip time by one millisecond.
            skipHeadSeekBar.setKeyProgressIncrement(1);//设置按键调节步长
            skipTailSeekBar.setKeyProgressIncrement(1);//设置按键调节步长

            // Stored skip times are read back in milliseconds, 0 when unset, so both bars and
            // labels open with the saved values.
            int skipVodHeadTime = playerRef.get().getReceiverGroup().getGroupValue().getInt("skip_vod_head_time", 0);
            int skipVodTailTime = playerRef.get().getReceiverGroup().getGroupValue().getInt("skip_vod_tail_time", 0);
            skipHeadSeekBar.setProgress(skipVodHeadTime);
            skipTailSeekBar.setProgress(skipVodTailTime);

            skipHeadTimeText.setText("跳过片头：" + TimeFormatter.format(skipVodHeadTime));
            skipTailTimeText.setText("跳过片尾：" + TimeFormatter.format(skipVodTailTime));
            // One listener serves all four bars and dispatches on the view id. The skip labels
            // update on every change, while the skip times themselves are saved only in
            // onStopTrackingTouch.
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The ids checked here come from the layout, so they must match the ids used
                    // to find these bars in onBind.
                    int seekbarId = seekBar.getId();
                    if (seekbarId == R.id.player_settings_seek_bar_skip_vod_head) {
                        skipHeadTimeText.setText("跳过片头：" + TimeFormatter.format(progress));
                    } else if (seekbarId == R.id.player_settings_seek_bar_skip_vod_tail) {
                        skipTailTimeText.setText("跳过片尾：" + TimeFormatter.format(progress));
                    }
                    //音量、亮度
                    if (seekbarId == R.id.player_settings_seek_bar_volume) {
                        // Brightness is applied only when fromUser is true, so refreshes from
                        // brightnessObserver or updateBrightnessBar do not write the system value
                        // into the window and pin it.
                        setSystemVolume(progress);
                    } else if (seekbarId == R.id.player_settings_seek_bar_brightness && fromUser) {
                        setWindowBrightness(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {//拖动结束时才会回调
                    // Saving on release avoids a group-value write for every step of a drag.
                    // Key-driven changes do not go through this callback.
                    int seekbarId = seekBar.getId();
                    if (seekbarId == R.id.player_settings_seek_bar_skip_vod_head) {
                        playerRef.get().getReceiverGroup().getGroupValue().putInt("skip_vod_head_time", seekBar.getProgress());
                    } else if (seekbarId == R.id.player_settings_seek_bar_skip_vod_tail) {
                        playerRef.get().getReceiverGroup().getGroupValue().putInt("skip_vod_tail_time", seekBar.getProgress());
                    }
                }
            };
            skipHeadSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            skipTailSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            volumeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            brightnessSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

            // The volume receiver listens only for the volume-changed action, matching the check
            // in volumeReceiver.onReceive.
            IntentFilter filter = new IntentFilter();
            // 设置接收广播的类型：监听音量改变的广播
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            // 注册广播监听
            rootView.getContext().registerReceiver(volumeReceiver, filter);

            // 注册亮度变化监听
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            // false for notifyForDescendants limits the observer to the screen brightness URI
            // itself.
            rootView.getContext().getContentResolver().registerContentObserver(uri, false, brightnessObserver);

            // Runs after all listeners are attached: the list scrolls to the selected ratio and
            // both bars are refreshed from current system values.
            aspectRatioList.scrollToPosition(selectedAspectRatio);
            updateVolumeBar();
            updateBrightnessBar();

            // Runs on dismiss. Each unregister is wrapped because it throws if the receiver or
            // observer is not registered with that context; the errors are swallowed so the
            // countdown listener is still removed.
            DialogXCompat.onDismiss(dialog, new DialogXRunnable<CustomDialog>() {
                @Override
                public void run(CustomDialog dialog1) {
                    // 移除广播
                    try {
                        rootView.getContext().unregisterReceiver(volumeReceiver);
                    } catch (Exception e) {
                    }
                    // 移除亮度监听
                    try {
                        rootView.getContext().getContentResolver().unregisterContentObserver(brightnessObserver);
                    }catch (Exception e){
                    }
                    // 移除倒计时监听
                    CountdownTimers.removeListener(SkipHeadTailCover.TAG, countdownListener);
                }
            });

        }


        /**
         * Passes the settings layout to OnBindView, which inflates it; onBind runs with the
         * inflated view once the dialog is shown.
         */
        public CustomView() {
            super(R.layout.dialog_pb_player_settings);
        }

        /**
         * Pairs a display label with an AspectRatio value; the label is what the list shows, and
         * the value is what the listener receives.
         */
        public static class AspectRatioItem {
            public String name;
            public AspectRatio aspectRatio;

            public AspectRatioItem(String name, AspectRatio aspectRatio) {
                this.name = name;
                this.aspectRatio = aspectRatio;
            }

            public String getName() {
                return name;
            }

            public AspectRatio getAspectRatio() {
                return aspectRatio;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAspectRatio(AspectRatio aspectRatio) {
                this.aspectRatio = aspectRatio;
            }

            /**
             * Equality compares only the aspectRatio reference and ignores the label, so two items
             * with different names but the same ratio are equal; hashCode is derived from the same
             * field to stay consistent.
             */
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AspectRatioItem)) {
                    return false;
                }
                final AspectRatioItem other = (AspectRatioItem) o;
                return this.aspectRatio == other.aspectRatio;
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(aspectRatio);
            }
        }

        /**
         * A non-static inner class, so its rows can read and update the enclosing view's
         * selectedAspectRatio and listener.
         */
        public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.ViewHolder> {
            public final List<AspectRatioItem> items;

            public AspectRatioAdapter(List<AspectRatioItem> items) {
                this.items = items;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_aspect_ratio, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                final Context context = holder.itemView.getContext();
                // The row at selectedAspectRatio gets the accent color and every other row gets
                // white90, so exactly one row is highlighted when the index is in range.
                if (selectedAspectRatio == position) {
                    holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_accent));
                } else {
                    holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white90));
                }
                holder.titleText.setText(items.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                public TextView titleText;

                public ViewHolder(View itemView) {
                    super(itemView);
                    titleText = itemView.findViewById(R.id.tv_aspect_ratio_text);
                    // Selection changes only when a listener is set; without one, clicks do
                    // nothing. notifyDataSetChanged rebinds every row so the old highlight clears
                    // and the new one appears.
                    titleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AspectRatioAdapter adapter = ViewHolder.this.getAdapter();
                            CustomView customView = adapter.getCustomView();
                            if (customView.listener != null) {
                                customView.selectedAspectRatio = getAbsoluteAdapterPosition();
                                adapter.getCustomView().listener.onAspectRatioSelected(adapter.items.get(adapter.getCustomView().selectedAspectRatio).getAspectRatio());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                }

                /**
                 * Returns the enclosing adapter, which reaches the enclosing CustomView through
                 * getCustomView.
                 */
                final AspectRatioAdapter getAdapter() {
                    return AspectRatioAdapter.this;
                }
            }

            final CustomView getCustomView() {
                return CustomView.this;
            }
        }
    }

}
