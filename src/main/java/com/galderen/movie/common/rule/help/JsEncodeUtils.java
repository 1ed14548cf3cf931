package com.galderen.movie.common.rule.help;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

/**
 * Hashing and symmetric ciphers offered to rule scripts; app.script.JsEncodeUtilsKt builds its
 * helpers on createSymmetricCrypto.
 */
public interface JsEncodeUtils {

    String md5Encode(String str);

    String md5Encode16(String str);

    SymmetricCrypto createSymmetricCrypto(String transformation, String key);

    SymmetricCrypto createSymmetricCrypto(String transformation, String key, String iv);

    SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key);

    SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key, byte[] iv);

    String aesDecodeToString(String str, String key, String transformation, String iv);

    String aesBase64DecodeToString(String str, String key, String transformation, String iv);

    byte[] aesBase64DecodeToByteArray(String str, String key, String transformation, String iv);

    String aesEncodeToString(String data, String key, String transformation, String iv);

    String base64Decoder(String str);
}
