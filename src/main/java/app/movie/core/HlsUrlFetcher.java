/*
 * Loads a page with Jsoup and builds an HLS playlist URL from the address the page ended up at. It
 * returns an empty string when the pattern does not match or an IOException occurs.
 */
package app.movie.core;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HlsUrlFetcher {

    /**
     * 获取HLS URL
     */
    public static String fetchHlsUrl(String pageUrl) {
        try {
            Document document = Jsoup.connect(pageUrl.trim()).get();

            Pattern pattern = Pattern.compile("(.*)player.html\\?channel=(.*)");
            // document.location() is the final URL after redirects; e.g.
            // "a/player.html?channel=abc" becomes "a/hls/abc.m3u8".
            Matcher matcher = pattern.matcher(document.location());
            if (!matcher.find()) {
                return "";
            }

            return matcher.group(1) + "hls/" + matcher.group(2) + ".m3u8";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
