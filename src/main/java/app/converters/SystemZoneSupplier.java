/*
 * Supplies the JVM default time zone, read again on each get call.
 */
package app.converters;

import java.time.ZoneId;

import java.util.function.Supplier;

public final class SystemZoneSupplier implements Supplier<ZoneId> {

    @Override
    public final ZoneId get() {
        return ZoneId.systemDefault();
    }
}
