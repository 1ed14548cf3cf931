package com.galderen.movie.ui.fragment;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.o000oOoO_2;

import o0O00o0O.OooO0o_2;

/**
 * Disposes the search subscription when the wait dialog is cancelled, so a late result is not
 * applied.
 */
public class SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver$WaitDialogCancelListener implements o000oOoO_2<WaitDialog> {
    public final SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver observer;
    public final OooO0o_2 disposable;

    public SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver$WaitDialogCancelListener(SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver observer, OooO0o_2 disposable) {
        this.observer = observer;
        this.disposable = disposable;
    }

    @Override
    public boolean OooO00o(WaitDialog dialog) {
        disposable.dispose();
        return true;
    }
}
