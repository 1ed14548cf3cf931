/*
 * Adds the title's hash (zero when null) to two given hashes, wrapping on overflow.
 */
package app.media.model;

import java.util.Objects;

public final class HashUtils {
    public static int combinedHash(String title, int hash1, int hash2) {
        return Objects.hashCode(title) + hash1 + hash2;
    }
}
