/*
 * Applies a VideoSource's site rules before optional delegation to another filter: exclude rules
 * reject first, include rules accept or reject outright, and only when no include rules exist does
 * the parent filter decide.
 */
package app.filter;

import android.webkit.WebResourceRequest;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.movie.source.VideoSource;

import sniff.SniffResult;

public class ManualFilter implements SniffFilter {
    public static final String TAG = "ManualFilter";
    public final SniffFilter parentFilter;
    public final VideoSource rules;

    public ManualFilter(SniffFilter parent, @NonNull VideoSource sites) {
        this.parentFilter = parent;
        this.rules = sites;
    }

    @Override
    public SniffResult filter(Object arg, String url) {
        Map<String, String> headers = new HashMap<>();
        if (arg instanceof WebResourceRequest) {
            WebResourceRequest request = (WebResourceRequest) arg;
            headers = request.getRequestHeaders();
        }

        // 检查排除规则
        if (rules.hasExcludeRules() && rules.shouldExclude(url)) {
            return null;
        }
        // 检查包含规则
        if (rules.hasIncludeRules()) {
            if (rules.shouldInclude(url)) {
                SniffResult result = new SniffResult(url);
                result.headers = headers;
                return result;
            }
            // Once include rules exist, unmatched URLs are rejected without consulting the parent.
            return null;
        }
        return parentFilter != null ? parentFilter.filter(arg, url) : null;

    }


}
