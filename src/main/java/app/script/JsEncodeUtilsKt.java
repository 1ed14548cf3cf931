/*
 * Static helpers that take a JsEncodeUtils receiver as their first argument, in the style of
 * Kotlin extension functions, for text encoding through TextCodec, symmetric encryption and
 * decryption through Hutool's SymmetricCrypto, and MD5 hex digests. The upper group asks the
 * receiver's own createSymmetricCrypto instance method to build the cipher. The lower group builds
 * it here, and every lower createSymmetricCrypto overload ends in createCryptoWithIvBytes, which
 * creates the SymmetricCrypto from the transformation and key bytes and adds an IV only when one
 * is given.
 */
package app.script;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.galderen.movie.common.rule.help.JsEncodeUtils;

import util.TextCodec;

/**
 * JsEncodeUtils 的扩展函数
 */
public final class JsEncodeUtilsKt {

    /**
     * The receiver is unused; the text goes straight to TextCodec, as in decodeText.
     */
    public static String encodeText(JsEncodeUtils $this$encodeText, String text) {
        return TextCodec.encode(text);
    }

    public static String decodeText(JsEncodeUtils $this$decodeText, String text) {
        return TextCodec.decode(text);
    }

    public static byte[] decryptBytes(JsEncodeUtils $this$decryptBytes,
                                      String data,
                                      String key,
                                      String transformation,
                                      String iv) {
        // The cipher comes from the receiver's instance method, not the static overloads below;
        // decrypt(String) takes the cipher text as hex or Base64 and returns the raw plain bytes.
        SymmetricCrypto crypto = $this$decryptBytes.createSymmetricCrypto(transformation, key, iv);
        return crypto.decrypt(data);
    }

    public static String decryptText(JsEncodeUtils $this$decryptText,
                                     String data,
                                     String key,
                                     String transformation,
                                     String iv) {
        // Same path as decryptBytes, but decryptStr turns the plain bytes into a String, UTF-8 by
        // default; decryptToString below is identical.
        SymmetricCrypto crypto = $this$decryptText.createSymmetricCrypto(transformation, key, iv);
        return crypto.decryptStr(data);
    }

    public static String decryptToString(JsEncodeUtils $this$decryptToString,
                                         String data,
                                         String key,
                                         String transformation,
                                         String iv) {
        SymmetricCrypto crypto = $this$decryptToString.createSymmetricCrypto(transformation, key, iv);
        return crypto.decryptStr(data);
    }

    public static SymmetricCrypto createCryptoWithKey(JsEncodeUtils $this$createCryptoWithKey,
                                                      String transformation,
                                                      String key) {
        // A null IV is passed, so the cipher is built from the key alone.
        return $this$createCryptoWithKey.createSymmetricCrypto(transformation, key, null);
    }

    public static SymmetricCrypto createCryptoWithKeyBytes(JsEncodeUtils $this$createCryptoWithKeyBytes,
                                                           String transformation,
                                                           byte[] key) {

        return $this$createCryptoWithKeyBytes.createSymmetricCrypto(transformation, key, null);
    }

    public static SymmetricCrypto createCryptoFromStrings(JsEncodeUtils $this$createCryptoFromStrings,
                                                          String transformation,
                                                          String key,
                                                          String iv) {

        // key must not be null, since getBytes is called on it unguarded; a null iv stays null.
        return $this$createCryptoFromStrings.createSymmetricCrypto(transformation, key.getBytes(), iv != null ? iv.getBytes() : null);
    }
    public static SymmetricCrypto createCryptoWithIvBytes(JsEncodeUtils $this$createCryptoWithIvBytes,
                                                          String transformation,
                                                          byte[] key,
                                                          byte[] iv) {
        SymmetricCrypto crypto=new SymmetricCrypto(transformation, key);
        // An empty IV array is treated like null, so no IV is set in either case.
        if(iv!=null&&iv.length>0){
            crypto.setIv(iv);
        }
        return crypto;
    }

    public static String encryptString(JsEncodeUtils $this$encryptString,
                                  String data,
                                  String key,
                                  String transformation,
                                  String iv) {
        SymmetricCrypto crypto = $this$encryptString.createSymmetricCrypto(transformation, key, iv);
        // encryptBase64 encrypts the UTF-8 bytes of data and returns the cipher text as Base64.
        return crypto.encryptBase64(data);
    }

    // ---- The JsEncodeUtils methods under their own names, for the classes that implement it ----

    public static String md5Encode(JsEncodeUtils $this$md5Encode, String str) {
        // A null input gives null rather than a digest.
        if (str == null) return null;
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes positive and %02x keeps the leading zero,
                // so the 16 MD5 bytes give 32 lowercase hex digits; a byte of 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must provide, so this path is not expected and
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** The middle 16 hex digits of the MD5. */
    public static String md5Encode16(JsEncodeUtils $this$md5Encode16, String str) {
        String md5 = md5Encode($this$md5Encode16, str);
        // Example: of the 32 digits, substring(8, 24) keeps indices 8 through 23, which is 16
        // digits; a null digest passes through as null.
        return md5 == null ? null : md5.substring(8, 24);
    }

    public static SymmetricCrypto createSymmetricCrypto(JsEncodeUtils $this, String transformation, byte[] key, byte[] iv) {
        return createCryptoWithIvBytes($this, transformation, key, iv);
    }

    public static SymmetricCrypto createSymmetricCrypto(JsEncodeUtils $this, String transformation, byte[] key) {
        return createCryptoWithIvBytes($this, transformation, key, null);
    }

    public static SymmetricCrypto createSymmetricCrypto(JsEncodeUtils $this, String transformation, String key, String iv) {
        // Key and IV are encoded as UTF-8; key must be non-null, while a null iv means no IV is
        // set.
        return createCryptoWithIvBytes($this, transformation,
                key.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                iv != null ? iv.getBytes(java.nio.charset.StandardCharsets.UTF_8) : null);
    }

    public static SymmetricCrypto createSymmetricCrypto(JsEncodeUtils $this, String transformation, String key) {
        return createSymmetricCrypto($this, transformation, key, null);
    }

    public static SymmetricCrypto createCryptoWithIv(JsEncodeUtils $this, String transformation, String key, String iv) {
        return createSymmetricCrypto($this, transformation, key, iv);
    }

    /** str is hex or Base64 cipher text; the plain text is read as UTF-8. */
    public static String aesDecodeToString(JsEncodeUtils $this, String str, String key, String transformation, String iv) {
        return createSymmetricCrypto($this, transformation, key, iv).decryptStr(str);
    }

    public static String aesBase64DecodeToString(JsEncodeUtils $this, String str, String key, String transformation, String iv) {
        return createSymmetricCrypto($this, transformation, key, iv).decryptStr(str);
    }

    public static byte[] aesBase64DecodeToByteArray(JsEncodeUtils $this, String str, String key, String transformation, String iv) {
        // decrypt returns raw bytes, for plain data that is not text.
        return createSymmetricCrypto($this, transformation, key, iv).decrypt(str);
    }

    /** The cipher text as Base64. */
    public static String aesEncodeToString(JsEncodeUtils $this, String data, String key, String transformation, String iv) {
        return createSymmetricCrypto($this, transformation, key, iv).encryptBase64(data);
    }
}
