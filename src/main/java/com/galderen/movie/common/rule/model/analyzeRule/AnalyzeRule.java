package com.galderen.movie.common.rule.model.analyzeRule;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.constant.RuleConstants;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;
import org.seimicrawler.xpath.JXDocument;
import org.seimicrawler.xpath.JXNode;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import scripting.JsScriptScope;

/**
 * Runs a source's rules on one page. The content is set with setContent (HTML, JSON text, a jsoup
 * Element or a JSON node from an earlier getElements), then getString/getElements apply a rule.
 * <p>
 * A rule is one of:
 * <ul>
 * <li>"@css:selector@get" — jsoup CSS selector, then what to take (text, ownText, html, all,
 * textNodes or an attribute such as href, src);</li>
 * <li>"@XPath:..." or a rule starting with "/" — XPath through JsoupXpath;</li>
 * <li>"@JSon:..." or a rule starting with "$." / "$[" — a JSON path ($.a.b[0], [*] for all);</li>
 * <li>otherwise the default form "part@part@get", where a part is "class.x", "id.x", "tag.x",
 * "text.x", "children" (each may end with ".index", negative from the end) or a CSS selector.</li>
 * </ul>
 * "a&&b" joins the results of both rules, "a||b" takes the first that gives something. A
 * trailing "##regex##replacement" rewrites the text. A script part ("&lt;js&gt;...&lt;/js&gt;" or
 * "@js:..." to the end) runs on the result so far, bound as "result", with "baseUrl", "source",
 * "book" and "java" (this object).
 */
public class AnalyzeRule {

    private final Object book;
    private final MovieSource source;
    private Object content;
    private String baseUrl;

    public AnalyzeRule(Object book, MovieSource source) {
        this.book = book;
        this.source = source;
    }

    public AnalyzeRule setContent(Object content) {
        return setContent(content, baseUrl);
    }

    public AnalyzeRule setContent(Object content, String baseUrl) {
        this.content = content;
        if (baseUrl != null) {
            this.baseUrl = baseUrl;
        }
        return this;
    }

