/*
 * Builds a VerificationConsumer that passes each value to first and then to second; calling
 * andThen on the result wraps it again, so chains of any length run in order.
 */
package com.galderen.movie.common.help.source;

import java.util.Objects;

public final class VerificationConsumers {

    @SuppressWarnings({"unchecked", "RedundantCast", "RedundantSuppression"})
    public static SourceVerificationHelp.VerificationConsumer andThen(final SourceVerificationHelp.VerificationConsumer first, final SourceVerificationHelp.VerificationConsumer second) {
        // A null second is rejected here, before any value is passed.
        Objects.requireNonNull(second);
        return new SourceVerificationHelp.VerificationConsumer<Object>() {
            @Override
            public SourceVerificationHelp.VerificationConsumer<Object> andThen(SourceVerificationHelp.VerificationConsumer<? super Object> after) {
                return VerificationConsumers.andThen(this, after);
            }

            @Override
            public void accept(Object original) {
                first.accept(original);
                second.accept(original);
            }
        };
    }

}
