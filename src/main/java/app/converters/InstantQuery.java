/*
 * A TemporalQuery that extracts an Instant through Instant.from, which throws DateTimeException
 * when the accessor lacks instant fields.
 */
package app.converters;

import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class InstantQuery implements TemporalQuery<Instant> {

    @Override
    public final Instant queryFrom(TemporalAccessor accessor) {
        return Instant.from(accessor);
    }
}
