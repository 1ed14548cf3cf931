/*
 * Immutable pair of ordered test and production certificate lists for a package. The constructor
 * takes a minimum version and a token but keeps neither.
 */
package app.accountpicker;

public final class CertificateSet {
    public final String packageName;
    public final com.google.android.gms.internal.common.OooOOO0_2<byte[]> orderedTestCerts;
    public final com.google.android.gms.internal.common.OooOOO0_2<byte[]> orderedProdCerts;

    public CertificateSet(String packageName, long minimumStampedVersionNumber, com.google.android.gms.internal.common.OooOOO0_2<byte[]> orderedTestCerts, com.google.android.gms.internal.common.OooOOO0_2<byte[]> orderedProdCerts, CertificateSetToken token) {
        this.packageName = packageName;
        this.orderedTestCerts = orderedTestCerts;
        this.orderedProdCerts = orderedProdCerts;
    }
}
