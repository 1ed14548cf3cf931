/*
 * Shows a verification dialog for a movie source and then reports, through a callback on the UI
 * thread, whether a cookie exists for that source once the user is done. All state is static and
 * shared by every instance: the current dialog, a confirmation flag, the background task and the
 * thread it runs on. verifySource clears the source's cookie, shows the dialog and starts a pooled
 * task that parks until startVerification sets the flag and unparks it. Dismissing the dialog
 * calls startVerification, and setStopOnDismiss tears down the dialog and the task from any
 * earlier run.
 */
package app.movie.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.help.source.VerificationHandler;
import com.galderen.movie.common.help.source.SourceVerificationHelp;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.ui.dialog.SourceVerificationDialogs;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import logging.Logger;

public class VerificationDialogHandler implements VerificationHandler {

    public static CustomDialog dialog;
    public static final long TIMEOUT_NANOS = TimeUnit.MINUTES.toNanos(1);
    public static volatile boolean userConfirmed = false; // 标志位，表示是否已经确认
    public static volatile Thread waitingThread = null; // 等待的线程
    public static volatile Future<?> waitTask = null;

    public VerificationDialogHandler() {

    }

    public static Thread getWaitingThread() {
        return waitingThread;
    }

    public static boolean isUserConfirmed() {
        return userConfirmed;
    }

    public static void setWaitingThread(Thread t) {
        waitingThread = t;
    }

    public static long getTimeoutNanos() {
        return TIMEOUT_NANOS;
    }

    @Override
    public void verifySource(Context activity, MovieSource source, final SourceVerificationHelp.VerificationConsumer<Boolean> verificationConsumer) {
        // Tearing down first keeps a dialog and wait task from a previous call from overlapping
        // with this one, and the old dialog is dismissed with a plain callback so its dismissal
        // confirms nothing.
        setStopOnDismiss(false);

        userConfirmed = false;

        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // A source that does not need verification, or has no verification URL, gets no dialog and
        // no callback.
        if(source.isNeedVerification() && !TextUtils.isEmpty(source.getVerificationUrl())) {
            final String sourceUrl = source.getMovieSourceUrl();

            // 清除该源的Cookie
            AppDatabaseProvider.getAppDatabase().getCookieBeanDao().delete(sourceUrl);

            // 弹窗
            dialog = SourceVerificationDialogs.createSourceVerificationDialog(source, source.getVerificationUrl());

            dialog.setOnBackPressedListener(new OnBackPressedListener<CustomDialog>() {
                @Override
                public boolean onBackPressed(CustomDialog d) {
                    // In DialogX, returning true lets the back press close the dialog, so back
                    // closes it only while the soft keyboard is hidden.
                    return !KeyboardUtils.isSoftInputVisible(d.getOwnActivity());
                }
            });
            dialog.setDialogLifecycleCallback(new BaseDialogLifecycleCallback<CustomDialog>(true) {
                @Override
                public void onDismiss(CustomDialog dialog) {
                    super.onDismiss(dialog);

                    // 线程被解除阻塞，并继续执行其它操作
                    startVerification();

                    // The wait task is cancelled only after the flag is set; the dialog is not
                    // dismissed again because it is already closing.
                    setStopOnDismiss(true);
                }
            });
            dialog.show();

            waitTask = ThreadUtils.getCachedPool().submit(new Runnable() {
                @Override
                public void run() {
                    // The thread is recorded so that startVerification knows which thread to
                    // unpark.
                    setWaitingThread(Thread.currentThread());

                    boolean logged = false;

                    while(!isUserConfirmed()) { // 循环检查标志位
                        // 任务已被取消，直接退出
                        if(Thread.currentThread().isInterrupted()) {
                            return;
                        }

                        // 用户未确认，继续等待
                        if(!logged) {
                            Logger.i("等待用户操作...");
                            logged = true; // 只记录一次日志
                        }

                        // Each park lasts at most one minute, after which the flag and the
                        // interrupt state are checked again; a spurious wakeup just goes round the
                        // loop again.
                        LockSupport.parkNanos(getWaitingThread(), getTimeoutNanos());
                    }

                    // A cookie stored for the source URL during verification counts as success,
                    // and no cookie reports false.
                    if(AppDatabaseProvider.getAppDatabase().getCookieBeanDao().get(sourceUrl) == null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(verificationConsumer != null) {
                                    verificationConsumer.accept(false);
                                }
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(verificationConsumer != null) {
                                    verificationConsumer.accept(true);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void setStopOnDismiss(boolean stopOnDismiss) {
        if(!stopOnDismiss) {
            if(dialog != null) {
                // Swapping in a plain callback before dismissing keeps the old onDismiss from
                // calling startVerification.
                dialog.setDialogLifecycleCallback(new BaseDialogLifecycleCallback<>(true));
                dialog.dismiss();
                dialog = null;
            }
        }

        if(waitTask != null) {
            // cancel(true) interrupts a running wait task, and a loop that is still waiting sees
            // the interrupt and returns without calling the consumer.
            waitTask.cancel(true);
            waitTask = null;
        }

        waitingThread = null;
    }

    @Override
    public void startVerification() {
        // The flag is written before unparking so the woken thread sees it; if unpark comes first,
        // the thread's next park returns at once. When no waiting thread is recorded, unpark
        // receives null and does nothing.
        userConfirmed = true;
        LockSupport.unpark(getWaitingThread());
    }

    public VerificationDialogHandler(int i) {

    }
}
