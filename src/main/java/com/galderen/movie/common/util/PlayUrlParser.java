package com.galderen.movie.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.movie.source.VideoSource;

/**
 * Reads a play list written as text: lines separated by "$$$", episodes of a line by "#" or new
 * lines, each episode "title$url" (or only the url, which then gets its number as title).
 * For example "第1集$http://a/1.m3u8#第2集$http://a/2.m3u8$$$HD$http://b/1.mp4" gives two lines.
 */
public final class PlayUrlParser {

    private PlayUrlParser() {
    }

    public static ArrayList<List<VideoSource>> parsePlayUrls(String text) {
        ArrayList<List<VideoSource>> lines = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return lines;
        }
        for (String line : text.split("\\$\\$\\$")) {
            List<VideoSource> episodes = new ArrayList<>();
            int index = 0;
            for (String item : line.split("#|\\r?\\n")) {
                String entry = item.trim();
                if (entry.isEmpty()) {
                    continue;
                }
                index++;
                String title;
                String url;
                int dollar = entry.indexOf('$');
                if (dollar >= 0) {
                    title = entry.substring(0, dollar).trim();
                    url = entry.substring(dollar + 1).trim();
                } else {
                    title = String.valueOf(index);
                    url = entry;
                }
                if (url.isEmpty()) {
                    continue;
                }
                episodes.add(new VideoSource(url, title.isEmpty() ? String.valueOf(index) : title));
            }
            if (!line.trim().isEmpty()) {
                lines.add(episodes);
            }
        }
        return lines;
    }
}