    public Object getContent() {
        return content;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public MovieSource getSource() {
        return source;
    }

    public Object getBook() {
        return book;
    }

    /** The first element the rule gives, or null. */
    public Object getElement(String rule) {
        List<Object> list = getElements(rule);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The elements (jsoup Elements, JSON nodes or strings) the rule gives; never null. */
    public List<Object> getElements(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return new ArrayList<>();
        }
        Object result = run(rule.trim(), true);
        return asList(result);
    }

    public String getString(String rule) {
        return getString(rule, false);
    }

    /**
     * The text the rule gives; several results are joined with new lines. With isUrl the text is
     * made absolute against the base url.
     */
    public String getString(String rule, boolean isUrl) {
        if (TextUtils.isEmpty(rule)) {
            return "";
        }
        Object result = run(rule.trim(), false);
        String text = textOf(result);
        if (isUrl) {
            return absoluteUrl(text);
        }
        return text;
    }

    public List<String> getStringList(String rule) {
        Object result = run(rule == null ? "" : rule.trim(), false);
        List<String> list = new ArrayList<>();
        for (Object item : asList(result)) {
            String s = textOf(item);
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Runs the rule's parts in order: rule text through elements (asElements) or strings, each
     * script part through evalJs on the result so far. A rule with no part runs on the content.
     */
    private Object run(String rest, boolean asElements) {
        Object result = content;
        Matcher js = RuleConstants.jsPattern.matcher(rest);
        int start = 0;
        boolean ranRule = false;
        while (js.find()) {
            String before = rest.substring(start, js.start()).trim();
            if (!before.isEmpty()) {
                result = asElements ? elements(result, before) : strings(result, before);
                ranRule = true;
            }
            result = evalJs(scriptOf(js.group()), result);
            start = js.end();
            ranRule = true;
        }
        String tail = rest.substring(start).trim();
        if (!tail.isEmpty() || !ranRule) {
            result = asElements ? elements(result, tail) : strings(result, tail);
        }
        return result;
    }

    // ---- rule forms ----

    private Object elements(Object from, String rule) {
        if (rule.isEmpty()) {
            return from;
        }
        if (rule.contains("&&")) {
            List<Object> all = new ArrayList<>();
            for (String part : rule.split("&&")) {
                all.addAll(asList(elements(from, part.trim())));
            }
            return all;
        }
        if (rule.contains("||")) {
            for (String part : rule.split("\\|\\|")) {
                List<Object> list = asList(elements(from, part.trim()));
                if (!list.isEmpty()) {
                    return list;
                }
            }
            return new ArrayList<>();
        }
        String[] replace = splitReplace(rule);
        rule = replace[0];
        if (isJsonRule(rule, from)) {
            return jsonSelect(toJson(from), stripPrefix(rule, "@json:"));
        }
        if (isXPathRule(rule)) {
            List<Object> list = new ArrayList<>();
            for (JXNode node : xpath(from, stripPrefix(rule, "@xpath:"))) {
                list.add(node.isElement() ? node.asElement() : node.asString());
            }
            return list;
        }
        Elements els = toElements(from);
        if (rule.regionMatches(true, 0, "@css:", 0, 5)) {
            return new ArrayList<Object>(els.select(rule.substring(5)));
        }
        for (String part : rule.split("@")) {
            if (!part.trim().isEmpty()) {
                els = selectPart(els, part.trim());
            }
        }
        return new ArrayList<Object>(els);
    }

    private Object strings(Object from, String rule) {
        if (rule.isEmpty()) {
            return from;
        }
        if (rule.contains("&&")) {
            List<Object> all = new ArrayList<>();
            for (String part : rule.split("&&")) {
                all.addAll(asList(strings(from, part.trim())));
            }
            return all;
        }
        if (rule.contains("||")) {
            for (String part : rule.split("\\|\\|")) {
                String text = textOf(strings(from, part.trim()));
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
            return "";
        }
        String[] replace = splitReplace(rule);
        rule = replace[0];
        Object result;
        if (rule.isEmpty()) {
            result = textOf(from);
        } else if (isJsonRule(rule, from)) {
            List<Object> values = new ArrayList<>();
            for (Object node : jsonSelect(toJson(from), stripPrefix(rule, "@json:"))) {
                values.add(textOf(node));
            }
            result = values;
        } else if (isXPathRule(rule)) {
            List<Object> values = new ArrayList<>();
            for (JXNode node : xpath(from, stripPrefix(rule, "@xpath:"))) {
                values.add(node.isElement() ? node.asElement().text() : node.asString());
            }
            result = values;
        } else {
            result = cssStrings(from, rule);
        }
        if (replace[1] != null) {
            String text = textOf(result);
            try {
                result = text.replaceAll(replace[1], replace[2]);
            } catch (Exception e) {
                result = text.replace(replace[1], replace[2]);
            }
        }
        return result;
    }

    private List<Object> cssStrings(Object from, String rule) {
        boolean css = rule.regionMatches(true, 0, "@css:", 0, 5);
        if (css) {
            rule = rule.substring(5);
        }
        String getter;
        String selector;
        int at = rule.lastIndexOf('@');
        if (at >= 0) {
            selector = rule.substring(0, at);
            getter = rule.substring(at + 1).trim();
        } else if (css) {
            selector = rule;
            getter = "text";
        } else {
            // A lone default-form part such as "text" or "href" is a getter on the content.
            selector = "";
            getter = rule.trim();
        }
        Elements els = toElements(from);
        if (!selector.trim().isEmpty()) {
            if (css) {
                els = els.select(selector);
            } else {
                for (String part : selector.split("@")) {
                    if (!part.trim().isEmpty()) {
                        els = selectPart(els, part.trim());
                    }
                }
            }
        }
        List<Object> values = new ArrayList<>();
        for (Element el : els) {
            String value = take(el, getter);
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        return values;
    }

    private static String take(Element el, String getter) {
        switch (getter) {
            case "text":
                return el.text();
            case "ownText":
                return el.ownText();
            case "textNodes": {
                StringBuilder sb = new StringBuilder();
                for (TextNode node : el.textNodes()) {
                    String t = node.text().trim();
                    if (!t.isEmpty()) {
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append(t);
                    }
                }
                return sb.toString();
            }
            case "html":
                return el.html();
            case "all":
                return el.outerHtml();
            default:
                return el.attr(getter);
        }
    }

    /**
     * One part of the default form: "class.x", "id.x", "tag.x", "text.x", "children", each with an
     * optional trailing ".index" (negative counts from the end); anything else is a CSS selector.
     */
    private static Elements selectPart(Elements from, String part) {
        String[] pieces = part.split("\\.");
        String type = pieces[0];
        Integer index = null;
        if (pieces.length > 1) {
            try {
                index = Integer.parseInt(pieces[pieces.length - 1]);
            } catch (NumberFormatException ignored) {
            }
        }
        Elements out = new Elements();
        switch (type) {
            case "children":
                for (Element el : from) {
                    out.addAll(el.children());
                }
                break;
            case "class":
            case "id":
            case "tag":
            case "text": {
                if (pieces.length < 2) {
                    return out;
                }
                String name = pieces[1];
                for (Element el : from) {
                    if ("class".equals(type)) {
                        out.addAll(el.getElementsByClass(name));
                    } else if ("id".equals(type)) {
                        Element found = el.getElementById(name);
                        if (found != null) {
                            out.add(found);
                        }
                    } else if ("tag".equals(type)) {
                        out.addAll(el.getElementsByTag(name));
                    } else {
                        out.addAll(el.getElementsContainingOwnText(name));
                    }
                }
                break;
            }
            default:
                return from.select(part);
        }
        if (index != null && !out.isEmpty()) {
            int i = index < 0 ? out.size() + index : index;
            Elements one = new Elements();
            if (i >= 0 && i < out.size()) {
                one.add(out.get(i));
            }
            return one;
        }
        return out;
    }

    // ---- helpers ----

    private static String[] splitReplace(String rule) {
        int i = rule.indexOf("##");
        if (i < 0) {
            return new String[]{rule, null, null};
        }
        String head = rule.substring(0, i);
        String tail = rule.substring(i + 2);
        int j = tail.indexOf("##");
        String regex = j < 0 ? tail : tail.substring(0, j);
        String replacement = j < 0 ? "" : tail.substring(j + 2);
        return new String[]{head, regex, replacement};
    }

    private static String stripPrefix(String rule, String prefix) {
        return rule.regionMatches(true, 0, prefix, 0, prefix.length()) ? rule.substring(prefix.length()) : rule;
    }

    private static boolean isXPathRule(String rule) {
        return rule.regionMatches(true, 0, "@xpath:", 0, 7) || rule.startsWith("/");
    }

    private static boolean isJsonRule(String rule, Object from) {
        return rule.regionMatches(true, 0, "@json:", 0, 6) || rule.startsWith("$.") || rule.startsWith("$[")
                || (from instanceof JsonElement && !rule.startsWith("@css:"));
    }

    private static String scriptOf(String part) {
        if (part.regionMatches(true, 0, "<js>", 0, 4)) {
            return part.substring(4, part.length() - 5);
        }
        return part.substring(4);
    }

    private Object evalJs(String script, Object result) {
        JsScriptScope scope = new JsScriptScope();
        scope.put("java", this);
        scope.put("result", result instanceof JsonElement || result instanceof List ? textOf(result) : result);
        scope.put("baseUrl", baseUrl);
        scope.put("source", source);
        scope.put("book", book);
        return RuleConstants.SCRIPT_ENGINE.eval(script, scope);
    }

    private List<JXNode> xpath(Object from, String rule) {
        Elements els = toElements(from);
        try {
            return JXDocument.create(els).selN(rule);
        } catch (Throwable e) {
            // A bad expression, or an XPath library that cannot start, gives no result.
            return Collections.emptyList();
        }
    }

    private Elements toElements(Object from) {
        if (from instanceof Elements) {
            return (Elements) from;
        }
        if (from instanceof Element) {
            return new Elements((Element) from);
        }
        if (from instanceof List) {
            Elements els = new Elements();
            for (Object item : (List<?>) from) {
                els.addAll(toElements(item));
            }
            return els;
        }
        if (from == null) {
            return new Elements();
        }
        String html = from.toString();
        return new Elements(baseUrl == null ? Jsoup.parse(html) : Jsoup.parse(html, baseUrl));
    }

    private static JsonElement toJson(Object from) {
        if (from instanceof JsonElement) {
            return (JsonElement) from;
        }
        if (from == null) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(from.toString());
        } catch (Exception e) {
            return JsonNull.INSTANCE;
        }
    }

    /**
     * A path of names and [index] / [*] steps from the root ("$") or the current node; ".." is
     * not supported.
     */
    private static List<Object> jsonSelect(JsonElement root, String path) {
        List<JsonElement> current = new ArrayList<>();
        current.add(root);
        String p = path.trim();
        if (p.startsWith("$")) {
            p = p.substring(1);
        }
        List<String> steps = new ArrayList<>();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '.') {
                if (name.length() > 0) {
                    steps.add(name.toString());
                    name.setLength(0);
                }
            } else if (c == '[') {
                if (name.length() > 0) {
                    steps.add(name.toString());
                    name.setLength(0);
                }
                int end = p.indexOf(']', i);
                if (end < 0) {
                    break;
                }
                steps.add(p.substring(i, end + 1));
                i = end;
            } else {
                name.append(c);
            }
        }
        if (name.length() > 0) {
            steps.add(name.toString());
        }
        for (String step : steps) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement el : current) {
                if (step.startsWith("[")) {
                    String inner = step.substring(1, step.length() - 1).trim();
                    if (!el.isJsonArray()) {
                        continue;
                    }
                    JsonArray array = el.getAsJsonArray();
                    if ("*".equals(inner)) {
                        for (JsonElement item : array) {
                            next.add(item);
                        }
                    } else {
                        try {
                            int i = Integer.parseInt(inner);
                            if (i < 0) {
                                i += array.size();
                            }
                            if (i >= 0 && i < array.size()) {
                                next.add(array.get(i));
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                } else if ("*".equals(step)) {
                    if (el.isJsonArray()) {
                        for (JsonElement item : el.getAsJsonArray()) {
                            next.add(item);
                        }
                    } else if (el.isJsonObject()) {
                        next.addAll(el.getAsJsonObject().asMap().values());
                    }
                } else if (el.isJsonObject()) {
                    JsonElement value = ((JsonObject) el).get(step);
                    if (value != null && !value.isJsonNull()) {
                        next.add(value);
                    }
                } else if (el.isJsonArray()) {
                    // A name on an array applies to each item, as a list rule over rows expects.
                    for (JsonElement item : el.getAsJsonArray()) {
                        if (item.isJsonObject()) {
                            JsonElement value = item.getAsJsonObject().get(step);
                            if (value != null && !value.isJsonNull()) {
                                next.add(value);
                            }
                        }
                    }
                }
            }
            current = next;
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement el : current) {
            if (el.isJsonArray() && steps.size() > 0 && !steps.get(steps.size() - 1).startsWith("[")) {
                for (JsonElement item : el.getAsJsonArray()) {
                    out.add(item);
                }
            } else {
                out.add(el);
            }
        }
        return out;
    }

    private static List<Object> asList(Object result) {
        List<Object> list = new ArrayList<>();
        if (result == null) {
            return list;
        }
        if (result instanceof Elements) {
            list.addAll((Elements) result);
        } else if (result instanceof List) {
            list.addAll((List<?>) result);
        } else if (result instanceof JsonArray) {
            for (JsonElement el : (JsonArray) result) {
                list.add(el);
            }
        } else if (result instanceof Object[]) {
            Collections.addAll(list, (Object[]) result);
        } else {
            list.add(result);
        }
        return list;
    }

    private static String textOf(Object result) {
        if (result == null) {
            return "";
        }
        if (result instanceof String) {
            return (String) result;
        }
        if (result instanceof Element) {
            return ((Element) result).text();
        }
        if (result instanceof JsonElement) {
            JsonElement el = (JsonElement) result;
            if (el.isJsonNull()) {
                return "";
            }
            return el.isJsonPrimitive() ? el.getAsString() : el.toString();
        }
        if (result instanceof Elements || result instanceof List) {
            StringBuilder sb = new StringBuilder();
            for (Object item : asList(result)) {
                String t = textOf(item);
                if (!t.isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(t);
                }
            }
            return sb.toString();
        }
        return String.valueOf(result);
    }

    private String absoluteUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return url == null ? "" : url;
        }
        String first = url.split("\n")[0].trim();
        if (first.startsWith("http://") || first.startsWith("https://") || first.startsWith("magnet:")
                || first.startsWith("data:") || first.startsWith("thunder:") || first.startsWith("ed2k:")) {
            return first;
        }
        try {
            return new URL(new URL(baseUrl), first).toString();
        } catch (Exception e) {
            return first;
        }
    }
}
