/*
 * Builds two certificate sets once, when the class is first loaded: one for the Google Play
 * services package and one for the Play Store package. Each set uses a fresh CertificateSetBuilder
 * given a package name, a minimum stamped version and ordered test and production certificate
 * lists made from KnownCertificates' byte arrays. Play services gets the primary and secondary
 * certificate of each kind, while the Play Store gets only the primary.
 */
package app.accountpicker;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
@ShowFirstParty
public class KnownClients {

  /** Certificate set of the Google Play services client. */
  public static final CertificateSet gmsCoreClient;

  /** Certificate set of the Play Store client. */
  public static final CertificateSet playStoreClient;

  static {
    CertificateSetBuilder
        certificateSetBuilder = new CertificateSetBuilder();
    certificateSetBuilder.packageName = "com.google.android.gms";
    certificateSetBuilder.minimumStampedVersionNumber = 204200000L;
    certificateSetBuilder.setOrderedTestCerts(
        com.google.android.gms.internal.common.OooOOO0_2.zzn(KnownCertificates.primaryTestCert.getCertificateBytes(),
            KnownCertificates.secondaryTestCert.getCertificateBytes()));
    certificateSetBuilder.setOrderedProdCerts(
        com.google.android.gms.internal.common.OooOOO0_2.zzn(KnownCertificates.primaryProdCert.getCertificateBytes(),
            KnownCertificates.secondaryProdCert.getCertificateBytes()));
    gmsCoreClient = certificateSetBuilder.build();
    // A new builder is used so that nothing set for the first set carries over into the second.
    certificateSetBuilder = new CertificateSetBuilder();
    certificateSetBuilder.packageName = "com.android.vending";
    certificateSetBuilder.minimumStampedVersionNumber = 82240000L;
    certificateSetBuilder.setOrderedTestCerts(com.google.android.gms.internal.common.OooOOO0_2.zzm(KnownCertificates.primaryTestCert.getCertificateBytes()));
    certificateSetBuilder.setOrderedProdCerts(com.google.android.gms.internal.common.OooOOO0_2.zzm(KnownCertificates.primaryProdCert.getCertificateBytes()));
    playStoreClient = certificateSetBuilder.build();
  }
}
