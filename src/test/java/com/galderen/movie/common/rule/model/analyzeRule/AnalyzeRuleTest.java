package com.galderen.movie.common.rule.model.analyzeRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.k.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rule forms a source's rules are written in, each run on a page as the rule engine gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnalyzeRuleTest {

    private static final String PAGE = "<html><body><h1 class=\"title\">  星海  远航 </h1>"
            + "<ul class=\"results\"><li><a href=\"/d/1.html\">甲</a><span class=\"year\">2021</span></li>"
            + "<li><a href=\"/d/2.html\">乙</a><span class=\"year\">2018</span></li>"
            + "<li><a href=\"http://other.example/3.html\">丙</a></li></ul></body></html>";

    private static AnalyzeRule page() {
        return new AnalyzeRule(null, null).setContent(PAGE, "http://127.0.0.1/site/search?wd=x");
    }

    @Test
    public void htmlRulesCssDefaultFormAndXPath() {
        AnalyzeRule rule = page();
        // CSS with a getter; several results are joined with new lines.
        assertEquals("甲\n乙\n丙", rule.getString("@css:ul.results a@text"));
        assertEquals(3, rule.getElements("@css:ul.results li").size());
        // As a url: the first result made absolute against the page.
        assertEquals("http://127.0.0.1/d/1.html", rule.getString("@css:ul.results a@href", true));
        assertEquals("http://other.example/3.html", rule.getString("tag.li.-1@tag.a@href", true));
        // Default form: class / tag parts with indexes, a getter at the end.
        assertEquals("乙", rule.getString("class.results@tag.li.1@tag.a@text"));
        assertEquals("2018", rule.getString("tag.li.1@class.year@text"));
        // XPath, by prefix and by a leading slash.
        assertEquals("甲\n乙\n丙", rule.getString("//ul[@class='results']/li/a/text()"));
        assertEquals("/d/2.html", rule.getString("@XPath://li[2]/a/@href"));
        // A list item as content for the item rules.
        List<Object> items = rule.getElements("@css:ul.results li");
        AnalyzeRule item = new AnalyzeRule(null, null).setContent(items.get(1), "http://127.0.0.1/site/");
        assertEquals("乙", item.getString("@css:a@text"));
        assertEquals("http://127.0.0.1/d/2.html", item.getString("@css:a@href", true));
    }

    @Test
    public void joinsAlternativesReplaceAndScripts() {
        AnalyzeRule rule = page();
        assertEquals("甲\n乙\n丙\n2021\n2018", rule.getString("@css:li a@text&&@css:span.year@text"));
        assertEquals("2021\n2018", rule.getString("@css:.nothing@text||@css:span.year@text"));
        assertEquals("", rule.getString("@css:.nothing@text||@css:.none@text"));
        // ##regex##replacement rewrites the text; without a replacement the match is removed.
        assertEquals("《星海 远航》", rule.getString("@css:h1@text##^\\s*(.*?)\\s*$##《$1》"));
        assertEquals("d/1", rule.getString("tag.li.0@tag.a@href##^/|\\.html$"));
        // A script runs on the result so far and may use the source's base url.
        assertEquals("甲!", rule.getString("tag.li.0@tag.a@text<js>result + '!'</js>"));
        assertEquals("http://127.0.0.1/site/search?wd=x#甲", rule.getString("tag.li.0@tag.a@text@js:baseUrl + '#' + result"));
        // Empty rules give nothing rather than failing.
        assertEquals("", rule.getString(""));
        assertTrue(rule.getElements(null).isEmpty());
    }

    @Test
    public void jsonPaths() {
        String json = "{\"data\":{\"list\":[{\"name\":\"A\",\"id\":1,\"tags\":[\"x\",\"y\"]},"
                + "{\"name\":\"B\",\"id\":2,\"url\":\"/play/2\"}]}}";
        AnalyzeRule rule = new AnalyzeRule(null, null).setContent(json, "http://127.0.0.1/api/");
        List<Object> rows = rule.getElements("$.data.list[*]");
        assertEquals(2, rows.size());
        AnalyzeRule row = new AnalyzeRule(null, null).setContent(rows.get(1), "http://127.0.0.1/api/");
        // A row from getElements is JSON too: plain names work without the "$." prefix.
        assertEquals("B", row.getString("name"));
        assertEquals("http://127.0.0.1/play/2", row.getString("$.url", true));
        assertEquals("A\nB", rule.getString("$.data.list.name"));
        assertEquals("B", rule.getString("$.data.list[-1].name"));
        assertEquals("y", rule.getString("@json:$.data.list[0].tags[1]"));
        assertEquals("", rule.getString("$.data.nothing"));
        assertEquals("A-1", rule.getString("$.data.list[0].name##A##A-1"));
    }
}
