/*
 * Offers a newer parser list, queued by checkParserUpdate when the saved remote parsers differ
 * from the new ones. With a server message it shows a confirm dialog and applies the update only
 * when OK is pressed. Without a message it applies the update at once. Applying means storing the
 * new version, saving the list through ParseRepository and showing a toast.
 */
package com.galderen.movie.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;

import java.util.List;

import app.movie.core.TaskQueue;
import app.remote.ApiResponse;

/**
* @file : ParseUpdateMessageCallback.java
* @brief : 解析更新提示任务回调处理
*/
public class ParseUpdateMessageCallback implements TaskQueue.Runner{

    public final MainActivity activity;
    public final ApiResponse.Payload payload;
    public final int index;
    public final List parsers;

    public ParseUpdateMessageCallback(MainActivity activity, ApiResponse.Payload payload, int index, List parsers) {
        this.activity = activity;
        this.payload = payload;
        this.index = index;
        this.parsers = parsers;
    }

    @Override
    public void run(TaskQueue.Completable completable) {
        // The dialog takes a title, the server message and two button labels; only the OK button
        // gets a listener here.
        if (!TextUtils.isEmpty(payload.getMsg())) {
            MessageDialog dialog = new MessageDialog("\u89e3\u6790\u66f4\u65b0\u63d0\u793a", payload.getMsg(),
                    "\u66f4\u65b0", "\u53d6\u6d88");
            dialog.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                @Override
                public boolean onClick(MessageDialog dialog, View view) {
                    AppSettings.InstanceHolder.getInstance().setParserVersion(ParseUpdateMessageCallback.this.index);
                    ParseRepository.saveAll(ParseUpdateMessageCallback.this.parsers);
                    ToastUtils.showShort("\u89e3\u6790\u66f4\u65b0\u6210\u529f");
                    return false;
                }
            });
            // The task completes on any dismissal, after OK or cancel alike. After a cancel the
            // stored version stays older, so a later check with the same remote version queues
            // this offer again.
            dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                @Override
                public void onDismiss(MessageDialog dialog1) {
                    super.onDismiss(dialog1);
                    completable.complete();
                }
            }).show(activity);
        } else {
            // An empty message skips the dialog and runs the same steps as the OK button, then
            // completes the task.
            AppSettings.InstanceHolder.getInstance().setParserVersion(index);
            ParseRepository.saveAll(parsers);
            ToastUtils.showShort("\u89e3\u6790\u66f4\u65b0\u6210\u529f");
            completable.complete();
        }
    }
}
