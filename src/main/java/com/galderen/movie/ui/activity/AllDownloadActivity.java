/*
 * Download center screen. It hosts DownloadPageFragment, adds a toolbar action that opens a dialog
 * for a new download, and plays finished downloads. A clicked item is played by passing its local
 * file path, URL-encoded into a LocalServer URL, to LocalPlayActivity. The new-download dialog is
 * an InputDialog for the URL. When it is shown, showUrlInput adds a second, optional name field
 * and takes over the OK button, so the task is built from both fields. Window insets are split so
 * the root pads the top and sides and the bottom inset is passed on to child views.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.k.library.videodownloader.view.DownloadPageFragment;
import com.k.library.videodownloader.view.DownloadedListFragment;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivityAllDownloadBinding;

import java.io.File;

import download.VideoDownloadManager;

import logging.Logger;

import download.DownloadTask;

import app.server3.LocalServer;

public class AllDownloadActivity extends BaseAppActivity<ActivityAllDownloadBinding>
        implements DownloadedListFragment.OnItemActionListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, AllDownloadActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_download;
    }

    @Override
    public void initView() {
        super.initView();

        // 设置工具栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        setTitle(R.string.download_center_title);
        // The fragment is added only when the container is empty. After recreation the restored
        // fragment stays and no second copy replaces it. commitAllowingStateLoss lets the commit
        // go ahead even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frameLayout, DownloadPageFragment.newInstance());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void applyInsetsPadding() {
        View rootView = this.rootView;
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new androidx.core.view.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Example: bars of left 0, top 80, right 0, bottom 120 give the root padding
                    // (0, 80, 0, 0), and children receive insets (0, 0, 0, 120). The top is
                    // therefore not padded twice, and the bottom is left for the content to
                    // handle.
                    androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // 根视图应用左、上、右系统栏内边距，底部内边距继续向下分发
                    AllDownloadActivity.this.rootView.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
                    return new WindowInsetsCompat.Builder(insets)
                            .setInsets(WindowInsetsCompat.Type.systemBars(), 
                                    androidx.core.graphics.Insets.of(systemBars.left, 0, systemBars.right, systemBars.bottom))
                            .build();
                }
            });
        }
    }

    @Override
    public void onItemClick(DownloadTask task, int position) {
        // A null task is ignored.
        if (task == null) return;
        String path = task.getFilePath();
        // A missing file is logged and reported with a toast instead of being played. Uri.encode
        // escapes the slashes and spaces in the path, so /sdcard/a b.mp4 becomes
        // %2Fsdcard%2Fa%20b.mp4 in the query.
        if (new File(path).exists()) {
            LocalPlayActivity.start(this, LocalServer.buildUrl(true, "file?path=" + Uri.encode(path)), task.getFileName());
        } else {
            Logger.e(getClass().getSimpleName(), "File = " + path + " is gone");
            ToastUtils.show(getString(R.string.download_center_unable_to_play));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.NONE is 0, so this item's id is 0, which is the id onOptionsItemSelected checks
        // for.
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "新建下载").setIcon(R.drawable.ic_round_add_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the id-0 item is handled here. The home/up button has its own id and falls through
        // to super.
        if (item.getItemId() == 0) {
            InputDialog inputDialog = new InputDialog("新建下载", "", "确定", "取消");
            inputDialog.setInputHintText("下载地址");
            inputDialog.setCancelable(false);
            inputDialog.setOkButtonClickListener(new OnInputDialogButtonClickListener<InputDialog>() {
                @Override
                public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                    // This callback never reads the name field. It names the task "新建下载 " followed
                    // by the result of TimeUtils.getNowString().
                    if (!TextUtils.isEmpty(inputStr)) {
                        String defaultFileName = TimeUtils.getNowString();
                        VideoDownloadManager.getInstance().addTask(new DownloadTask(inputStr, "", "新建下载 " + defaultFileName, ""));
                    }
                    return false;
                }
            });
            // The lifecycle callback is registered in the chain before show is called, and it
            // hands the dialog instance to showUrlInput.
            inputDialog.setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                @Override
                public void onShow(MessageDialog dialog) {
                    // The name field is added only once the dialog is shown, so the dialog's views
                    // exist when showUrlInput reads them.
                    super.onShow(dialog);
                    showUrlInput(dialog);
                }
            }).show();
            // Returning true marks the menu selection as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the dialog's custom box with an outlined TextInputLayout holding a one-line name
     * field styled like the dialog's own input, then replaces the positive button's click handler.
     * Any exception, for example a dialog view that is absent, is only printed, and the dialog
     * keeps whatever views were set up before the failure.
     */
    public final void showUrlInput(MessageDialog dialog) {
        try {
            MessageDialog.DialogImpl views = dialog.getDialogImpl();
            RelativeLayout messageLayout = views.boxCustom;
            EditText msgTv = views.txtInput;

            LinearLayout parent = new LinearLayout(dialog.getOwnActivity());
            parent.setOrientation(LinearLayout.VERTICAL);
            com.google.android.material.textfield.TextInputLayout textInputLayout = new com.google.android.material.textfield.TextInputLayout(dialog.getOwnActivity());
            textInputLayout.setHintEnabled(false);
            textInputLayout.setHintTextColor(msgTv.getHintTextColors());
            textInputLayout.setBoxBackgroundMode(com.google.android.material.textfield.TextInputLayout.BOX_BACKGROUND_OUTLINE);
            textInputLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            EditText editText = new EditText(textInputLayout.getContext());
            // getTextSize returns pixels, so the size is set in COMPLEX_UNIT_PX to match txtInput
            // exactly instead of being scaled again.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTv.getTextSize());
            editText.setTextColor(msgTv.getCurrentTextColor());
            editText.setHint("名称（可空）");
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setMaxLines(1);
            // The padding is copied from txtInput so the name text lines up with the URL text.
            editText.setPadding(msgTv.getPaddingLeft(), msgTv.getPaddingTop(), msgTv.getPaddingRight(), msgTv.getPaddingBottom());

            textInputLayout.addView(editText);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The margins are 20 dp on the left and right and 10 dp below, converted to pixels: at
            // density 3.0, 20 dp is 60 px and 10 dp is 30 px.
            layoutParams.setMargins(ConvertUtils.dp2px(20.0F),
                    0,
                    SizeUtils.dp2px(20.0F),
                    SizeUtils.dp2px(10.0F));

            parent.setLayoutParams(layoutParams);
            parent.addView(textInputLayout);

            // The box is emptied before the new layout is added, so it holds only this one child.
            messageLayout.setVisibility(View.VISIBLE);
            messageLayout.removeAllViews();
            messageLayout.addView(parent);

            views.btnSelectPositive.setOnClickListener(v -> {
                // Both inputs are trimmed. A whitespace-only URL counts as empty and returns
                // before dismiss, so the dialog stays open.
                String fileName = editText.getText().toString().trim();
                String url = msgTv.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("下载地址不能为空");
                    return;
                }
                // A blank name falls back to "新建下载 " followed by TimeUtils.getNowString(), which
                // gives the library's default formatted current time.
                if (!TextUtils.isEmpty(fileName)) {
                    VideoDownloadManager.getInstance().addTask(new DownloadTask(url, "", fileName, ""));
                } else {
                    String defaultFileName = TimeUtils.getNowString();
                    VideoDownloadManager.getInstance().addTask(new DownloadTask(url, "", "新建下载 " + defaultFileName, ""));
                }
                // The dialog is dismissed only after a task has been queued. The empty-URL branch
                // returns earlier and leaves the dialog open.
                dialog.dismiss();
            });
        } catch (Exception e) {
            // Failures are printed rather than rethrown, so a layout error never escapes the
            // dialog's show callback.
            e.printStackTrace();
        }
    }
}
