// Stands in for the terminal SDK's Encrypt (cn.vcinema.terminal.security, not served): encryption of the uploaded logs.
package cn.vcinema.terminal.security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the 16-byte log key that the app's own vclog.security.PumpkinSecretKey names
 * (a placeholder in this tree); the receiver decrypts with the same key, then unzips.
 */
public class Encrypt {
    static final String LOG_KEY = "YOUR_AES_KEY_16B";

    public static byte[] encryptionLogInfoByByte(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LOG_KEY.getBytes("UTF-8"), "AES"));
        return cipher.doFinal(data);
    }
}
