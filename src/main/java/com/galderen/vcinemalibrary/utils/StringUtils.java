package com.galderen.vcinemalibrary.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text helpers of the older version, and the request signature its API calls carry.
 */
public class StringUtils {

    /**
     * A fresh random nonce: 32 hex digits.
     */
    public static String genNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Signature of one API call: HMAC-SHA1, keyed with secret, over the method, path, format, user
     * id, nonce, app version, timestamp and the parameters sorted by name, one per line; in Base64.
     */
    public static String apiSignature(String method, String path, String format, String userId, String nonce,
                                      String version, String secret, long timestamp, Map<String, String> params)
            throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append(method).append('\n').append(path).append('\n').append(format).append('\n').append(userId)
                .append('\n').append(nonce).append('\n').append(version).append('\n').append(timestamp);
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append('\n').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(sb.toString().getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Null, empty, or the text "null".
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isNotNull(String s) {
        return !isNull(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * Whether the text is a whole number (digits, with an optional minus sign).
     */
    public static boolean isNum(String s) {
        return s != null && s.matches("-?\\d+");
    }

    /**
     * A count shown on a row, after the user added one: a plain number goes up by one; a shortened
     * count ("1.2w", tens of thousands) stays as it is.
     */
    public static String handleContainsW(String count) {
        if (count == null || count.isEmpty()) {
            return "1";
        }
        if (count.contains("w") || count.contains("W") || !isNum(count)) {
            return count;
        }
        return String.valueOf(Long.parseLong(count) + 1);
    }

    /**
     * An unread count for a badge: above 99 it shows "99+".
     */
    public static String handleMore99Num(int num) {
        return num > 99 ? "99+" : String.valueOf(num);
    }

    /**
     * The text with only letters, digits, CJK characters and spaces kept.
     */
    public static String stringFilter(String s) {
        return s == null ? "" : s.replaceAll("[^\\p{L}\\p{N}\\u4e00-\\u9fa5 ]", "");
    }
}
