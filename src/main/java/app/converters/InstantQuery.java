package app.converters;

import j$.time.Instant;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalQuery;

/**
 * Throws DateTimeException when the accessor lacks the epoch-second or nano-of-second fields.
 */
public final class InstantQuery implements TemporalQuery<Instant> {

    @Override
    public final Instant queryFrom(TemporalAccessor accessor) {
        return Instant.from(accessor);
    }
}
