package com.galderen.movie.vclog.utils;

import com.galderen.movie.vclog.VCLogGlobal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The token of a log-server request: "&lt;time ms&gt;.&lt;md5 hex of time ms and VCLogGlobal.CDNpassword&gt;",
 * so the server can check the password and how old the request is.
 */
public class Token {

    public static String getToken() {
        return getToken(System.currentTimeMillis());
    }

    public static String getToken(long time) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((time + VCLogGlobal.CDNpassword).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(time + ".");
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
