package com.galderen.movie.ui.activity;

import static com.galderen.movie.ui.activity.ImportAndShareTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.App;
import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.ui.adapter.SourceDebugAdapter;
import com.galderen.movie.ui.adapter.SourceEditAdapter;
import com.galderen.movie.ui.fragment.SourceEditFragment;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.NetworkManager;
import stubserver.StubServer;

/**
 * 站源管理 → 添加 → 自定义站源: the rules typed into the editor's tabs are saved and listed; the
 * row's edit opens them again, and the editor's debug runs them against the stand-in site. The
 * editor's login opens the source's login page and keeps the site's cookies.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceEditActivityTest {

    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StubServer.start();
    }

    @Before
    public void newDatabase() {
        DialogX.init(RuntimeEnvironment.getApplication());
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        App.getInstance2().initComponents();
    }

    @Test
    public void aTypedSourceIsSavedListedAndDebugged() throws Exception {
        MovieSource served = NetworkManager.getApiService().getMovieSourceList().blockingFirst().getData().getResults().get(0);
        MovieSourceActivity manager = Robolectric.buildActivity(MovieSourceActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(manager);
        assertTrue(shadow.clickMenuItem(R.id.action_add_source));
        idle(300);
        latest(PopMenu.class).getDialogImpl().listMenu.performItemClick(null, 1, 1);
        Intent add = shadow.getNextStartedActivityForResult().intent;
        SourceEditActivity editor = Robolectric.buildActivity(SourceEditActivity.class, add).setup().get();
        type(editor, 0, 0, served.getMovieSourceUrl());
        type(editor, 0, 1, served.getMovieSourceName());
        type(editor, 1, 0, served.getRuleSearchUrl());
        type(editor, 1, 1, served.getRuleSearchList());
        type(editor, 1, 2, served.getRuleSearchName());
        type(editor, 1, 11, served.getRuleSearchDetailUrl());
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_save_source));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(served.getRuleSearchDetailUrl(), FindRuleRepository.findByUrl(base + "site/").getRuleSearchDetailUrl());

        // Back in the list, the new source has its row; its edit control (named) opens it again.
        shadow.receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        RecyclerView list = manager.binding.rvSource;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("本地示例站", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView edit = row.findViewById(R.id.tv_edit);
        assertEquals("编辑", edit.getText().toString());
        assertEquals("启用", ((TextView) row.findViewById(R.id.sc_switch)).getText().toString());
        edit.performClick();
        SourceEditActivity again = Robolectric.buildActivity(SourceEditActivity.class,
                shadow.getNextStartedActivityForResult().intent).setup().get();
        assertEquals("本地示例站", field(again, 0, 1).getText().toString());

        // 调试: search with this source only, one row per step.
        List<String> rows = debug(again, "侦探");
        waitFor(() -> rows.contains("完成"));
        assertTrue(rows.toString(), rows.contains("侦探事务所\n" + base + "site/detail/2002.html"));
    }

    @Test
    public void loginOpensTheLoginPageAndKeepsTheSiteCookies() throws Exception {
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl(base + "site/");
        source.setMovieSourceName("登录站");
        source.setLoginUrl(base + "site/login");
        FindRuleRepository.save(source);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SourceEditActivity.class).putExtra("data_key", source);
        SourceEditActivity editor = Robolectric.buildActivity(SourceEditActivity.class, edit).setup().get();
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_login));
        SourceLoginActivity login = Robolectric.buildActivity(SourceLoginActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        WebView web = login.binding.webView;
        assertEquals(base + "site/login", shadowOf(web).getLastLoadedUrl());

        // The site sets its cookie while the login page loads; it is kept for the source.
        CookieManager.getInstance().setCookie(base + "site/login", "sid=42");
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "site/login");
        assertEquals("sid=42", AppDatabaseProvider.getAppDatabase().getCookieBeanDao().get(base + "site/").getCookie());

        // 检查 opens the home page; once it has loaded the screen closes.
        assertTrue(shadowOf(login).getOptionsMenu().performIdentifierAction(0, 0));
        assertEquals(base + "site/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "site/");
        assertTrue(login.isFinishing());
    }

    /**
     * Save without a name or address, log in without a login address, debug a broken rule; back up
     * or restore without WebDav settings (checked here: WebDavConfig keeps the preferences of the
     * first test in a JVM that reads it, so BackupRestoreActivityTest holds one test only).
     */
    @Test
    public void harmlessMistakesAreRefusedWithAMessage() throws Exception {
        SourceEditActivity editor = Robolectric.buildActivity(SourceEditActivity.class).setup().get();
        type(editor, 0, 1, "无地址");
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_save_source));
        idle(300);
        assertEquals("源名称和URL不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(FindRuleRepository.getAllSources().isEmpty());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_login));
        assertEquals("当前源没有配置登录地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        type(editor, 0, 0, base + "site/");
        type(editor, 1, 0, base + "site/search?wd=searchKey");
        type(editor, 1, 1, "@css:ul[");
        List<String> rows = debug(editor, "侦探");
        waitFor(() -> rows.size() > 2);
        assertTrue(rows.toString(), rows.get(2).startsWith("错误："));

        // 备份 and 恢复 before the WebDav account is entered.
        BackupRestoreActivity backup = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        BackupRestoreActivity.SettingsFragment settings = (BackupRestoreActivity.SettingsFragment)
                backup.getSupportFragmentManager().findFragmentById(R.id.settings);
        for (String key : new String[]{"web_dav_backup", "web_dav_restore"}) {
            ShadowToast.reset();
            settings.findPreference(key).performClick();
            idle(300);
            assertEquals("WebDav 未配置，请先配置 WebDav", ShadowToast.getTextOfLatestToast());
            assertNull(running(MessageDialog.class));
        }
    }

    /** Selects the tab and types text into its row. */
    private static void type(SourceEditActivity editor, int tab, int row, String text) {
        editor.binding.tabLayout.getTabAt(tab).select();
        waitFor(() -> true);
        field(editor, tab, row).setText(text);
    }

    private static TextView field(SourceEditActivity editor, int tab, int row) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SourceEditFragment
                    && ((SourceEditFragment) fragment).sourceList == editor.ruleFieldLists.get(tab)) {
                RecyclerView list = ((SourceEditFragment) fragment).binding.recyclerView;
                list.scrollToPosition(row);
                waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
                return ((SourceEditAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(row)).editText;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** 调试 from the editor's menu: the keyword searched in its dialog; returns the dialog's rows. */
    private static List<String> debug(SourceEditActivity editor, String keyword) throws Exception {
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_debug_source));
        waitFor(() -> running(BottomDialog.class) != null);
        View view = latest(BottomDialog.class).getCustomView();
        ((TextView) view.findViewById(R.id.et_debug_keyword)).setText(keyword);
        view.findViewById(R.id.btn_debug_search).performClick();
        RecyclerView output = view.findViewById(R.id.rv_debug_output);
        return ((SourceDebugAdapter) output.getAdapter()).getData();
    }

    static <T extends BaseDialog> T latest(Class<T> type) {
        T dialog = running(type);
        assertNotNull(dialog);
        return dialog;
    }

    static <T extends BaseDialog> T running(Class<T> type) {
        T latest = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (type.isInstance(dialog)) {
                latest = type.cast(dialog);
            }
        }
        return latest;
    }

    /** Runs the main looper for at most 10 s until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        try {
            for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
                idle(50);
            }
            idle(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
