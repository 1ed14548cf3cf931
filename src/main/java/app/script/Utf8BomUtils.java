/*
 * Strips the three-byte UTF-8 byte order mark from the start of a byte array or a string; input
 * without it comes back as the same object.
 */
package app.script;

/**
 * UTF-8 BOM处理工具类
 */
public class Utf8BomUtils {
    
    // UTF-8 BOM 字节序列
    public static final byte[] BOM = new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
    
    /**
     * 移除字节数组中的UTF-8 BOM标记
     * @param bytes 输入字节数组
     * @return 如果检测到BOM则返回移除BOM后的字节数组，否则返回原字节数组
     */
    public static byte[] removeBomBytes(byte[] bytes) {
        // Arrays shorter than three bytes are returned unchanged, and a BOM-only array becomes an
        // empty one.
        if (bytes.length >= 3) {
            if (bytes[0] == BOM[0] && bytes[1] == BOM[1] && bytes[2] == BOM[2]) {
                byte[] newBytes = new byte[bytes.length - 3];
                System.arraycopy(bytes, 3, newBytes, 0, bytes.length - 3);
                return newBytes;
            }
        }
        return bytes;
    }
    
    /**
     * 移除字符串中的UTF-8 BOM字符
     * @param text 输入字符串
     * @return 如果检测到BOM字符则返回移除BOM后的字符串，否则返回原字符串
     */
    public static String removeBom(String text) {
        // Encodes with the platform default charset and, on a match, decodes the remaining bytes
        // with it too: under UTF-8, U+FEFF followed by abc becomes bytes EF BB BF 61 62 63 and
        // then abc.
        byte[] bytes = text.getBytes();
        if (bytes.length >= 3) {
            if (bytes[0] == BOM[0] && bytes[1] == BOM[1] && bytes[2] == BOM[2]) {
                text = new String(bytes, 3, bytes.length - 3);
            }
        }
        return text;
    }
}
