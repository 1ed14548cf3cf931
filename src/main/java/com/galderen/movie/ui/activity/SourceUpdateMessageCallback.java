/*
 * Offers a newer movie-source list, queued by checkMovieSourceUpdate when the saved remote sources
 * differ from the new ones. With a server message it shows a confirm dialog and applies the update
 * only on OK. Without a message it applies the update at once. Applying means storing the new
 * version, saving the sources through FindRuleRepository, posting a SOURCE SubscriptionBean event
 * and showing a toast.
 */
package com.galderen.movie.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;

import java.util.List;

import app.movie.core.TaskQueue;
import app.model3.SubscriptionBean;
import app.remote.ApiResponse;

/**
* @file : SourceUpdateMessageCallback.java
* @brief : 影视源更新任务
*/
public class SourceUpdateMessageCallback implements TaskQueue.Runner{
    
    public final MainActivity activity;
    public final ApiResponse.Payload payload;
    public final int index;
    public final List sources;
    
    public SourceUpdateMessageCallback(MainActivity activity, ApiResponse.Payload payload, int index, List sources) {
        this.activity = activity;
        this.payload = payload;
        this.index = index;
        this.sources = sources;
    }
    
    @Override
    public void run(TaskQueue.Completable completable) {
        // The dialog takes a title, the server message and two button labels; only the OK button
        // gets a listener here.
        if (!TextUtils.isEmpty(payload.getMsg())) {
            MessageDialog dialog = new MessageDialog("\u7ad9\u6e90\u66f4\u65b0\u63d0\u793a", payload.getMsg(),
                    "\u66f4\u65b0", "\u53d6\u6d88");
            dialog.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                @Override
                public boolean onClick(MessageDialog dialog, View view) {
                    AppSettings.InstanceHolder.getInstance().setSourceVersion(SourceUpdateMessageCallback.this.index);
                    FindRuleRepository.saveAll(SourceUpdateMessageCallback.this.sources);
                    // The event tells subscribers that the source configuration changed, so they
                    // can reload the saved sources.
                    SubscriptionBean event = new SubscriptionBean(true);
                    event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                    event.post();
                    ToastUtils.showShort("\u7ad9\u6e90\u66f4\u65b0\u6210\u529f");
                    return false;
                }
            });
            // The task completes on any dismissal, after OK or cancel alike. After a cancel the
            // stored source version stays older, so a later check with the same remote version
            // queues this offer again.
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
            AppSettings.InstanceHolder.getInstance().setSourceVersion(index);
            FindRuleRepository.saveAll(sources);
            SubscriptionBean event = new SubscriptionBean(true);
            event.setKind(SubscriptionBean.ConfigKind.SOURCE);
            event.post();
            ToastUtils.showShort("\u7ad9\u6e90\u66f4\u65b0\u6210\u529f");
            completable.complete();
        }
    }
}
