package com.galderen.movie.common.rule.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.dao.ReplaceRuleDao;
import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.k.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Managing sources, parsers and replace rules in the app's database: what the manage screens and
 * the remote updates call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindRuleRepositoryTest {

    @Before
    public void newDatabase() {
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    private static MovieSource source(String url, int serial, int weight) {
        MovieSource s = new MovieSource();
        s.setMovieSourceUrl(url);
        s.setMovieSourceName(url);
        s.setEnable(true);
        s.setSerialNumber(serial);
        s.setWeight(weight);
        s.setRuleSearchUrl("s?wd=searchKey");
        return s;
    }

    @Test
    public void saveUpdateEnableDeleteSources() {
        FindRuleRepository.save(source("http://a/", 2, 1));
        FindRuleRepository.save(source("http://b/", 1, 5));
        MovieSource c = source("http://c/", 0, 3);
        c.setEnableFind(true);
        c.setRuleFindUrl("分类::/list/{{page}}");
        FindRuleRepository.save(c);
        assertEquals(Arrays.asList("http://c/", "http://b/", "http://a/"), urls(FindRuleRepository.getAllSources()));
        assertEquals(Arrays.asList("http://b/", "http://c/", "http://a/"), urls(FindRuleRepository.getAllEnabledByWeight()));
        assertEquals(Arrays.asList("http://c/"), urls(FindRuleRepository.getFindSources()));
        // Switching a source off takes it out of search and discovery, not out of the list.
        c.setEnable(false);
        FindRuleRepository.updateSource(c);
        assertEquals(Arrays.asList("http://b/", "http://a/"), urls(FindRuleRepository.getSources()));
        assertTrue(FindRuleRepository.getFindSources().isEmpty());
        assertFalse(FindRuleRepository.findByUrl("http://c/").getEnable());
        // Saving the same url again replaces it.
        MovieSource renamed = source("http://a/", 2, 1);
        renamed.setMovieSourceName("甲");
        FindRuleRepository.save(renamed);
        assertEquals(3, FindRuleRepository.getAllSources().size());
        assertEquals("甲", FindRuleRepository.findByUrl("http://a/").getMovieSourceName());
        FindRuleRepository.deleteSource("http://a/");
        FindRuleRepository.removeSource(c);
        assertEquals(Arrays.asList("http://b/"), urls(FindRuleRepository.getAllSources()));
        assertNull(FindRuleRepository.findByUrl("http://a/"));
    }

    @Test
    public void remoteUpdateKeepsTheUsersSwitchesAndLocalSources() {
        FindRuleRepository.save(source("http://local/", 0, 0));
        FindRuleRepository.saveAll(Arrays.asList(source("http://r1/", 0, 0), source("http://r2/", 0, 0)));
        MovieSource r1 = FindRuleRepository.findByUrl("http://r1/");
        r1.setEnable(false);
        r1.setWeight(9);
        FindRuleRepository.updateSource(r1);
        // The next push drops r2, keeps r1's switch and weight, adds r3; a blank url is skipped.
        FindRuleRepository.saveAll(Arrays.asList(source("http://r3/", 0, 0), source("http://r1/", 0, 0), source("", 0, 0)));
        assertNull(FindRuleRepository.findByUrl("http://r2/"));
        MovieSource kept = FindRuleRepository.findByUrl("http://r1/");
        assertFalse(kept.getEnable());
        assertEquals(9, kept.getWeight());
        assertEquals(1, kept.getSerialNumber());
        assertTrue(FindRuleRepository.findByUrl("http://r3/").getRemoteSource());
        assertEquals(Arrays.asList("http://local/"), urls(FindRuleRepository.loadLocalSources()));
        // Imported text is stored as local; a source in the group "删除" removes the stored one.
        List<MovieSource> added = FindRuleRepository.parseSources("[{\"movieSourceUrl\":\"http://t/\",\"movieSourceName\":\"t\"},"
                + "{\"movieSourceUrl\":\"http://local/\",\"movieSourceGroup\":\"删除\"}]").blockingFirst();
        assertEquals(1, added.size());
        assertNull(FindRuleRepository.findByUrl("http://local/"));
        assertFalse(FindRuleRepository.findByUrl("http://t/").getRemoteSource());
    }

    @Test
    public void parsersAndReplaceRules() {
        ParserConfig p = new ParserConfig();
        p.setName("p");
        p.setParserUrl("http://p/?url=");
        p.setEnable(true);
        ParseRepository.save(p);
        Long id = ParseRepository.findByUrl("http://p/?url=").getId();
        ParserConfig again = new ParserConfig();
        again.setName("p2");
        again.setParserUrl("http://p/?url=");
        ParseRepository.save(again);
        // Same url: replaced under the same id, not doubled.
        assertEquals(1, AppDatabaseProvider.getAppDatabase().getParserBeanDao().getAll().size());
        assertEquals(id, ParseRepository.findByUrl("http://p/?url=").getId());
        assertEquals("p2", ParseRepository.findByUrl("http://p/?url=").getName());
        // A parser list with nothing usable is an error, not an empty import.
        assertTrue(ParseRepository.parseParsers("{\"name\":\"no url\"}").onErrorReturnItem(Arrays.asList()).blockingFirst().isEmpty());

        ReplaceRuleDao rules = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao();
        rules.insert(rule(1L, "b", 2, true, false), rule(2L, "a", 1, true, true), rule(3L, "off", 0, false, false),
                rule(4L, "b", 3, true, true));
        assertEquals(Arrays.asList("a", "b", "b"), names(rules.getAllEnabled()));
        assertEquals(Arrays.asList("a", "b"), names(rules.getAllEnabledRemoteSource()));
        assertEquals(Arrays.asList("off", "b"), names(rules.getAllLocalSource()));
        rules.delete("b");
        assertEquals(Arrays.asList("off", "a"), names(rules.getAll()));
        assertEquals(2, rules.allCount());
    }

    private static ReplaceRule rule(Long id, String name, int serial, boolean enable, boolean remote) {
        ReplaceRule r = new ReplaceRule();
        r.setId(id);
        r.setName(name);
        r.setSerialNumber(serial);
        r.setEnable(enable);
        r.setRemoteSource(remote);
        return r;
    }

    private static List<String> names(List<ReplaceRule> list) {
        return java9.util.stream.StreamSupport.stream(list).map(ReplaceRule::getName).toList();
    }

    private static List<String> urls(List<MovieSource> list) {
        return java9.util.stream.StreamSupport.stream(list).map(MovieSource::getMovieSourceUrl).toList();
    }
}
