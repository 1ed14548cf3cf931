/*
 * Hosts the settings screen. The activity installs a preference fragment, and the fragment wires
 * each preference row to a bottom menu or dialog that writes the choice to a prefs singleton and
 * updates the row summary. Fixed option lists are insertion-ordered maps: their keys become menu
 * labels and their values are stored, so a stored value is mapped back to its row by binary
 * search. Slow work such as cache sizes and record counts runs on IO threads and posts summaries
 * back on the main thread. Insets are split so the activity pads the top and the fragment's list
 * pads the bottom.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.k.widget.layout.SettingBar;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.MenuItemLayoutRefreshCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.util.ThemeUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivitySettingsBinding;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.CastActions;
import app.movie.core.ImageCacheManager;
import player.decoder.DecoderRegistry;
import player.decoder.PlayerOption;
import app.dialog.util.BaseAdjustedDialog;
import message.MessageCenter;
import app.floatwindow.pip.PipPermissionUtil;
import app.prefs.PlayerPrefs;
import app.prefs.SearchPrefs;
import app.prefs.SniffPrefs;
import status.StatusKeys;

public class SettingsActivity extends BaseAppActivity<ActivitySettingsBinding> {

    /**
     * Starts the activity with an explicit intent and no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initArgs(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the existing SettingsFragment, so a new
        // one is added only on first creation; otherwise a fresh fragment would replace the
        // restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar becomes the action bar before the up arrow is enabled on it.
        setSupportActionBar(findViewById(R.id.toolbar));
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void applyInsetsPadding() {
        // Without a root view there is nothing to pad, so no inset listener is installed.
        if (rootView == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
                // System-bar insets supply the root's left, top and right padding; its bottom
                // padding stays 0 so content can extend under the navigation bar.
                Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                //设置上边距
                rootView.setPadding(statusBars.left, statusBars.top, statusBars.right, 0);
                // The insets passed down keep left, right and bottom but zero the top, because the
                // root has already consumed it; SettingsFragment's list then pads only its bottom.
                // Insets (0, 80, 0, 48) give the root padding (0, 80, 0, 0) and pass (0, 0, 0, 48)
                // on.
                return new WindowInsetsCompat.Builder(windowInsets)
                        .setInsets(
                                WindowInsetsCompat.Type.systemBars(),
                                Insets.of(statusBars.left, 0, statusBars.right, statusBars.bottom))
                        .build();
            }
        });
    }

    /**
     * Builds the preference screen from XML and attaches click handlers in onCreatePreferences.
     * The helper methods below recompute summaries and the decoder options view, and the separate
     * listener classes reach some of them through the static invoke methods.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Menu labels for long-press speed, mapped to the stored multiplier. The values must stay
         * ascending, because the stored value is located with Arrays.binarySearch over values().
         * The LinkedHashMap keeps each key's array index equal to its value's array index.
         */
        public final Map<String, Float> speedOptions = new LinkedHashMap<String, Float>() {
            {
                put("x2", 2f);
                put("x3", 3f);
                put("x4", 4f);
                put("x5", 5f);
                put("x6", 6f);
            }
        };

        /**
         * Floating-window implementations: row 1 is picture-in-picture, which the menu checks
         * against device support before storing.
         */
        public final Map<String, Integer> floatWindowModes = new LinkedHashMap<String, Integer>() {
            {
                put("悬浮窗", 0);
                put("画中画", 1);
            }
        };

        /**
         * Sniff timeout choices in seconds, kept ascending for the same binary search; each key is
         * also the summary label before the 秒 suffix is added.
         */
        public final Map<String, Long> sniffTimeouts = new LinkedHashMap<String, Long>() {
            {
                put("10", 10L);
                put("15", 15L);
                put("20", 20L);
                put("25", 25L);
                put("30", 30L);
            }
        };

        /**
         * Options view for the current player, rebuilt by updateDecoderExtraOptions; it is null
         * when no player option or decoder list is found. The extra-options dialog attaches and
         * detaches this same instance.
         */
        public View decoderExtraView;

        /**
         * Static bridges let the listener classes in this package call the fragment's refresh
         * methods.
         */
        public static void invokeCalcCacheSize(SettingsFragment fragment, Preference preference) {
            fragment.calcCacheSize(preference);
        }

        public static void invokeThemeSummary(SettingsFragment fragment, Preference preference) {
            fragment.updateThemeSummary(preference);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The preferences name is set before the XML is inflated, so the preference rows read
            // and write that file rather than the default shared preferences.
            getPreferenceManager().setSharedPreferencesName(RuleConstants.PREFERENCES_NAME);

            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            //解码器
            String[] codecNames = DecoderRegistry.getPlayerNames().toArray(new String[0]);
            // A stored index beyond the decoder list is clamped to its last entry, so the summary
            // lookup stays in range; index 4 with three decoders becomes 2.
            int mediaCodecIndex = PlayerPrefs.SingletonHolder.getInstance().getMediaCodecWithDefault(StatusKeys.StatusKey.DEFAULT_MEDIA_CODEC);
            if (mediaCodecIndex > codecNames.length - 1) {
                mediaCodecIndex = codecNames.length - 1;
            }

            Preference mediaCodec = findPreference("pref_media_codec");
            if (mediaCodec != null) {
                mediaCodec.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        BottomMenu bottomMenu = BottomMenu.show(mediaCodec.getTitle(), codecNames)
                                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                        // The row index is stored as the codec and also used to
                                        // index getPlayerOptions, so the codec names and the
                                        // player options must share one order.
                                        mediaCodec.setSummary(text);
                                        PlayerPrefs.SingletonHolder.getInstance().setMediaCodec(index);
                                        // The player type is updated before the extra options are
                                        // rebuilt, because buildDecoderOptionsView can fall back
                                        // to matching this type.
                                        MessageCenter.setPlayerType(DecoderRegistry.getPlayerOptions().get(index).getId());
                                        //更新自定义区域
                                        updateDecoderExtraOptions(index);
                                        return false;
                                    }
                                })
                                .setSelection(PlayerPrefs.SingletonHolder.getInstance().getMediaCodecWithDefault(StatusKeys.StatusKey.DEFAULT_MEDIA_CODEC));
                        bottomMenu.setDialogLifecycleCallback(new BaseDialogLifecycleCallback());
                        return false;
                    }
                });
                mediaCodec.setSummary(codecNames[mediaCodecIndex]);
            }

            Preference decoderExtraOptions = findPreference("decoder_extra_options");
            if (decoderExtraOptions != null) {
                decoderExtraOptions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // When the current player has no options view, the click opens nothing.
                        if (decoderExtraView != null) {
                            BaseAdjustedDialog adjustedDialog = new BaseAdjustedDialog<MessageDialog>(decoderExtraView) {
                                @Override
                                public void bindView(MessageDialog messageDialog, View v) {

                                }
                            };
                            adjustedDialog.adjustEnabled = true;
                            MessageDialog.build(adjustedDialog)
                                    .setTitle(decoderExtraOptions.getTitle())
                                    .setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                                        @Override
                                        public void onDismiss(MessageDialog dialog) {
                                            super.onDismiss(dialog);
                                            // A View can have only one parent, so the options view
                                            // is detached on dismiss; the next opening can then
                                            // attach the same instance again.
                                            ViewGroup parentView = (ViewGroup) decoderExtraView.getParent();
                                            parentView.removeView(decoderExtraView);
                                        }
                                    })
                                    .show();
                        }
                        return false;
                    }
                });
            }

            // Runs once during creation, so the extra-options row is shown or hidden to match the
            // stored codec before any click.
            updateDecoderExtraOptions(mediaCodecIndex);

            //长按倍速
            String[] speedTexts = speedOptions.keySet().toArray(new String[0]);
            Preference speedPreference = findPreference("long_press_fast_forward_speed");
            if (speedPreference != null) {
                speedPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        BottomMenu bottomMenu = BottomMenu.show(speedPreference.getTitle(), speedTexts)
                                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                        speedPreference.setSummary(text);
                                        // The tapped label is the key for looking up the
                                        // multiplier, so the labels given to the menu must equal
                                        // the map keys.
                                        PlayerPrefs.SingletonHolder.getInstance().setLongPressSpeed(speedOptions.get(text));
                                        return false;
                                    }
                                })
                                .setSelection(Arrays.binarySearch(speedOptions.values().toArray(), PlayerPrefs.SingletonHolder.getInstance().getLongPressSpeed()));
                        bottomMenu.setDialogLifecycleCallback(new BaseDialogLifecycleCallback());
                        return false;
                    }
                });
                // The stored speed must be one of the listed values; binarySearch gives its
                // position, which indexes the label array. A stored 3.0 is found at position 1 and
                // shows "x3".
                speedPreference.setSummary(speedTexts[Arrays.binarySearch(speedOptions.values().toArray(), PlayerPrefs.SingletonHolder.getInstance().getLongPressSpeed())]);
            }

            //悬浮窗
            String[] floatWindowModeTexts = floatWindowModes.keySet().toArray(new String[0]);
            Preference modePreference = findPreference("float_window_impl_mode");
            if (modePreference != null) {
                modePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // PiP support is checked once each time the menu opens, and both callbacks
                        // below capture the result.
                        boolean hasPipFeature = PipPermissionUtil.hasPipFeature(requireActivity());
                        BottomMenu bottomMenu = BottomMenu.show(modePreference.getTitle(), floatWindowModeTexts)
                                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                        // Choosing picture-in-picture on a device without it only
                                        // shows a toast; the summary and the stored mode stay as
                                        // they were.
                                        if (index == 1 && !hasPipFeature) {
                                            ToastUtils.show("当前系统不支持画中画");
                                            return false;
                                        }
                                        modePreference.setSummary(text);
                                        PlayerPrefs.SingletonHolder.getInstance().setFloatWindowMode(floatWindowModes.get(text));
                                        return false;
                                    }
                                })
                                .setMenuMenuItemLayoutRefreshCallback(new MenuItemLayoutRefreshCallback<BottomMenu>() {
                                    @Override
                                    public void getView(BottomMenu bottomMenu, int index, View view, ViewGroup viewGroup) {
                                        // Row labels are decorated as they are laid out: row 1
                                        // gets an experimental note when PiP is supported and an
                                        // unsupported note otherwise, and row 0 is left as it is.
                                        TextView textView = view.findViewById(R.id.txt_dialogx_menu_text);
                                        if (textView != null) {
                                            if (index == 1 && hasPipFeature) {
                                                textView.setText(String.format("%s（实验）", textView.getText()));
                                            }
                                            if (index == 1 && !hasPipFeature) {
                                                textView.setText(String.format("%s（当前系统不支持）", textView.getText()));
                                            }
                                        }
                                    }
                                })
                                .setSelection(Arrays.binarySearch(floatWindowModes.values().toArray(), PlayerPrefs.SingletonHolder.getInstance().getFloatWindowMode()));
                        bottomMenu.setDialogLifecycleCallback(new BaseDialogLifecycleCallback());
                        return false;
                    }
                });
                // A stored mode of 0 or 1 is found by binary search over [0, 1], which picks the
                // matching label.
                modePreference.setSummary(floatWindowModeTexts[Arrays.binarySearch(floatWindowModes.values().toArray(), PlayerPrefs.SingletonHolder.getInstance().getFloatWindowMode())]);
            }

            //广告净化
            Preference adPurification = findPreference("ad_purification");
            if (adPurification != null) {
                adPurification.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // This menu is built rather than shown at once so a message can be set;
                        // show() further down displays it.
                        BottomMenu bottomMenu = BottomMenu.build()
                                .setTitle("广告净化")
                                .setMessage("广告净化目前只对M3U8视频生效。")
                                .setMenuList(new String[]{"关闭", "开启"})
                                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                        // Row 0 turns purification off and row 1 turns it on; each
                                        // case writes the flag and the summary together.
                                        switch (index) {
                                            case 0:
                                                PlayerPrefs.SingletonHolder.getInstance().setAdPurificationEnabled(false);
                                                adPurification.setSummary("已关闭");
                                                break;
                                            case 1:
                                                PlayerPrefs.SingletonHolder.getInstance().setAdPurificationEnabled(true);
                                                adPurification.setSummary("已开启");
                                                break;
                                        }
                                        return false;
                                    }
                                })
                                .setSelection(PlayerPrefs.SingletonHolder.getInstance().isAdPurificationEnabled() ? 1 : 0);
                        bottomMenu.show().setDialogLifecycleCallback(new BaseDialogLifecycleCallback());
                        return false;
                    }
                });
                // At creation the summary reflects the stored flag, using the same labels the
                // click handler writes.
                adPurification.setSummary(PlayerPrefs.SingletonHolder.getInstance().isAdPurificationEnabled() ? "已开启" : "已关闭");
            }

            //并发线程设置
            Preference searchThreadNumPreference = findPreference("search_thread_num");
            if (searchThreadNumPreference != null) {
                searchThreadNumPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // A vertical wrapper holds the picker so it can be centred horizontally
                        // inside the dialog.
                        LinearLayout linearLayout = new LinearLayout(requireContext());
                        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        linearLayout.setOrientation(LinearLayout.VERTICAL);

                        NumberPicker numberPicker = new NumberPicker(requireContext());
                        // Blocking descendant focus keeps the picker's text field from taking
                        // focus, so the value changes only through the wheel and not by typing.
                        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                        // Thread counts are limited to 12 through 64.
                        numberPicker.setMinValue(12);
                        numberPicker.setMaxValue(64);
                        numberPicker.setValue(SearchPrefs.SingletonHolder.getInstance().getSearchThreadNum());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        numberPicker.setLayoutParams(layoutParams);
                        linearLayout.addView(numberPicker);

                        MessageDialog messageDialog = new MessageDialog(searchThreadNumPreference.getTitle(), "", "确定", "取消");
                        // The picker layout is passed in as the custom view; onBind has nothing to
                        // do because the picker was configured above.
                        messageDialog.setCustomView(new OnBindView<MessageDialog>(linearLayout) {
                            @Override
                            public void onBind(MessageDialog dialog, View v) {
                            }
                        });
                        messageDialog.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog o000OOO, View v) {
                                // The value is read only when OK is pressed, so scrolling and then
                                // cancelling saves nothing.
                                int num = numberPicker.getValue();
                                searchThreadNumPreference.setSummary(String.valueOf(num));
                                SearchPrefs.SingletonHolder.getInstance().setSearchThreadNum(num);
                                return false;
                            }
                        });
                        messageDialog.show();
                        return false;
                    }
                });
                searchThreadNumPreference.setSummary(String.valueOf(SearchPrefs.SingletonHolder.getInstance().getSearchThreadNum()));
            }

            //嗅探超时时间
            String[] sniffTimeoutTexts = sniffTimeouts.keySet().toArray(new String[0]);
            Preference sniffTimeoutPreference = findPreference("sniff_timeout");
            if (sniffTimeoutPreference != null) {
                sniffTimeoutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        BottomMenu bottomMenu = BottomMenu.show(sniffTimeoutPreference.getTitle(), sniffTimeoutTexts)
                                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                        // Picking a timeout shows the label with the seconds
                                        // suffix and stores the matching Long from the map.
                                        sniffTimeoutPreference.setSummary(text + "秒");
                                        SniffPrefs.SingletonHolder.getInstance().setSniffTimeout(sniffTimeouts.get(text));
                                        return false;
                                    }
                                })
                                .setSelection(Arrays.binarySearch(sniffTimeouts.values().toArray(), SniffPrefs.SingletonHolder.getInstance().getSniffTimeout()));
                        bottomMenu.setDialogLifecycleCallback(new BaseDialogLifecycleCallback());
                        return false;
                    }
                });
                // The stored timeout must be one of the listed values so binarySearch finds it.
                // The summary here gets the same "秒" suffix as after a pick.
                sniffTimeoutPreference.setSummary(sniffTimeoutTexts[Arrays.binarySearch(sniffTimeouts.values().toArray(), SniffPrefs.SingletonHolder.getInstance().getSniffTimeout())] + "秒");
            }

            //主题
            Preference themePreference = findPreference("theme_mode");
            if (themePreference != null) {
                // Theme selection is handled by ThemeModeClickListener and
                // ThemeModeSelectListener, which call back into updateThemeSummary after a change.
                themePreference.setOnPreferenceClickListener(new ThemeModeClickListener(this, themePreference));
                updateThemeSummary(themePreference);
            }

            //缓存管理
            Preference cacheManagePreference = findPreference("cache_manage");
            if (cacheManagePreference != null) {
                // The listener opens the cache menu, and calcCacheSize fills the summary with the
                // combined size at creation.
                cacheManagePreference.setOnPreferenceClickListener(new CacheManagePreferenceListener(this, cacheManagePreference));
                calcCacheSize(cacheManagePreference);
            }

            //清空播放记录
            Preference clearPlayRecordPreference = findPreference("clear_all_play_record");
            if (clearPlayRecordPreference != null) {
                clearPlayRecordPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        MessageDialog.show("提示", "是否清空播放进度？", "确定", "取消")
                                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                                    @Override
                                    public boolean onClick(MessageDialog o000OOO, View v) {
                                        // After deletion the count is known to be zero, so the
                                        // summary is set directly without recounting.
                                        AppDatabaseProvider.getAppDatabase().getRecordDao().deleteAll();
                                        clearPlayRecordPreference.setSummary("0条");
                                        ToastUtils.show("已清空");
                                        return false;
                                    }
                                });
                        return false;
                    }
                });

                // Counts records on an IO thread. The 计算中... text is posted to the main thread
                // first, because preference summaries are UI state; onSuccess, which ThreadUtils
                // runs on the main thread, replaces it with the count followed by 条.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
                    @Override
                    public Integer doInBackground() throws Throwable {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                clearPlayRecordPreference.setSummary("计算中...");
                            }
                        });
                        return AppDatabaseProvider.getAppDatabase().getRecordDao().allCount();
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        clearPlayRecordPreference.setSummary(result + "条");
                    }
                });
            }

            //免责声明
            Preference disclaimerPreference = findPreference("disclaimer");
            if (disclaimerPreference != null) {
                disclaimerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        DisclaimerActivity.start(requireContext());
                        return false;
                    }
                });
            }

            //关于
            Preference aboutPreference = findPreference("about");
            if (aboutPreference != null) {
                aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        AboutActivity.start(requireContext());
                        return false;
                    }
                });
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            //适配全面屏沉浸式
            RecyclerView listView = getListView();
            if (listView != null) {
                // Pads the list bottom by the navigation-bar inset that the activity passed down,
                // with clipToPadding off, so rows scroll under that area and the last row can
                // still rise above it.
                ViewCompat.setOnApplyWindowInsetsListener(listView, new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
                        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), systemBars.bottom);
                        listView.setClipToPadding(false);
                        // The insets are returned unchanged, so this listener applies padding and
                        // consumes nothing.
                        return windowInsets;
                    }
                });
            }
        }

        /**
         * Recomputes the total of the image and API cache sizes on an IO thread and writes it to
         * pref's summary; the clear tasks call it again after each clear.
         */
        public final void calcCacheSize(Preference pref) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Double>() {
                @Override
                public Double doInBackground() throws Throwable {
                    // The placeholder is posted to the main thread because doInBackground runs on
                    // IO.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pref.setSummary("计算中...");
                        }
                    });

                    double imageCacheSize = ImageCacheManager.getInstance().getCacheSize(requireContext());
                    double apiCacheSize = CastActions.getInstance().getCacheSize();

                    // The sum is treated as bytes by formatSizeText; 1,048,576 + 524,288 gives
                    // 1536 KB, which prints as "1.50MB".
                    return imageCacheSize + apiCacheSize;
                }

                @Override
                public void onSuccess(Double result) {
                    pref.setSummary(formatSizeText(result));
                }
            });
        }

        /**
         * Maps stored theme mode 1, 2 or 3 to a day, night or follow-system label; any other value
         * leaves the summary unchanged.
         */
        public final void updateThemeSummary(Preference pref) {
            int themeMode = AppSettings.InstanceHolder.getInstance().getThemeMode();
            switch (themeMode) {
                case 1:
                    pref.setSummary("日间模式");
                    break;
                case 2:
                    pref.setSummary("夜间模式");
                    break;
                case 3:
                    pref.setSummary("跟随系统");
                    break;
            }
        }

        /**
         * Rebuilds the decoder options view for the codec at index, hides the extra-options row
         * when no view results, and keeps the view for the dialog. It does nothing if that row is
         * missing from the XML.
         */
        public final void updateDecoderExtraOptions(int index) {
            Preference decoderExtraOptions = findPreference("decoder_extra_options");
            if (decoderExtraOptions == null) return;

            View extraView = buildDecoderOptionsView(index);
            decoderExtraOptions.setVisible(extraView != null);
            // The field is replaced even with null, so the dialog's click handler then finds
            // nothing to show.
            decoderExtraView = extraView;
        }

        /**
         * Builds a vertical list with one row for each enabled decoder of the player at index;
         * each row holds a switch bound to a prefs flag. Returns null when no player option or
         * decoder list is found.
         */
        public final View buildDecoderOptionsView(int index) {
            LinearLayout container = new LinearLayout(requireContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.removeAllViews();
            // The container stays hidden until all rows have been added.
            container.setVisibility(View.GONE);

            //播放器列表
            List<PlayerOption> playerOptions = DecoderRegistry.getPlayerOptions();
            int playerType = MessageCenter.getPlayerType();
            //当前播放器选项
            PlayerOption option = DecoderRegistry.getPlayerOptions().get(index);
            // If the entry at index is null, the player whose id equals MessageCenter's current
            // player type is used instead.
            if (option == null) {
                for (PlayerOption playerOption : playerOptions) {
                    if (playerOption.getId() == playerType) {
                        option = playerOption;
                        break;
                    }
                }
            }
            //空数据
            if (option == null) {
                return null;
            }
            //解码器选项
            List<PlayerOption.DecoderOption> decoderOptions = option.getDecoders();
            // A missing or empty decoder list yields null, which hides the extra-options row.
            if (decoderOptions == null) {
                return null;
            }
            if (decoderOptions.isEmpty()) {
                return null;
            }

            // Disabled options are skipped, and enabled options after them are still shown.
            for (PlayerOption.DecoderOption decoderOption : decoderOptions) {
                if (!decoderOption.isEnabled()) {
                    continue;
                }
                // Each row is a SettingBar 48dp tall with 16dp side padding, styled from
                // SettingBarStyle.
                SettingBar decoderOptionItemView = new SettingBar(requireContext(), null, R.style.SettingBarStyle);
                decoderOptionItemView.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
                decoderOptionItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        SizeUtils.dp2px(48)));
                // The theme's selectableItemBackground is used when the attribute resolves; a
                // result of 0 means it did not, and a transparent selector is used instead.
                int resId = ThemeUtils.getAttrResId(requireContext(),
                        R.attr.selectableItemBackground, 0);
                if (resId != 0) {
                    decoderOptionItemView.setBackgroundResource(resId);
                } else {
                    decoderOptionItemView.setBackground(ContextCompat.getDrawable(requireContext(),
                            R.drawable.selector_transparent));
                }
                decoderOptionItemView.setLineVisible(false);
                decoderOptionItemView.setLeftTextColor(ContextCompat.getColor(requireContext(), R.color.common_text_color));
                decoderOptionItemView.setLeftTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                decoderOptionItemView.setRightTextColor(ContextCompat.getColor(requireContext(), R.color.common_text_secondary_color));
                decoderOptionItemView.setRightDrawableTint(ContextCompat.getColor(requireContext(), R.color.common_text_secondary_color));
                decoderOptionItemView.setRightTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                decoderOptionItemView.setLeftText(decoderOption.getName());
                container.addView(decoderOptionItemView);

                MaterialSwitch decoderOptionSwitch = new MaterialSwitch(requireContext());
                decoderOptionSwitch.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                // The params are read back and cast to FrameLayout.LayoutParams because they were
                // just set as that type.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) decoderOptionSwitch.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.END; // 设置居中且靠右
                params.setMargins(
                        SizeUtils.dp2px(10),
                        0,
                        SizeUtils.dp2px(10),
                        0
                );
                decoderOptionSwitch.setLayoutParams(params);
                decoderOptionItemView.addView(decoderOptionSwitch);

                // The initial checked state is set before the change listener is attached below,
                // so loading a stored flag does not call the checker and write the flag back.
                if (decoderOption.getId() == DecoderRegistry.DecoderType.EXO_HARADWARE_DECODER.getId()) {
                    decoderOptionSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isExoHardwareDecoderEnabled());
                } else if (decoderOption.getId() == DecoderRegistry.DecoderType.ALY_HARADWARE_DECODER.getId()) {
                    decoderOptionSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isAlyHardwareDecoderEnabled());
                } else if (decoderOption.getId() == DecoderRegistry.DecoderType.IJK_HARADWARE_DECODER.getId()) {
                    decoderOptionSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isIjkHardwareDecoderEnabled());
                }

                // The H265 id is tested outside the hardware-decoder chain; an option is expected
                // to match at most one of these types.
                if (decoderOption.getId() == DecoderRegistry.DecoderType.IJK_H265_DECODER.getId()) {
                    decoderOptionSwitch.setChecked(PlayerPrefs.SingletonHolder.getInstance().isIjkH265DecoderEnabled());
                }

                // Each known decoder id gets a checker that writes the switch state to its own
                // PlayerPrefs flag; other ids keep whatever checker the option already had.
                if (decoderOption.getId() == DecoderRegistry.DecoderType.EXO_HARADWARE_DECODER.getId()) {
                    decoderOption.setChecker(new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... extras) {
                            // The checker expects a Boolean as its first extra; with no extras it
                            // saves nothing and returns false.
                            if (extras.length == 0) return false;
                            Boolean b = (Boolean) extras[0];
                            PlayerPrefs.SingletonHolder.getInstance().setExoHardwareDecoderEnabled(b);
                            return true;
                        }
                    });
                } else if (decoderOption.getId() == DecoderRegistry.DecoderType.ALY_HARADWARE_DECODER.getId()) {
                    decoderOption.setChecker(new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... extras) {
                            if (extras.length == 0) return false;
                            Boolean b = (Boolean) extras[0];
                            PlayerPrefs.SingletonHolder.getInstance().setAlyHardwareDecoderEnabled(b);
                            return true;
                        }
                    });
                } else if (decoderOption.getId() == DecoderRegistry.DecoderType.IJK_HARADWARE_DECODER.getId()) {
                    decoderOption.setChecker(new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... extras) {
                            if (extras.length == 0) return false;
                            Boolean b = (Boolean) extras[0];
                            PlayerPrefs.SingletonHolder.getInstance().setIjkHardwareDecoderEnabled(b);
                            return true;
                        }
                    });
                }

                if (decoderOption.getId() == DecoderRegistry.DecoderType.IJK_H265_DECODER.getId()) {
                    decoderOption.setChecker(new PlayerOption.DecoderOption.Checker() {
                        @Override
                        public boolean check(Object... extras) {
                            if (extras.length == 0) return false;
                            Boolean b = (Boolean) extras[0];
                            PlayerPrefs.SingletonHolder.getInstance().setIjkH265DecoderEnabled(b);
                            return true;
                        }
                    });
                }

                // The checker is read once per row and captured by the switch listener.
                PlayerOption.DecoderOption.Checker checker = decoderOption.getChecker();
                // Tapping anywhere on the row toggles the switch, which in turn fires the listener
                // below.
                decoderOptionItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decoderOptionSwitch.toggle();
                    }
                });

                decoderOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An option without a checker still toggles visually but saves nothing.
                        if (checker != null) {
                            checker.check(isChecked);
                        }
                    }
                });
            }

            // If every decoder is disabled, an empty container is still returned, and the
            // extra-options row stays visible.
            container.setVisibility(View.VISIBLE);
            return container;
        }

        /**
         * Delegates to formatSize; used for the combined cache total.
         */
        public static String formatSizeText(double result) {
            return formatSize(result);
        }

        /**
         * Picks the largest unit from Byte to TB in which the value is at least 1, dividing by
         * 1024 at each step and rounding half-up to two decimals; TB is the top unit, so values at
         * or above 1024 GB stay in TB.
         */
        public static String formatSize(double s) {
            double kiloByte = s / 1024;
            if (kiloByte < 1) {
                // Values below 1024 are printed raw from the double, so 512 gives "512.0Byte".
                return s + "Byte";
            }

            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                // Double.toString gives BigDecimal the shortest decimal form rather than the
                // double's exact binary value, so rounding works on the printed digits; 1536 bytes
                // gives kiloByte 1.5 and "1.50KB".
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            }

            double gigaByte = megaByte / 1024;
            if (gigaByte < 1) {
                BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            }

            double teraBytes = gigaByte / 1024;
            if (teraBytes < 1) {
                BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            }
            BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
