// Stands in for the terminal SDK's Download (cn.vcinema.terminal.cache, not served): the address a movie downloads from.
package cn.vcinema.terminal.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The P2P engines and the CDN signing are not here: every address is downloaded as given, type
 * {@link PlayType#CDN}.
 */
public class Download {

    public Map<String, Object> getDownloadUrl(String url, long serverTime, boolean aliP2p, boolean qcloudP2p,
                                              boolean xunleiP2p, boolean taiwuP2p) {
        Map<String, Object> map = new HashMap<>();
        map.put("download_url", url);
        map.put("download_type", PlayType.CDN);
        return map;
    }
}
