/*
 * Static wrapper that sets the ads SDK name on a GetTopicsRequest builder.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;

public final class AdsSdkNameSetter {
    public static GetTopicsRequest.Builder setAdsSdkName(GetTopicsRequest.Builder b, String v) {
        return b.setAdsSdkName(v);
    }
}
