/*
 * Lets a back press on the loading dialog cancel the search that runs after a source passes
 * verification. It holds the Disposable that the observer's onSubscribe received and disposes that
 * exact subscription.
 */
package com.galderen.movie.ui.fragment;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

import io.reactivex.disposables.Disposable;

public class SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver$WaitDialogCancelListener implements OnBackPressedListener<WaitDialog> {
    public final SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver observer;
    public final Disposable disposable;

    public SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver$WaitDialogCancelListener(SearchFragment$GroupItemClickListener$VerificationCallback$SearchObserver observer, Disposable disposable) {
        this.observer = observer;
        this.disposable = disposable;
    }

    @Override
    public boolean onBackPressed(WaitDialog dialog) {
        // Under RxJava rules, once this subscription is disposed the observer gets no later onNext
        // or onError for this search.
        disposable.dispose();
        return true;
    }
}
