/*
 * Checked exception whose only payload is a public, final integer error code.
 */
package app.accountpicker;

/** 携带可用性错误码的异常。 */
public final class AvailabilityException extends Exception {
  public final int errorCode;

  public AvailabilityException(int errorCode) {
    this.errorCode = errorCode;
  }
}
