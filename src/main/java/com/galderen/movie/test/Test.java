package com.galderen.movie.test;

import cn.vcinema.terminal.basic.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Test {
    // 默认向量
    private final static byte[] iv = {};

    public static void main( String[] args ) {
        System.out.println( "Hello World!" );
        String path = "";

        String sub_key = path.substring(12,20);

        System.out.println("" + sub_key);
    }

    /**
     * 计算字符串摘要并转为十六进制字符串
     */
    private static String digestToHex( String advertResume ) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance( "" );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        char[] temp = advertResume.toCharArray();
        byte[] name = new byte[temp.length];
        for (int i = 0; i < temp.length; i++) {
            name[i] = (byte) temp[i];
        }
        byte[] sha256Bytes = md.digest( name );
        StringBuilder sb = new StringBuilder();
        for (byte b1 : sha256Bytes) {
            int v = b1 & 0xFF;
            if (v < 0x10)
                sb.append( '0' );
            sb.append( Long.toHexString( v ) );
        }

        return sb.toString();
    }

    private static String decryptSafely( String encryptedText, String password ) {
        if (password == null) return null;
        try {
            if (password.length() != 16) return null;
            byte[] keyBytes = password.getBytes( "ASCII" );
            SecretKeySpec key = new SecretKeySpec( keyBytes, "AES" );
            Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
            cipher.init( Cipher.DECRYPT_MODE, key, new IvParameterSpec( iv ) );
            Base64 decoder = new Base64();
            return new String( cipher.doFinal( decoder.decode( encryptedText ) ) );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptAES( String content, String key )
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // base64格式的密文转byte
        byte[] raw = Base64.decode( content );
        // 根据key字符串的字节生成密匙
        SecretKeySpec skeySpec = new SecretKeySpec( key.getBytes(), "AES" );
        // 初始化向量参数
        IvParameterSpec iv = new IvParameterSpec( Test.iv );
        Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
        cipher.init( Cipher.DECRYPT_MODE, skeySpec, iv );
        byte[] original = cipher.doFinal( raw );
        // 解密结果转为字符串
        return new String( original, "UTF-8" );
    }
}
