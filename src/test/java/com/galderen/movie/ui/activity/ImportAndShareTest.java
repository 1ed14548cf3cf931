package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.ReplaceRuleManager;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.storage.AesCrypto;

/**
 * Import from a file through each manage screen's menu (the document picker answering with the
 * file), and the round trip of sharing an entry as a link and importing that link back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportAndShareTest {

    @Before
    public void newDatabase() {
        DialogX.init(RuntimeEnvironment.getApplication());
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    @Test
    public void eachManageScreenImportsThePickedFile() throws Exception {
        // Sources as the screen's own backup writes them (encrypted).
        MovieSourceActivity sources = Robolectric.buildActivity(MovieSourceActivity.class).setup().get();
        pickFile(sources, R.id.action_import_source, AesCrypto.encryptWithRandomKey(
                "[{\"movieSourceUrl\":\"http://127.0.0.1:1/f/\",\"movieSourceName\":\"文件站\"}]"));
        assertEquals("文件站", FindRuleRepository.findByUrl("http://127.0.0.1:1/f/").getMovieSourceName());

        ParserManageActivity parsers = Robolectric.buildActivity(ParserManageActivity.class).setup().get();
        pickFile(parsers, R.id.action_import_parser, "[{\"name\":\"文件解析\",\"parserUrl\":\"http://127.0.0.1:1/p/?url=\"}]");
        assertEquals("文件解析", ParseRepository.findByUrl("http://127.0.0.1:1/p/?url=").getName());

        ReplaceRuleManageActivity rules = Robolectric.buildActivity(ReplaceRuleManageActivity.class).setup().get();
        pickFile(rules, R.id.action_import_replace_rule, "[{\"name\":\"文件规则\",\"patterns\":[\"ad\"]}]");
        assertEquals("文件规则", ReplaceRuleManager.getAllReplaceRule().get(0).getName());

        SubscriptionManageActivity subscriptions = Robolectric.buildActivity(SubscriptionManageActivity.class).setup().get();
        pickFile(subscriptions, 3, "{\"name\":\"文件订阅\",\"sources\":[]}");
        assertEquals("文件订阅", SubscriptionRepository.getAllSubscription().get(0).getName());
        assertEquals(1, subscriptions.binding.rvSubscription.getAdapter().getItemCount());
    }

    @Test
    public void sharedLinksImportBack() throws Exception {
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl("http://127.0.0.1:1/share/");
        source.setMovieSourceName("分享站");
        source.setRuleSearchUrl("s?wd=searchKey&page=searchPage");
        FindRuleRepository.save(source);
        MovieSourceActivity sources = Robolectric.buildActivity(MovieSourceActivity.class).setup().get();
        String link = shareFirst(sources.binding.rvSource);
        FindRuleRepository.clearSources();
        importLink(link);
        assertEquals("s?wd=searchKey&page=searchPage",
                FindRuleRepository.findByUrl("http://127.0.0.1:1/share/").getRuleSearchUrl());
        // Imported again while it is stored: the list comes up all the same.
        importLink(link);

        ParserConfig parser = new ParserConfig();
        parser.setName("分享解析");
        parser.setParserUrl("http://127.0.0.1:1/p/?a=1&url=");
        ParserRepository.saveParser(parser);
        ParserManageActivity parsers = Robolectric.buildActivity(ParserManageActivity.class).setup().get();
        link = shareFirst(parsers.binding.rvParser);
        AppDatabaseProvider.getAppDatabase().getParserBeanDao().deleteAll();
        importLink(link);
        assertEquals("分享解析", ParseRepository.findByUrl("http://127.0.0.1:1/p/?a=1&url=").getName());

        ReplaceRule rule = new ReplaceRule();
        rule.setName("分享规则");
        rule.setPatterns(Arrays.asList("ad\\.", "a&b"));
        ReplaceRuleManager.addReplaceRule(rule);
        ReplaceRuleManageActivity rules = Robolectric.buildActivity(ReplaceRuleManageActivity.class).setup().get();
        link = shareFirst((RecyclerView) rules.findViewById(R.id.rv_replace_rule));
        AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().deleteAll();
        importLink(link);
        List<ReplaceRule> back = ReplaceRuleManager.getAllReplaceRule();
        assertEquals(1, back.size());
        assertEquals(Arrays.asList("ad\\.", "a&b"), back.get(0).getPatterns());
    }

    @Test
    public void harmlessMistakesAreRefusedWithAMessage() throws Exception {
        // An empty file, a file that holds no parser.
        MovieSourceActivity sources = Robolectric.buildActivity(MovieSourceActivity.class).setup().get();
        pickFile(sources, R.id.action_import_source, "");
        assertEquals("文件读取失败", ShadowToast.getTextOfLatestToast());
        ParserManageActivity parsers = Robolectric.buildActivity(ParserManageActivity.class).setup().get();
        pickFile(parsers, R.id.action_import_parser, "{\"name\":\"无地址\"}");
        assertEquals("格式不对", ShadowToast.getTextOfLatestToast());
        assertTrue(ParserRepository.getAllParsers().isEmpty());

        // A rule without a name is not saved and its form stays open; the last pattern row stays.
        ReplaceRuleManageActivity rules = Robolectric.buildActivity(ReplaceRuleManageActivity.class).setup().get();
        shadowOf(rules).clickMenuItem(R.id.action_add_replace_rule);
        View form = ReplaceRuleManageActivityTest.editor();
        ViewGroup row = (ViewGroup) ((ViewGroup) form.findViewById(R.id.ll_patterns_container)).getChildAt(0);
        row.getChildAt(1).performClick();
        assertEquals("至少保留一个 Pattern", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btn_save).performClick();
        idle(300);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isAttachedToWindow());
        assertTrue(ReplaceRuleManager.getAllReplaceRule().isEmpty());

        // A subscription address that is no http link.
        SubscriptionManageActivity subscriptions = Robolectric.buildActivity(SubscriptionManageActivity.class).setup().get();
        shadowOf(subscriptions).clickMenuItem(2);
        idle(300);
        InputDialog input = (InputDialog) ReplaceRuleManageActivityTest.latestDialog();
        input.getDialogImpl().txtInput.setText("ftp://127.0.0.1/sub.json");
        input.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        assertEquals("请输入以 http 开头的地址", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShow());
        assertTrue(SubscriptionRepository.getAllSubscription().isEmpty());
    }

    @Test
    public void sourcesBackUpIntoThePickedFolder() throws Exception {
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl("http://127.0.0.1:1/backup/");
        source.setMovieSourceName("备份站");
        FindRuleRepository.save(source);
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        folder.mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.folder";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FolderProvider.class).create(info).get().folder = folder;

        MovieSourceActivity sources = Robolectric.buildActivity(MovieSourceActivity.class).setup().get();
        idle(300);
        ShadowActivity shadow = shadowOf(sources);
        assertTrue(shadow.clickMenuItem(R.id.action_backup_source));
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("test.folder", "picked")));
        idle(1000);

        assertEquals("已备份1个源", ShadowToast.getTextOfLatestToast());
        File[] backups = folder.listFiles();
        assertEquals(1, backups.length);
        FindRuleRepository.clearSources();
        pickFile(sources, R.id.action_import_source, new String(Files.readAllBytes(backups[0].toPath()), "utf-8"));
        assertEquals("备份站", FindRuleRepository.findByUrl("http://127.0.0.1:1/backup/").getMovieSourceName());
    }

    /** The folder a document picker hands back: a documents provider over one directory. */
    public static class FolderProvider extends DocumentsProvider {
        File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String createDocument(String parentDocumentId, String mimeType, String displayName) {
            return parentDocumentId + "/" + displayName;
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            return documentId.startsWith(parentDocumentId + "/");
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
                throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(folder.getParentFile(), documentId),
                    ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID});
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return queryDocument(null, projection);
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            return queryDocument(null, projection);
        }
    }

    /** Taps the menu's import item and answers the document picker with a file holding text. */
    static void pickFile(Activity activity, int menuId, String text) throws Exception {
        idle(300);
        File file = new File(activity.getCacheDir(), "import_" + menuId + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("utf-8"));
        }
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.clickMenuItem(menuId));
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(1000);
    }

    /** Share → 复制为链接 on the list's first row; returns the copied link. */
    private static String shareFirst(RecyclerView list) throws Exception {
        idle(300);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickPopMenu(0);
        clickPopMenu(1);
        String link = String.valueOf(ClipboardUtils.getText());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        return link;
    }

    static void clickPopMenu(int index) throws Exception {
        idle(300);
        PopMenu menu = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopMenu) {
                menu = (PopMenu) dialog;
            }
        }
        assertNotNull(menu);
        menu.getDialogImpl().listMenu.performItemClick(null, index, index);
    }

    /** Opens the link as Android would and confirms the import menu. */
    private static void importLink(String link) throws Exception {
        Robolectric.buildActivity(HandleSchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        for (int i = 0; i < 100; i++) {
            idle(50);
            for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
                if (dialog instanceof MessageMenu && ((MessageMenu) dialog).getMenuList() != null
                        && !((MessageMenu) dialog).getMenuList().isEmpty()) {
                    ((MessageMenu) dialog).getDialogImpl().btnSelectPositive.performClick();
                    idle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no import list for " + link);
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
