/*
 * Lets the user enter WebDav address, account, password and directory, and starts backups to that
 * server and restores from it. The fragment keeps the values in the "web_dav_config" preference
 * file. Each change to one of the four keys reconnects through WebDavBackup.connect on a single
 * background thread and rebuilds that key's summary from WebDavConfig. Backup goes through a
 * confirmation dialog to runBackup. Restore goes through showBackupList, which loads the server
 * list on the IO pool and shows it with BackupListAdapter; picking an item and confirming calls
 * restoreBackup. Each of the three long tasks shows a wait dialog, and a back press on it cancels
 * that task.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.util.ThemeUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivityBackupRestoreBinding;

import java.util.List;

import com.kongzue.dialogx.util.InputInfo;

import app.sort.WebDavConfig;
import webdav.WebDavBackup;

import app.dialog.util.BaseAdjustedDialog;

import remote.Named;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.model3.EmptyConfig;

/**
 * Places the settings fragment in R.id.settings, sets the toolbar as action bar and pads the root
 * for system bars; all WebDav behaviour is in SettingsFragment.
 */
public class BackupRestoreActivity extends BaseAppActivity<ActivityBackupRestoreBinding> {

    /**
     * Uses a plain intent with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BackupRestoreActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backup_restore;
    }

    @Override
    public void initArgs(@Nullable Bundle arguments) {
        // The transaction runs only when arguments is null; replace leaves one SettingsFragment in
        // the container.
        if (arguments == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar becomes the support action bar first, so the up arrow enabled next belongs
        // to it.
        setSupportActionBar(findViewById(R.id.toolbar));
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void applyInsetsPadding() {

        // Without a rootView no listener is set and no padding is applied.
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // The root takes the left, top and right bar sizes but no bottom padding. The
                    // insets passed on have top 0 and keep the bottom, so the fragment's list can
                    // pad itself. Example: bars (0, 80, 0, 48) give root padding (0, 80, 0, 0),
                    // and children receive (0, 0, 0, 48).
                    rootView.setPadding(bars.left, bars.top, bars.right, 0);
                    return new WindowInsetsCompat.Builder(insets).setInsets(
                            WindowInsetsCompat.Type.systemBars(), Insets.of(bars.left, 0, bars.right, bars.bottom)).build();
                }
            });
        }

    }

    /**
     * Preference screen for the WebDav settings. The three task fields keep the latest list,
     * restore and backup tasks so that each new run can first pass the previous one to
     * ThreadUtils.cancel.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Null until the first list load; showBackupList replaces it on every run.
         */
        public ThreadUtils.SimpleTask<List<Named>> listTask;
        public ThreadUtils.SimpleTask<String> restoreTask;
        public ThreadUtils.SimpleTask<String> backupTask;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Set before inflation, so the preferences inflated next read and write the
            // "web_dav_config" file and not the default one.
            getPreferenceManager().setSharedPreferencesName("web_dav_config");
            setPreferencesFromResource(R.xml.webdav_preferences, rootKey);
            // Paired with the unregister in onDestroy; while registered, edits to the four WebDav
            // keys reach onSharedPreferenceChanged.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            EditTextPreference url = findPreference("web_dav_url");
            if (url != null) {
                url.setDefaultValue("https://dav.jianguoyun.com/dav/");
                // The shown text comes from WebDavConfig, not from the XML default.
                url.setText(WebDavConfig.getUrl());
            }
            EditTextPreference password = findPreference("web_dav_password");
            if (password != null) {
                password.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
                    @Override
                    public void onBindEditText(@NonNull EditText editText) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Puts the cursor after any existing text.
                        editText.setSelection(editText.getText().length());
                    }
                });
            }
            EditTextPreference dir = findPreference("web_dav_dir");
            if (dir != null) {
                dir.setDefaultValue("StrawberryMovie");
                dir.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
                    @Override
                    public void onBindEditText(@NonNull EditText editText) {
                        // Each bind refills the field from WebDavConfig.getDir(), not from the
                        // preference's stored text.
                        editText.setText(WebDavConfig.getDir());
                        editText.setSelection(editText.getText().length());
                    }
                });
                dir.setText(WebDavConfig.getDir());
            }
            Preference backup = findPreference("web_dav_backup");
            if (backup != null) {
                backup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Only with a configured server does the confirmation appear; otherwise a
                        // toast tells the user to configure WebDav first.
                        boolean configured = WebDavBackup.isConfigured();
                        if (configured) {
                            MessageDialog.build()
                                    .setTitle("备份提示")
                                    .setMessage("继续备份将会覆盖服务器上今天的备份（如果存在）。是否备份？")
                                    .setOkButton("备份", new OnDialogButtonClickListener<MessageDialog>() {
                                        @Override
                                        public boolean onClick(MessageDialog dialog, View v) {
                                            runBackup();
                                            return false;
                                        }
                                    }).setCancelButton("取消").show();
                        } else {
                            ToastUtils.showShort("WebDav 未配置，请先配置 WebDav");
                        }
                        // Returning false marks the click as not handled by this listener.
                        return false;
                    }
                });
            }
            Preference restore = findPreference("web_dav_restore");
            if (restore != null) {
                restore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showBackupList();
                        return false;
                    }
                });
            }

            // Summaries start from WebDavConfig values, then one connect runs with the current
            // settings.
            updateSummary("web_dav_url");
            updateSummary("web_dav_account");
            updateSummary("web_dav_password");
            updateSummary("web_dav_dir");
            initWebDav();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pairs with the registration in onCreatePreferences, so no change callbacks reach a
            // destroyed fragment.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView listView = getListView();
            if (listView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(listView, new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                        // The bottom bar size arrives here because the activity's listener kept it
                        // in the insets it passed down.
                        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), bottom);
                        // With clipToPadding off, rows scroll through the bottom padding, yet the
                        // last row can still scroll clear of the navigation bar.
                        listView.setClipToPadding(false);
                        return insets;
                    }
                });
            }
        }

        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            // Every EditTextPreference opens a DialogX InputDialog instead of the built-in dialog;
            // other preference types go to super.
            if (preference instanceof EditTextPreference) {

                String text = ((EditTextPreference) preference).getText();
                // A key containing "password" in any case counts as a password, so
                // "web_dav_password" is masked both in input and in its summary.
                boolean isPassword = preference.getKey().toLowerCase().contains("password");

                InputDialog dialog = InputDialog.build()
                        .setTitle(preference.getTitle())
                        .setInputText(text);
                InputInfo inputInfo = new InputInfo();
                // A password is typed as masked text, anything else as plain text.
                inputInfo.setInputType(isPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                dialog.setInputInfo(inputInfo).setOkButton("确定", new OnInputDialogButtonClickListener<InputDialog>() {
                            @Override
                            public boolean onClick(InputDialog dialog, View v, String inputStr) {
                                // Nothing is saved unless the preference's change listener accepts
                                // the value. setText then persists it, which fires
                                // onSharedPreferenceChanged, so initWebDav and updateSummary run
                                // for that key as well.
                                if (preference.callChangeListener(inputStr)) {
                                    if (!isPassword) {
                                        preference.setSummary(inputStr);
                                    } else {
                                        // The summary shows the password as mask characters of the
                                        // same length.
                                        preference.setSummary(PasswordTransformationMethod.getInstance().getTransformation(inputStr, null));
                                    }
                                    ((EditTextPreference)preference).setText(inputStr);
                                }
                                return false;
                            }
                        })
                        .setCancelButton("取消")
                        .show();
                // Returning here keeps super from also opening the built-in dialog.
                return;
            }
            super.onDisplayPreferenceDialog(preference);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, @Nullable String key) {
            // The key can be null, for example when the whole file is cleared; then nothing
            // happens.
            if (key != null) {
                switch (key) {
                    case "web_dav_password":
                    case "web_dav_dir":
                    case "web_dav_url":
                    case "web_dav_account":
                        // Reconnect first, then refresh the summary, for each of the four WebDav
                        // keys.
                        initWebDav();
                        updateSummary(key);
                        break;
                }
            }
        }

        /**
         * Each call makes a new task on ThreadUtils' single-thread executor, so several quick
         * changes connect one after another, never at once. The result is ignored.
         */
        public final void initWebDav() {
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    WebDavBackup.connect();
                    return null;
                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        }

        /**
         * Reads the saved value from WebDavConfig, not from the preference. An empty value shows a
         * hint, except the directory, which shows the same name used as its default. A password
         * "abc" shows three mask characters.
         */
        public final void updateSummary(String preKey) {
            Preference preference = findPreference(preKey);
            if (preference == null) {
                return;
            }
            // Any key other than the four WebDav keys leaves the summary unchanged.
            switch (preference.getKey()) {
                case "web_dav_url": {
                    String url = WebDavConfig.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        preference.setSummary("输入 WebDav 服务器地址");
                    } else {
                        preference.setSummary(url);
                    }
                    break;
                }

                case "web_dav_dir": {
                    String dir = WebDavConfig.getDir();
                    if (TextUtils.isEmpty(dir)) {
                        preference.setSummary("StrawberryMovie");
                    } else {
                        preference.setSummary(dir);
                    }
                    break;
                }
                case "web_dav_password": {
                    String dir = WebDavConfig.getPassword();
                    if (TextUtils.isEmpty(dir)) {
                        preference.setSummary("输入 WebDav 授权码");
                    } else {
                        preference.setSummary(PasswordTransformationMethod.getInstance().getTransformation(dir, null));
                    }
                    break;
                }
                case "web_dav_account": {
                    String account = WebDavConfig.getAccount();
                    if (TextUtils.isEmpty(account)) {
                        preference.setSummary("输入 WebDav 账号");
                    } else {
                        preference.setSummary(account);
                    }
                    break;
                }

            }
        }

        /**
         * The last list task is passed to ThreadUtils.cancel before a new one takes its place. When WebDav is
         * not configured, only a toast is shown.
         */
        public final void showBackupList() {
            // The cancel runs before the configured check, so a pending list task is passed to
            // cancel even when only the toast follows.
            ThreadUtils.cancel(listTask);

            boolean configured = WebDavBackup.isConfigured();
            if (configured) {
                 // The task overrides run to show the wait dialog, loads on the IO pool and builds
                 // the list dialog in onSuccess.
                 listTask = new ThreadUtils.SimpleTask<List<Named>>() {

                     @Override
                     public void onFail(Throwable t) {
                         super.onFail(t);
                         // On failure the wait dialog closes and the exception message is shown in
                         // a dialog.
                         WaitDialog.dismiss();
                         MessageDialog.build().setTitle("提示")
                                 .setMessage(t.getMessage())
                                 .setOkButton("确定")
                                 .show();
                     }

                     @Override
                     public List<Named> doInBackground() throws Throwable {
                         // Connects with the current settings right before listing, so recent
                         // edits apply even if an earlier initWebDav is still queued.
                         WebDavBackup.connect();
                         return WebDavBackup.listBackups();
                     }

                     @Override
                     public void onSuccess(List<Named> result) {
                         WaitDialog.dismiss();
                         // A null or empty result shows a "no backups" notice and no list.
                         if (result == null || result.isEmpty()) {
                             MessageDialog.build()
                                     .setTitle("提示")
                                     .setMessage("WebDav 没有备份文件")
                                     .setOkButton("确定")
                                     .show();
                             return;
                         }

                         // The list view is built in code and given a generated id, since it comes
                         // from no layout.
                         RecyclerView recyclerView = new RecyclerView(requireContext());
                         recyclerView.setId(View.generateViewId());
                         recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

                         MessageDialog dialog = MessageDialog.build().setTitle("备份列表");
                         // bindView sets up the list: full width, wrapped height, a vertical
                         // LinearLayoutManager and a BackupListAdapter over result.
                         BaseAdjustedDialog<MessageDialog> bindCallback = new BaseAdjustedDialog<MessageDialog>(recyclerView) {
                                     @Override
                                     public void bindView(MessageDialog contentCustomDialog, View controlView) {
                                         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                         recyclerView.setLayoutParams(layoutParams);
                                         recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                                         BaseQuickAdapter<Named, BaseViewHolder> adapter = new BackupListAdapter(result);

                                         adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                                                 // The adapter is typed by wildcard here, so the item
                                                 // is cast back to Named.
                                                 Named item = (Named) adapter.getItem(position);

                                                 // A null item shows no restore prompt; the list
                                                 // dialog's dismiss is called at once.
                                                 if (item != null) {
                                                     MessageDialog.build().setTitle("恢复提示")
                                                             .setMessage("继续恢复将覆盖本地数据，是否恢复？")
                                                             .setOkButton("恢复", new OnDialogButtonClickListener<MessageDialog>() {
                                                                 @Override
                                                                 public boolean onClick(MessageDialog dialog, View v) {
                                                                     // The restore starts first, then the list dialog is
                                                                     // closed.
                                                                     restoreBackup(item);
                                                                     contentCustomDialog.dismiss();
                                                                     return false;
                                                                 }
                                                             }).setCancelButton("取消").show();
                                                 } else {
                                                     contentCustomDialog.dismiss();
                                                 }


                                             }
                                         });
                                         recyclerView.setAdapter(adapter);
                                         // Starts the list at its first row.
                                         recyclerView.scrollToPosition(0);
                                     }
                                 };
                         bindCallback.adjustEnabled = true;
                         // The value from ScreenUtils.getScreenHeight() is scaled by 0.5 and passed to setMaxHeight
                         // on the list dialog.
                         dialog.setCustomView(bindCallback).setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.5f)).show();


                     }

                     @Override
                     public void run() {
                         // The wait dialog is shown before super.run(), so it is already up while
                         // the list loads. Its callback cancels this task.
                         WaitDialog.show("加载中...").setOnBackPressedListener(new com.kongzue.dialogx.interfaces.OnBackPressedListener<WaitDialog>() {
                             @Override
                             public boolean onBackPressed(WaitDialog dialog) {
                                 // Cancels this list task itself, not whatever listTask holds
                                 // later.
                                 cancel();
                                 return true;
                             }
                         });
                         super.run();
                     }
                 };
                 // Runs on the IO pool; run() shows the wait dialog before the work starts.
                 ThreadUtils.executeByIo(listTask);

            } else {
                // Without a configured server no task is made and no dialog is shown.
                ToastUtils.showShort("WebDav 未配置，请先配置 WebDav");
            }
        }

        /**
         * The previous backupTask is passed to ThreadUtils.cancel before a new one is made.
         */
        public final void runBackup() {
            ThreadUtils.cancel(backupTask);
            WaitDialog.show("备份中...").setOnBackPressedListener(new com.kongzue.dialogx.interfaces.OnBackPressedListener<WaitDialog>() {
                @Override
                public boolean onBackPressed(WaitDialog dialog) {
                    // Reads backupTask when back is pressed, so it cancels the task assigned just
                    // below.
                    ThreadUtils.cancel(backupTask);
                    ToastUtils.showShort("备份已取消");
                    return true;
                }
            });
            // The task is created here and handed to ThreadUtils.executeByIo only after being stored.
            // This way the wait-dialog callback can always reach it through the field.
            backupTask = WebDavBackup.backup(requireContext(), new Function1<String, Unit>() {
                @Override
                public Unit invoke(String result) {
                    // Closes the wait dialog after 300 ms, then shows a success toast.
                    WaitDialog.dismiss(300L);
                    ToastUtils.showShort("备份成功");
                    return null;
                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    WaitDialog.dismiss();
                    // Shows the error's message in a dialog with one OK button.
                    MessageDialog.show("备份失败", throwable.getMessage())
                            .setOkButton("确定");
                    return null;
                }
            });
            ThreadUtils.executeByIo(backupTask);
        }

        /**
         * Works the same way as runBackup: the old restoreTask goes to ThreadUtils.cancel, and the wait
         * dialog's callback reads the field later. The backup is chosen by item.getName().
         */
        public final void restoreBackup(Named item) {
            ThreadUtils.cancel(restoreTask);
            WaitDialog.show("恢复中...").setOnBackPressedListener(new com.kongzue.dialogx.interfaces.OnBackPressedListener<WaitDialog>() {
                @Override
                public boolean onBackPressed(WaitDialog dialog) {
                    // Reads restoreTask at press time, so it cancels the task assigned below.
                    ThreadUtils.cancel(restoreTask);
                    ToastUtils.showShort("恢复已取消");
                    return true;
                }
            });
            // The backup is picked by name only; other Named fields play no part.
            restoreTask = WebDavBackup.restore(item.getName(), new Function1<String, Unit>() {
                @Override
                public Unit invoke(String result) {
                    WaitDialog.dismiss(300L);
                    // On success, EmptyConfig(0).post() runs right after the wait dialog's
                    // dismiss(300L) call.
                    new EmptyConfig(0).post();
                    return null;
                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    // The wait dialog closes at once and the error's message is shown.
                    WaitDialog.dismiss();
                    MessageDialog.show("恢复失败", throwable.getMessage())
                            .setOkButton("确定");
                    return null;
                }
            });
            ThreadUtils.executeByIo(restoreTask);
        }

    }

    /**
     * Binds each Named backup to the platform two-line row: the name on top and its modified time,
     * relative to now, below.
     */
    public static class BackupListAdapter extends BaseQuickAdapter<Named, BaseViewHolder> {

        public BackupListAdapter() {
            // Passes null data to the list constructor.
            this(null);
        }

        public BackupListAdapter(@Nullable List<Named> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, Named item) {
            Context context = holder.itemView.getContext();
            // Falls back to 0 when the theme lacks the attribute; setBackgroundResource(0) then
            // clears the background.
            int resourceId = ThemeUtils.getAttrResId(context, R.attr.selectableItemBackground, 0);
            holder.itemView.setBackgroundResource(resourceId);
            TextView text1 = (TextView) holder.getView(android.R.id.text1);
            TextView text2 = (TextView) holder.getView(android.R.id.text2);
            text1.setText(item.getName());
            // getModifiedTime is formatted as a span from now, not as an absolute date.
            text2.setText("修改时间：" + TimeUtils.getFriendlyTimeSpanByNow(item.getModifiedTime()));
        }
    }

}
