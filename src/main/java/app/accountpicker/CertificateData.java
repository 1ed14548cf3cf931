/*
 * Holds the full certificate bytes; only the first 25, zero-padded if shorter, feed the parent's
 * hash.
 */
package app.accountpicker;

import java.util.Arrays;

public final class CertificateData extends CertificateBase {
    public final byte[] certificateBytes;

    public CertificateData(byte[] certificateBytes) {
        super(Arrays.copyOfRange(certificateBytes, 0, 25));
        this.certificateBytes = certificateBytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.certificateBytes;
    }
}
