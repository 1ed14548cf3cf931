/*
 * Checked exception saying a source needs verification; only the two-argument constructor or the
 * setter stores a URL, so otherwise getVerificationUrl returns null.
 */
package app.exception;

/**
 * 需要验证的异常，可携带验证地址
 */
public class VerificationRequiredException extends Exception {

    private String verificationUrl;

    /**
     * 获取验证的url
     *
     * @return 验证的url
     */
    public String getVerificationUrl() {
        return verificationUrl;
    }

    /**
     * 设置url
     *
     * @param verificationUrl url
     */
    public void setVerificationUrl(String verificationUrl) {
        this.verificationUrl = verificationUrl;
    }

    public VerificationRequiredException() {
        super("当前影源需要验证");
    }

    public VerificationRequiredException(String tag) {
        super(String.format("%s当前影源需要验证", tag));
    }

    /**
     * The URL goes into the message and is also kept for callers to read back.
     */
    public VerificationRequiredException(String tag, String verificationUrl) {
        super(String.format("%s当前影源需要验证，验证地址：%s", tag, verificationUrl));
        this.verificationUrl = verificationUrl;
    }
}
