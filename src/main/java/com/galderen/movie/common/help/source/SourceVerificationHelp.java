/*
 * Static entry point for source verification that forwards calls to the single VerificationHandler
 * set through setVerificationHelpImpl. Each forwarding method first calls checkImplemented, so
 * with no handler set the user sees a toast and the call does nothing else.
 */
package com.galderen.movie.common.help.source;

import android.content.Context;

import androidx.core.util.Consumer;

import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.util.ToastUtils;

public class SourceVerificationHelp {
    /**
     * Public and static, so it can also be replaced by direct assignment; one handler serves all
     * callers.
     */
    public static VerificationHandler verificationHelpImpl;

    public static void startVerification() {
        checkImplemented();
        if (verificationHelpImpl != null) verificationHelpImpl.startVerification();
    }

    public interface VerificationConsumer<T> extends Consumer<T> {

        SourceVerificationHelp.VerificationConsumer<T> andThen(SourceVerificationHelp.VerificationConsumer<? super T> after);
    }

    public static void checkImplemented() {
        if (verificationHelpImpl == null) ToastUtils.show("Verification is not implemented");
    }

    public static void setVerificationHelpImpl(VerificationHandler verificationHelpImpl) {
        SourceVerificationHelp.verificationHelpImpl = verificationHelpImpl;
    }

    public static void verifySource(Context context, MovieSource source, VerificationConsumer<Boolean> callback) {
        checkImplemented();
        // With no handler set, callback is never invoked.
        if (verificationHelpImpl != null) verificationHelpImpl.verifySource(context, source, callback);
    }

    public static void setStopOnDismiss(boolean b) {
        checkImplemented();
        if (verificationHelpImpl != null)  verificationHelpImpl.setStopOnDismiss(b);
    }
}
