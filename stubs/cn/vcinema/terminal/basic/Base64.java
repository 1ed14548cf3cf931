// Stands in for the terminal SDK's Base64 (cn.vcinema.terminal.basic, not served): decoding over java.util.Base64.
package cn.vcinema.terminal.basic;

public class Base64 {

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
