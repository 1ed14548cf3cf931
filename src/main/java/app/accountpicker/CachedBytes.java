/*
 * Loads certificate bytes lazily through the subclass's loadBytes() and keeps them only through a
 * weak reference. The garbage collector may therefore drop them, and the next
 * getCertificateBytes() call then loads them again under the instance lock.
 */
package app.accountpicker;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends CertificateBase {

  public static final WeakReference<byte[]> EMPTY_BYTES_REF = new WeakReference<>(null);
  public WeakReference<byte[]> cachedBytes = CachedBytes.EMPTY_BYTES_REF;

  public CachedBytes(byte[] bArr) {
    super(bArr);
  }

  public abstract byte[] loadBytes();

  @Override
  public final byte[] getCertificateBytes() {
    byte[] bytes;
    synchronized (this) {
      bytes = cachedBytes.get();
      if (bytes == null) {
        bytes = loadBytes();
        cachedBytes = new WeakReference<>(bytes);
      }
    }
    return bytes;
  }
}
