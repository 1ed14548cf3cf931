/*
 * Wraps a ready-made Dialog in a DialogFragment so a FragmentManager can show it.
 * newInstanceWithListener checks the dialog is non-null, clears its cancel and dismiss listeners,
 * and stores it with an optional cancel listener. onCreateDialog later hands the stored dialog to
 * the framework, and onCancel forwards a cancellation to the stored listener when there is one.
 */
package app.accountpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import common.internal.Preconditions2;

public class DialogWrapperFragment extends DialogFragment {
    @Nullable
    public Dialog alertDialog = null;
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener;

    public DialogWrapperFragment() {}

    @androidx.annotation.NonNull
    public static DialogWrapperFragment newInstance(
        @androidx.annotation.NonNull Dialog dialog) {
        return newInstanceWithListener(dialog, null);
    }

    @androidx.annotation.NonNull
    public static DialogWrapperFragment newInstanceWithListener(
        @androidx.annotation.NonNull Dialog dialog,
        @Nullable DialogInterface.OnCancelListener cancelListener) {
        DialogWrapperFragment dialogWrapperFragment = new DialogWrapperFragment(0);
        Dialog checkedDialog = Preconditions2.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing these leaves the fragment's own onCancel as the route by which a cancellation
        // reaches the caller's listener.
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        dialogWrapperFragment.dialog = checkedDialog;
        if (cancelListener != null) {
            dialogWrapperFragment.cancelListener = cancelListener;
        }
        return dialogWrapperFragment;
    }

    @Override
    public void onCancel(@androidx.annotation.NonNull DialogInterface dialogInterface) {
        // forward the cancellation to the listener
        if(cancelListener != null)
            cancelListener.onCancel(dialogInterface);
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        // A fragment created through the no-argument constructor has no dialog. It then turns off
        // dialog showing and returns a blank AlertDialog, built once on the activity, so the
        // framework still receives a non-null Dialog.
        if (dialog == null) {
            setShowsDialog(false);
            if (alertDialog == null) {
                alertDialog =
                        (new AlertDialog.Builder(Preconditions2.checkNotNull(getActivity()))).create();
            }
            return alertDialog;
        }
        return dialog;
    }

    @Override
    public void show(@androidx.annotation.NonNull FragmentManager fragmentManager, @Nullable String str) {
        super.show(fragmentManager, str);
    }

    /**
     * Behaves like the no-argument constructor because the int is not read;
     * newInstanceWithListener uses this one.
     */
    public DialogWrapperFragment(int i) {}
}
