// Stands in for the IAB Open Measurement (OMID) ad-measurement SDK's debug switch (sdk.OmidDebug, not in the build): debug logging stays off.
package sdk;

public final class OmidDebug {
    public static boolean enabled = false;

    private OmidDebug() {
    }
}
