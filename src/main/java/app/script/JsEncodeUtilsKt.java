package app.script;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.galderen.movie.common.rule.help.JsEncodeUtils;

import o00oO00O.TextCodec;

/**
 * JsEncodeUtils 的扩展函数
 */
public final class JsEncodeUtilsKt {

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
        SymmetricCrypto crypto = $this$decryptBytes.createSymmetricCrypto(transformation, key, iv);
        return crypto.decrypt(data);
    }

    public static String decryptText(JsEncodeUtils $this$decryptText,
                                     String data,
                                     String key,
                                     String transformation,
                                     String iv) {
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

        return $this$createCryptoFromStrings.createSymmetricCrypto(transformation, key.getBytes(), iv != null ? iv.getBytes() : null);
    }
    public static SymmetricCrypto createCryptoWithIvBytes(JsEncodeUtils $this$createCryptoWithIvBytes,
                                                          String transformation,
                                                          byte[] key,
                                                          byte[] iv) {
        SymmetricCrypto crypto=new SymmetricCrypto(transformation, key);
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
        return  new String(crypto.encrypt(data));
    }
}
