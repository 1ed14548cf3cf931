package app.movie.core;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import app.movie.vo.MovieInfo;

/**
 * Glide models for cover images. Douban's image hosts refuse requests without a douban Referer,
 * so their URLs are wrapped with that header; other URLs load as they are.
 */
public class ImageRequestFactory {

    private static final String DOUBAN_REFERER = "https://movie.douban.com";

    /**
     * An empty URL is returned unchanged, so Glide shows the placeholder instead of failing on a
     * malformed GlideUrl.
     */
    public static Object buildDoubanRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", DOUBAN_REFERER)
                .build());
    }

    public static Object buildMovieCoverRequest(MovieInfo item) {
        if (item == null) {
            return null;
        }
        String url = item.getMovieCoverUrl();
        if (url != null && url.contains("doubanio.com")) {
            return buildDoubanRequest(url);
        }
        return url;
    }
}
