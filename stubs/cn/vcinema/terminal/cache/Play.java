// Stands in for the terminal SDK's Play (cn.vcinema.terminal.cache, not served): the address a movie plays from.
package cn.vcinema.terminal.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The P2P engines (Aliyun PCDN, Tencent, Xunlei, Taiwu) and the CDN signing are not here: every address is
 * played as given, type {@link PlayType#CDN}, whatever P2P switch is on.
 */
public class Play {

    public static Map<String, Object> getPlayUrl(String url, long movieIdOrDuration, long serverTime, boolean aliP2p,
                                                 boolean qcloudP2p, boolean xunleiP2p, boolean taiwuP2p) {
        Map<String, Object> map = new HashMap<>();
        map.put("play_url", url);
        map.put("play_type", PlayType.CDN);
        return map;
    }
}
