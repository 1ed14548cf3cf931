/*
 * Encrypts strings with AES in CBC mode with PKCS7 padding, and decrypts a packed text form.
 * encryptWithRandomKey creates a new random key and 16-byte IV for each message and returns the
 * hex of key, IV and cipher text joined together. decryptToString and decryptToBytes reverse that
 * by passing the bytes of such a string to decryptPacked, which splits them by position. Failures
 * come back as null rather than as exceptions.
 */
package app.storage;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static final String ALGORITHM = "AES";
    public static final boolean ENABLED = true;

    // 加密方法
    public static byte[] encryptAes(String message, byte[] raw, byte[] ivRaw) {
        String alg = "AES/CBC/PKCS7Padding";
        try {
            // getBytes uses the platform default charset while decryptToString decodes as UTF-8,
            // so a round trip matches only when that default is UTF-8.
            return EncryptUtils.encryptAES(message.getBytes(), raw, alg, ivRaw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Layout: 32 hex chars key, 32 hex chars iv, then hex cipher text
    public static byte[] decryptPacked(byte[] packedBytes) {
        try {
            InputStream inStream = new ByteArrayInputStream(packedBytes);
            // The first 32 characters are the hex of a 16-byte key, so a round trip needs
            // generateKey to yield 16-byte keys.
            byte[] keyBytes = new byte[32];
            inStream.read(keyBytes);

            byte[] rawKey = ConvertUtils.hexString2Bytes(new String(keyBytes));

            // The next 32 characters are the hex of the 16-byte IV.
            byte[] ivBytes = new byte[32];
            inStream.read(ivBytes);
            byte[] rawIV = ConvertUtils.hexString2Bytes(new String(ivBytes));

            // Everything after the first 64 characters is hex cipher text; available() on a
            // ByteArrayInputStream is exactly the number of bytes left.
            byte[] cipherBytes = new byte[inStream.available()];
            inStream.read(cipherBytes);
            inStream.close();

            byte[] encrypted = ConvertUtils.hexString2Bytes(new String(cipherBytes));

            SecretKey key = new SecretKeySpec(rawKey, 0, rawKey.length, ALGORITHM);
            String algorithm = "AES/CBC/PKCS7Padding";
            byte[] decrypted = EncryptUtils.decryptAES(encrypted, key.getEncoded(), algorithm, rawIV);
            return decrypted;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptToBytes(String src) {
        try {
            byte[] packedBytes = src.getBytes();
            byte[] decrypted = decryptPacked(packedBytes);
            return decrypted;
        } catch (Exception e) {
        }
        return null;
    }

    // 解密方法
    public static String decryptToString(String src) {
        try {
            byte[] decrypted = decryptToBytes(src);
            if (decrypted == null) {
                return null;
            }
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
        }
        return null;
    }

    public static byte[] fromHex(final String hexString) {
        return ConvertUtils.hexString2Bytes(hexString);
    }

    // 生成 key
    public static SecretKey generateKey() throws Exception {
        SecureRandom secure = new SecureRandom();
        KeyGenerator keyGen = KeyGenerator.getInstance(ALGORITHM);
        keyGen.init(secure);
        return keyGen.generateKey();
    }

    // 生成 iv
    public static byte[] generateIv() {
        // 16 bytes is the AES block size that CBC needs for its IV, and it encodes to the 32 hex
        // characters that decryptPacked reads.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static String toHex(final byte[] bytes) {
        return ConvertUtils.bytes2HexString(bytes);
    }

    public static String encryptWithRandomKey(String message) {
        try {
            SecretKey secretKey = generateKey();
            byte[] raw = secretKey.getEncoded();
            String rawHex = toHex(raw);

            byte[] iv = generateIv();
            String ivHex = toHex(iv);

            byte[] encrypts = encryptAes(message, raw, iv);
            String encryptsHex = toHex(encrypts);

            // Example: a 16-byte key and IV give 32 + 32 hex characters, followed by 32 more for a
            // 5-byte message padded to one block.
            return rawHex + ivHex + encryptsHex;
        } catch (Exception e) {

        }
        return null;
    }

}
