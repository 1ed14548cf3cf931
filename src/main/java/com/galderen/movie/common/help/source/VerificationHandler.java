/*
 * Handler that SourceVerificationHelp forwards to: it starts verification, sets stop-on-dismiss,
 * and verifies one source with a Boolean callback.
 */
package com.galderen.movie.common.help.source;

import android.content.Context;

import com.galderen.movie.common.rule.bean.MovieSource;

public interface VerificationHandler {

    void setStopOnDismiss(boolean stopOnDismiss);

    void startVerification();

    void verifySource(Context context, MovieSource source, SourceVerificationHelp.VerificationConsumer<Boolean> callback);
}
