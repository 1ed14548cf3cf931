/*
 * Fluent builder for CertificateSet: each setter stores one value and returns the builder, and
 * build validates the collected state before creating the set. The defaults are a null package
 * name, version -1 and two empty lists. As a result, build fails unless a package name, a
 * non-negative version and at least one non-empty list are supplied.
 */
package app.accountpicker;

import androidx.annotation.Nullable;

import java.util.List;

import common.internal.Preconditions2;

public final class CertificateSetBuilder {
    @Nullable
    public String packageName = null;
    /**
     * -1 marks the value as unset. build rejects any negative number, so 0 is the lowest value it
     * accepts.
     */
    public long minimumStampedVersionNumber = -1;
    public com.google.android.gms.internal.common.OooOOO0_2<byte[]> orderedTestCerts = com.google.android.gms.internal.common.OooOOO0_2.zzl();
    public com.google.android.gms.internal.common.OooOOO0_2<byte[]> orderedProdCerts = com.google.android.gms.internal.common.OooOOO0_2.zzl();

    public final CertificateSetBuilder setMinimumStampedVersionNumber(long versionNumber) {
        this.minimumStampedVersionNumber = versionNumber;
        return this;
    }

    public final CertificateSetBuilder setOrderedProdCerts(List<byte[]> list) {
        Preconditions2.checkNotNull(list);
        // A null list is rejected before it is converted into the library collection type.
        this.orderedProdCerts = com.google.android.gms.internal.common.OooOOO0_2.zzk(list);
        return this;
    }

    public final CertificateSetBuilder setOrderedTestCerts(List<byte[]> list) {
        Preconditions2.checkNotNull(list);
        this.orderedTestCerts = com.google.android.gms.internal.common.OooOOO0_2.zzk(list);
        return this;
    }

    public final CertificateSetBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final CertificateSet build() {
        if (this.packageName == null) {
            throw new IllegalStateException("packageName must be defined");
        }
        if (this.minimumStampedVersionNumber < 0) {
            throw new IllegalStateException("minimumStampedVersionNumber must be greater than or equal to 0");
        }
        // A single empty list is allowed: no test certs plus one prod cert passes, but both lists
        // empty fails.
        if (this.orderedTestCerts.isEmpty() && this.orderedProdCerts.isEmpty()) {
            throw new IllegalStateException("Either orderedTestCerts or orderedProdCerts must have at least one cert");
        }
        return new CertificateSet(this.packageName, this.minimumStampedVersionNumber, this.orderedTestCerts, this.orderedProdCerts, null);
    }
}
