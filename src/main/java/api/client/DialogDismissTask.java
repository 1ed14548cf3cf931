/*
 * Task that runs the owner's helper OooOOOo step and then dismisses the dialog.
 */
package api.client;

import android.app.Dialog;

public final class DialogDismissTask extends BaseTask {
    public final ErrorResolutionRunnable owner;
    public final Dialog dialog;

    public DialogDismissTask(ErrorResolutionRunnable owner, Dialog dialog) {
        super(0);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // api.client.BaseTask
    public final void execute() {
        this.owner.helper.OooOOOo();
        // The isShowing check skips dismissing a dialog that is already closed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
