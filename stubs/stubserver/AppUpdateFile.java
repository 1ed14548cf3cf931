// Stands in for the other version's update mirror: the file that its self-update downloads, and the MD5 that the version answer names for it.
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The bytes served at base + "downloads/{name}" (no installable package: installing is Android's),
 * and their MD5 in the lowercase hex that the app compares its download with.
 */
public class AppUpdateFile {
    static byte[] bytes(String name) {
        return ("stand-in update package " + name).getBytes(StandardCharsets.UTF_8);
    }

    static String md5(String name) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes(name));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
