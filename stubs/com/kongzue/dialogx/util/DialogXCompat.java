// Stands in for members of DialogX >= 0.0.50 that the served 0.0.49 lacks: a dialog's onShow/onDismiss(DialogXRunnable) and its numbered action runnables (setActionRunnable / callDialogAction), as static calls on the dialog.
package com.kongzue.dialogx.util;

import android.util.SparseArray;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.DialogXRunnable;

import java.util.Map;
import java.util.WeakHashMap;

public final class DialogXCompat {

    private static final Map<BaseDialog, SparseArray<DialogXRunnable<?>>> ACTIONS = new WeakHashMap<>();

    private DialogXCompat() {
    }

    public static MessageDialog onShow(MessageDialog dialog, DialogXRunnable<MessageDialog> runnable) {
        dialog.setDialogLifecycleCallback(chain(dialog.getDialogLifecycleCallback(), dialog.isShow(), runnable, null));
        return dialog;
    }

    public static MessageDialog onDismiss(MessageDialog dialog, DialogXRunnable<MessageDialog> runnable) {
        dialog.setDialogLifecycleCallback(chain(dialog.getDialogLifecycleCallback(), dialog.isShow(), null, runnable));
        return dialog;
    }

    public static CustomDialog onShow(CustomDialog dialog, DialogXRunnable<CustomDialog> runnable) {
        dialog.setDialogLifecycleCallback(chain(dialog.getDialogLifecycleCallback(), dialog.isShow(), runnable, null));
        return dialog;
    }

    public static CustomDialog onDismiss(CustomDialog dialog, DialogXRunnable<CustomDialog> runnable) {
        dialog.setDialogLifecycleCallback(chain(dialog.getDialogLifecycleCallback(), dialog.isShow(), null, runnable));
        return dialog;
    }

    /**
     * Keeps the callback already set and adds the runnables. 0.0.49 reports onShow again to a callback
     * set on a shown dialog; that repeat is not passed on to the earlier callback.
     */
    private static <D extends BaseDialog> DialogLifecycleCallback<D> chain(final DialogLifecycleCallback<D> previous,
                                                                           final boolean shown,
                                                                           final DialogXRunnable<D> onShow,
                                                                           final DialogXRunnable<D> onDismiss) {
        return new DialogLifecycleCallback<D>() {
            private boolean skipShow = shown;

            @Override
            public void onShow(D dialog) {
                if (previous != null && !skipShow) {
                    previous.onShow(dialog);
                }
                skipShow = false;
                if (onShow != null) {
                    onShow.run(dialog);
                }
            }

            @Override
            public void onDismiss(D dialog) {
                if (previous != null) {
                    previous.onDismiss(dialog);
                }
                if (onDismiss != null) {
                    onDismiss.run(dialog);
                }
            }
        };
    }

    public static <D extends BaseDialog> D setActionRunnable(D dialog, int actionId, DialogXRunnable<D> runnable) {
        synchronized (ACTIONS) {
            SparseArray<DialogXRunnable<?>> actions = ACTIONS.get(dialog);
            if (actions == null) {
                actions = new SparseArray<>();
                ACTIONS.put(dialog, actions);
            }
            actions.put(actionId, runnable);
        }
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public static <D extends BaseDialog> D callDialogAction(D dialog, int actionId) {
        DialogXRunnable<D> runnable;
        synchronized (ACTIONS) {
            SparseArray<DialogXRunnable<?>> actions = ACTIONS.get(dialog);
            runnable = actions == null ? null : (DialogXRunnable<D>) actions.get(actionId);
        }
        if (runnable != null) {
            runnable.run(dialog);
        }
        return dialog;
    }
}
