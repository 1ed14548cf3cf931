/*
 * Checked exception that keeps a numeric error code and turns it into its message through the
 * static describeErrorCode(). The lookup is a plain switch, so it also works without building an
 * exception. Codes it does not list fall back to a generic message built from the number.
 */
package app.torrent.error;

/***
 * 错误Code转换为文字描述异常
 */

public class ErrorCodeException extends Exception{
    private final int errorCode;

    public ErrorCodeException(int errorCode){
        // The message is computed from the code before the field is stored.
        super(describeErrorCode(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static String describeErrorCode(int errorCode){
        switch (errorCode){
            case 9125:
                return "文件名太长";
            case 9301:
                return "缓冲区不足";
            case 9304:
            // These codes share one message through fall-through, so adding a code to the group
            // needs only a new case label.
            case 111151:
            case 111154: // Permission deny
            case 114001:
            case 114004:
            case 114005:
            case 114006:
            case 114007:
            case 114011:
                return "版权限制：无权下载";
            case 111171:
                return "拒绝的网络连接";
            case 114101:
                return "无效链接";
            case 111085:
                return "磁盘空间不足";
            case 111120:
                return "文件路径太长";
            case 111142:
                return "文件太小";
            default:
                // For an unlisted code such as 42, the message is "ErrorCode=42".
                return "ErrorCode=" + errorCode;
        }
    }
}
