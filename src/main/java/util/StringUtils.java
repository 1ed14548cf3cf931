package util;

/**
 * String checks shared by the settings, rule and subscription code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for a zero-length string; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().isEmpty();
    }

    public static boolean startsWith(String str, String prefix) {
        return str != null && prefix != null && str.startsWith(prefix);
    }

    /** Runs of white space become one space; the ends are trimmed. Null stays null. */
    public static String clean(String str) {
        return str == null ? null : str.replaceAll("[\\s\\u3000\\u00a0]+", " ").trim();
    }

    /** True when the trimmed text starts and ends like a JSON object or array. */
    public static boolean isJson(String str) {
        return isJsonObject(str) || isJsonArray(str);
    }

    public static boolean isJsonObject(String str) {
        if (str == null) return false;
        String t = str.trim();
        return t.startsWith("{") && t.endsWith("}");
    }

    public static boolean isJsonArray(String str) {
        if (str == null) return false;
        String t = str.trim();
        return t.startsWith("[") && t.endsWith("]");
    }

    public static boolean isJsonText(String str) {
        return isJson(str);
    }

    public static boolean isJsonArrayText(String str) {
        return isJsonArray(str);
    }

    public static boolean isJsonObjectText(String str) {
        return isJsonObject(str);
    }

    /** A JSON object becomes a one-element array; an array or other text is returned trimmed. */
    public static String toJsonArray(String str) {
        if (str == null) return null;
        String t = str.trim();
        return isJsonObject(t) ? "[" + t + "]" : t;
    }

    public static String unwrapJson(String str) {
        return toJsonArray(str);
    }

    /** scheme://host[:port]/ of a url, or null when it is not one. */
    public static String getBaseUrl(String url) {
        if (url == null) return null;
        try {
            java.net.URL u = new java.net.URL(url.trim());
            return u.getProtocol() + "://" + u.getAuthority() + "/";
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    /**
     * An episode number as digits: Chinese numerals become digits ("十二" gives "12", "一百零五"
     * gives "105"), and digits lose their leading zeros ("007" gives "7"). Other text is returned
     * as it is.
     */
    public static String formatNumber(String number) {
        if (number == null) return null;
        String t = number.trim();
        if (t.matches("\\d+")) {
            return t.replaceFirst("^0+(?=\\d)", "");
        }
        if (!t.matches("[零〇一二两三四五六七八九十百千]+")) {
            return number;
        }
        String digits = "零一二三四五六七八九";
        long total = 0;
        long section = 0;
        int current = 0;
        for (char c : t.toCharArray()) {
            int d = c == '〇' ? 0 : c == '两' ? 2 : digits.indexOf(c);
            if (d >= 0) {
                current = d;
            } else {
                int unit = c == '十' ? 10 : c == '百' ? 100 : 1000;
                section += (current == 0 && unit == 10 ? 1 : current) * unit;
                current = 0;
            }
        }
        total = section + current;
        return String.valueOf(total);
    }

    public static String base64Encode(String str) {
        if (str == null) return null;
        return java.util.Base64.getEncoder().encodeToString(str.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static String base64Decode(String str) {
        if (str == null) return null;
        return new String(java.util.Base64.getMimeDecoder().decode(str.trim()), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** True when the text is Base64 (see TextCodec) whose content is JSON. */
    public static boolean isEncodedText(String str) {
        if (isBlank(str) || isJson(str)) return false;
        try {
            return isJson(TextCodec.decode(str));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static String decodeText(String str) {
        return TextCodec.decode(str);
    }

    /** Html as plain text for the debug log: line breaks at br, p and div ends, tags dropped, entities decoded. Null stays null. */
    public static String formatHtml(String html) {
        if (html == null) return null;
        String withBreaks = html.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n");
        String text = org.jsoup.Jsoup.clean(withBreaks, "", org.jsoup.safety.Safelist.none(), new org.jsoup.nodes.Document.OutputSettings().prettyPrint(false));
        return org.jsoup.parser.Parser.unescapeEntities(text, false).trim();
    }
}
