/*
 * Splits a URL at its first '?' into the base address and a query string that keeps only pairs of
 * the form name=value. It also turns such a query string into a map sorted by name. dealUrl
 * produces the params string that getMapFromString reads. The TreeMap gives the pairs a fixed key
 * order whatever order the URL listed them in.
 */
package com.galderen.movie.js;

import android.text.TextUtils;

import java.util.TreeMap;

/**
 * 解析url中的中的name=value内容会返回url和参与签名的数据
 *
 */
public class DealedUrl {
    public String url;
    public String params;

    /**
     * 过滤出能按＝拆成两段的参数
     */
    public static DealedUrl dealUrl(String rawStr) {
        DealedUrl url = new DealedUrl();
        // Without a '?', the whole string is the url and params is empty.
        if (!rawStr.contains("?")) {
            url.url = rawStr;
            url.params = "";
            return url;
        }
        // Only the first '?' splits the string. Any later '?' stays inside params.
        String params = rawStr.substring(rawStr.indexOf("?") + 1);
        String realUrl = rawStr.substring(0, rawStr.indexOf("?"));
        String[] split = params.split("&");
        StringBuilder validSb = new StringBuilder();
        for (String s : split) {
            String[] keyValue = s.split("=");
            // A piece is kept only if it splits into exactly two parts. For example,
            // "a=1&b&c=2=3&d=4" keeps "a=1" and "d=4". "e=" is also dropped, because split
            // discards the trailing empty part.
            if (keyValue.length != 2) {
                continue;
            }
            String key = s.split("=")[0];
            validSb.append(s).append("&");
        }
        if (validSb.length() > 0) {
            // Removes the '&' appended after the last kept pair, giving "a=1&d=4".
            validSb.deleteCharAt(validSb.length() - 1);
        }
        url.url = realUrl;
        url.params = validSb.toString();
        return url;
    }

    public static  TreeMap<String,String>  getMapFromString(String paramsStr){
        TreeMap<String,String> params = new TreeMap<>();
        // Null or empty input yields an empty map rather than failing.
        if(TextUtils.isEmpty(paramsStr)){
            return params;
        }
        String[] split = paramsStr.split("&");
        for(String str:split){
            String[] split1 = str.split("=");
            // Accepts two or more parts but stores only the first two, so "c=2=3" maps c to 2. For
            // duplicate names the later pair replaces the earlier one.
            if(split1.length>= 2){
                params.put(split1[0],split1[1]);
            }
        }
        return params;

    }
}
