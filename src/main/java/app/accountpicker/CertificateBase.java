/*
 * Abstract certificate exposed through the CertData binder interface: subclasses supply the raw
 * bytes, and the constructor hashes a 25-byte array that then serves as both the version and the
 * hashCode. equals accepts any CertData, compares that hash first, and only then fetches and
 * unwraps the other side's bytes, so a comparison may make a remote call.
 */
package app.accountpicker;

import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperImpl;
import common.internal.CertData;
import common.internal.CertDataStub;
import common.internal.Preconditions2;

public abstract class CertificateBase extends CertDataStub {
    public final int certificateHash;

    public CertificateBase(byte[] bytes) {
        Preconditions2.checkArgument(bytes.length == 25);
        this.certificateHash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char up to U+00FF to one byte, so "A" becomes 0x41. Java always
     * supports this charset, so the catch is not reached.
     */
    public static byte[] stringToBytes(String bytes) {
        try {
            return bytes.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override // common.internal.CertData
    public final int getVersion() {
        return this.certificateHash;
    }

    @Override // common.internal.CertData
    public final ObjectWrapper getCertificate() {
        return new ObjectWrapperImpl<>(getCertificateBytes());
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        ObjectWrapper certificate;
        if (obj != null && (obj instanceof CertData)) {
            try {
                CertData certData = (CertData) obj;
                // The cheap hash test runs first. A mismatch or a null wrapper returns false
                // before any bytes are fetched.
                if (certData.getVersion() != this.certificateHash || (certificate = certData.getCertificate()) == null) {
                    return false;
                }
                return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapperImpl.unwrap(certificate));
            } catch (RemoteException e) {
                // A remote failure is logged, and the objects are then treated as unequal.
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certificateHash;
    }
}
