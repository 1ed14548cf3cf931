/*
 * Hands playable URLs straight back to the extractor callback without any extraction, so its
 * lifecycle methods do nothing. It accepts http, https, video and assets schemes and local file
 * URLs, but rejects anything UrlUtils flags as a torrent.
 */
package app.player3;

import android.net.Uri;

import app.extractor.ExtractorManager;

import app.util2.UrlUtils;

public class DirectUrlPlayer extends ExtractorManager.Extractor {
    public DirectUrlPlayer() {
    }

    @Override
    public void prepare() {

    }

    @Override
    public void start() {

    }

    @Override
    public void loadUrl(String url) {
        getCallback().onStart();
        if (url.startsWith("video")) {
            url = url.substring(8);
        }
        getCallback().onResult(url, null);
    }

    @Override
    public boolean matches(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // This check runs before the scheme test, so a torrent link is rejected even when its
        // scheme is http or https.
        if (UrlUtils.isTorrentUrl(url)) return false;
        return "http".equalsIgnoreCase(scheme)
                || "https".equalsIgnoreCase(scheme)
                || UrlUtils.isLocalFileUrl(url)
                || "video".equalsIgnoreCase(scheme)
                || "assets".equalsIgnoreCase(scheme);
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    public DirectUrlPlayer(int i) {
    }
}
