package com.galderen.movie.common.rule.model.analyzeRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.k.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A source's search/find url turned into the request the rule engine sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnalyzeUrlTest {

    private static final String BASE = "http://127.0.0.1:8080/site/";

    @Test
    public void keywordAndPageGoIntoTheUrl() {
        AnalyzeUrl url = new AnalyzeUrl("search?wd=searchKey&page=searchPage", BASE, null, "星海 a", 2, null);
        assertEquals(BASE + "search?wd=%E6%98%9F%E6%B5%B7+a&page=2", url.getUrl());
        assertEquals("GET", url.getMethod());
        assertEquals("http://127.0.0.1:8080/", url.getHost());
        // Braces, page offsets and per-page lists; an absolute url stays as it is.
        url = new AnalyzeUrl("http://h.example/{{key}}/{{page-1}}/<first,next>.html", BASE, null, "k", 3, null);
        assertEquals("http://h.example/k/2/next.html", url.getUrl());
        assertEquals("/k/0/first.html", new AnalyzeUrl("/{{key}}/{{page - 1}}/<first,next>.html", null, null, "k", 1, null).getUrl());
        // A script in braces; a whole-number result is written without ".0".
        assertEquals(BASE + "list?start=20", new AnalyzeUrl("list?start={{(page-1)*10}}", BASE, null, null, 3, null).getUrl());
        // The whole url from a script.
        assertEquals(BASE + "s?k=k&p=4", new AnalyzeUrl("@js:baseUrl + 's?k=' + key + '&p=' + page", BASE, null, "k", 4, null).getUrl());
        // The charset option changes how the keyword is encoded.
        assertEquals(BASE + "s?wd=%D0%C7", new AnalyzeUrl("s?wd=searchKey,{\"charset\":\"gbk\"}", BASE, null, "星", 1, null).getUrl());
    }

    @Test
    public void postOptionsGiveMethodBodyAndHeaders() {
        AnalyzeUrl url = new AnalyzeUrl("/api/search,{\"method\":\"post\",\"body\":\"wd=searchKey&p={{page}}\","
                + "\"headers\":{\"X-Token\":\"t\"}}", BASE, null, "星", 2, null);
        assertTrue(url.isPost());
        assertEquals("http://127.0.0.1:8080/api/search", url.getUrl());
        assertEquals("wd=%E6%98%9F&p=2", url.getBody());
        assertEquals("t", url.getHeaderMap().get("X-Token"));
        // A JSON body object is kept as JSON text.
        url = new AnalyzeUrl("api,{\"method\":\"POST\",\"body\":{\"kw\":\"searchKey\"}}", BASE, null, "a", 1, null);
        assertEquals("{\"kw\":\"a\"}", url.getBody());
        // Text after a comma that is no option object does not make a POST.
        url = new AnalyzeUrl("s?a=1,{not json}", BASE, null, null, 1, null);
        assertFalse(url.isPost());
        assertEquals(BASE + "s?a=1", url.getUrl());
    }
}
