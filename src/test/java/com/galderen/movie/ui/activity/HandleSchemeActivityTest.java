package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.k.base.BaseApplication;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;

/**
 * Import by link and by text as Android delivers it: a StrawberryMovie:// Intent to
 * HandleSchemeActivity, the import dialog fetching from the stand-in server, the user confirming,
 * and the item stored in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HandleSchemeActivityTest {

    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StubServer.start();
    }

    @Before
    public void setUp() {
        DialogX.init(RuntimeEnvironment.getApplication());
        // Each test starts with a new application and so a new database file.
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    @Test
    public void sourceLinkImportsTheServedSources() throws Exception {
        String list = base + "mirror/app-files/movie_source_list.json";
        HandleSchemeActivity activity = open("StrawberryMovie://source?url=" + Uri.encode(list));
        MessageMenu menu = waitForMenu();
        assertEquals("本地示例站", menu.getMenuList().get(0).toString());
        // A new source starts out selected; confirming stores it.
        assertEquals(1, menu.getSelectionList().size());
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        MovieSource stored = FindRuleRepository.findByUrl(base + "site/");
        assertNotNull(stored);
        assertEquals(base + "site/search?wd=searchKey&page=searchPage", stored.getRuleSearchUrl());
        // The summary names what was imported; closing it ends the link's activity.
        MessageMenu summary = waitForMenu();
        assertEquals("已导入：1 个", String.valueOf(summary.getMessage()));
        summary.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parserLinkImportsTheServedParsers() throws Exception {
        open("strawberrymovie://import/parser?url=" + Uri.encode(base + "mirror/app-files/parser_list.json"));
        MessageMenu menu = waitForMenu();
        assertEquals("本地解析", menu.getMenuList().get(0).toString());
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        ParserConfig stored = ParseRepository.findByUrl(base + "parse/?url=");
        assertNotNull(stored);
    }

    @Test
    public void sourceTextImportsWithoutNetwork() throws Exception {
        String json = "[{\"movieSourceUrl\":\"http://127.0.0.1:1/a/\",\"movieSourceName\":\"甲\"},"
                + "{\"movieSourceUrl\":\"http://127.0.0.1:1/b/\",\"movieSourceName\":\"乙\"},"
                + "{\"movieSourceUrl\":\"\",\"movieSourceName\":\"无地址\"}]";
        open("StrawberryMovie://source?text=" + Uri.encode(json));
        MessageMenu menu = waitForMenu();
        // An entry without an address is left out.
        assertEquals(2, menu.getMenuList().size());
        // Both rows show, checked and labelled as new.
        ListView rows = (ListView) menu.getDialogImpl().boxCustom.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            CheckedTextView row = (CheckedTextView) rows.getChildAt(i);
            assertTrue(row.getText().toString().endsWith("（新增）"));
            assertTrue(row.isChecked() && row.getCheckMarkDrawable().isStateful());
        }
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        assertEquals("乙", FindRuleRepository.findByUrl("http://127.0.0.1:1/b/").getMovieSourceName());
    }

    @Test
    public void replaceRuleTextImportsEveryRule() throws Exception {
        // Rules shared without ids (as typed or exported by hand) are each kept.
        String json = "[{\"name\":\"去广告\",\"patterns\":[\"ad\\\\.\"]},{\"name\":\"去片头\",\"patterns\":[\"intro\"]},"
                + "{\"name\":\"去水印\",\"patterns\":[\"logo\"]}]";
        open("strawberrymovie://import/replace_rule?text=" + Uri.encode(json));
        MessageMenu menu = waitForMenu();
        assertEquals(3, menu.getMenuList().size());
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        assertEquals(3, AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().allCount());
    }

    @Test
    public void subscriptionTextImportsTheBundle() throws Exception {
        String json = "{\"name\":\"合集\",\"UUID\":\"u-1\",\"enable\":true,\"sources\":[{\"movieSourceUrl\":\"http://127.0.0.1:1/s/\","
                + "\"movieSourceName\":\"站\",\"enable\":true,\"ruleSearchUrl\":\"s?wd=searchKey\"}],"
                + "\"parsers\":[{\"name\":\"解析\",\"parserUrl\":\"http://127.0.0.1:1/p/?url=\"}]}";
        open("StrawberryMovie://subscription?text=" + Uri.encode(json));
        MessageMenu menu = waitForMenu();
        assertEquals(1, menu.getMenuList().size());
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        List<Subscription> stored = SubscriptionRepository.getSelectedSubscription();
        assertEquals(1, stored.size());
        assertEquals("合集", stored.get(0).getName());
        assertEquals("站", stored.get(0).getSources().get(0).getMovieSourceName());
    }

    @Test
    public void badLinksOpenNoImportOrShowTheError() throws Exception {
        // Unknown host, unknown import path, another scheme: the activity just ends.
        for (String link : new String[]{"StrawberryMovie://nothing?url=x", "StrawberryMovie://import/nothing?url=x",
                "http://source?url=x"}) {
            HandleSchemeActivity activity = open(link);
            assertTrue(link, activity.isFinishing());
            assertNull(link, runningMenu());
        }
        // Neither text nor url: no dialog.
        open("StrawberryMovie://source?url=");
        assertNull(runningMenu());
        // Text that is no source list: the dialog shows the error in place of the list.
        open("StrawberryMovie://source?text=" + Uri.encode("not json"));
        MessageDialog menu = waitForMessage();
        assertFalse(menu.getDialogImpl().txtDialogTip.getText().toString().isEmpty());
        assertTrue(FindRuleRepository.getAllSources().isEmpty());
        // A link whose server answers 404.
        open("StrawberryMovie://parser?url=" + Uri.encode(base + "mirror/app-files/none.json"));
        menu = waitForMessage();
        assertTrue(menu.getDialogImpl().txtDialogTip.getText().toString().contains("404"));
    }

    private static HandleSchemeActivity open(String link) {
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageDialog) {
                ((MessageDialog) dialog).dismiss();
            }
        }
        idle(50);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(HandleSchemeActivity.class, intent).setup().get();
    }

    /** The newest menu shown. */
    private static MessageMenu runningMenu() {
        idle(50);
        MessageMenu menu = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageMenu) {
                menu = (MessageMenu) dialog;
            }
        }
        return menu;
    }

    /** The import menu once its list has arrived. */
    private static MessageMenu waitForMenu() {
        for (int i = 0; i < 200; i++) {
            MessageMenu menu = runningMenu();
            if (menu != null && menu.getMenuList() != null && !menu.getMenuList().isEmpty()) {
                return menu;
            }
        }
        throw new AssertionError("no import list shown");
    }

    /** The import menu once it shows a message (an error). */
    private static MessageDialog waitForMessage() {
        for (int i = 0; i < 200; i++) {
            MessageMenu menu = runningMenu();
            if (menu != null && menu.getDialogImpl() != null
                    && menu.getDialogImpl().txtDialogTip.getVisibility() == View.VISIBLE
                    && menu.getDialogImpl().txtDialogTip.getText().length() > 0) {
                return menu;
            }
        }
        throw new AssertionError("no error shown");
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
