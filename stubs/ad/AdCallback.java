// Stand-in for the ad/analytics hook that receives the headers of sniffed media requests; it reports nothing.
package ad;

import java.util.Map;

public final class AdCallback {
    private AdCallback() {
    }

    public static void report(Map<String, String> headers) {
    }
}
