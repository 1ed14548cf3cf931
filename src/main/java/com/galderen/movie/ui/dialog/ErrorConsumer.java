/*
 * An Rx error consumer that casts what it receives to Throwable and hands it to
 * ReplaceRuleDialogs.ReplaceRuleEditor.onParseJsFileError.
 */
package com.galderen.movie.ui.dialog;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ReplaceRuleDialogs.ReplaceRuleEditor.onParseJsFileError((Throwable) obj);
    }

    public ErrorConsumer(int i) {
    }
}
