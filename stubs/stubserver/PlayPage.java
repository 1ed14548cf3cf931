// Stands in for a source site's play pages: an episode whose address is the web page of its player, which a parser resolves into the media address that the page plays.
package stubserver;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The episode named by a title's "page_episode" (catalogue.json) is listed by its play page
 * site/page/{id}/{n}.html, whose video element plays site/play/{id}/{n}.m3u8. The parse service
 * answers a play page with that video.
 */
final class PlayPage {

    /** The episode's address on the title's detail page. */
    static String episodeUrl(String base, JsonObject o, int n) {
        boolean page = o.has("page_episode") && o.get("page_episode").getAsInt() == n;
        return base + "site/" + (page ? "page/" : "play/") + o.get("id").getAsString() + "/" + n + (page ? ".html" : ".m3u8");
    }

    /** The play page's body. */
    static String html(String base, String rest) {
        return "<video controls src=\"" + video(base, base + "site/" + rest) + "\"></video>";
    }

    /** The media address a play page plays; any other address stands for itself. */
    static String video(String base, String url) {
        Matcher m = Pattern.compile(Pattern.quote(base + "site/page/") + "(\\w+)/(\\d+)\\.html").matcher(url);
        return m.matches() ? base + "site/play/" + m.group(1) + "/" + m.group(2) + ".m3u8" : url;
    }
}
