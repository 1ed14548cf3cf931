package result;

import com.galderen.movie.common.data.ParserConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A play address found by a parser or by sniffing a page, with the request headers it must be
 * played with and the parser that found it.
 */
public class ParseResult {
    private final String url;
    private Map<String, String> headers;
    private final ParserConfig parserConfig;
    private String videoType;

    public ParseResult(String url, Map<String, String> headers, ParserConfig parserConfig) {
        this.url = url;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.parserConfig = parserConfig;
    }

    /** For a sniffed address: videoType is what the sniffer says the media is (e.g. m3u8). */
    public ParseResult(String url, String videoType, ParserConfig parserConfig) {
        this(url, (Map<String, String>) null, parserConfig);
        this.videoType = videoType;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayUrl() {
        return url;
    }

    /** Never null. */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    public void put(String name, String value) {
        headers.put(name, value);
    }

    public ParserConfig getParserConfig() {
        return parserConfig;
    }

    public String getVideoType() {
        return videoType;
    }
}
