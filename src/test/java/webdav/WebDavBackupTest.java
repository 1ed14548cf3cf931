package webdav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.Preference;

import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.ui.activity.BackupRestoreActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;
import app.backup.BackupKt;

import app.sort.WebDavConfig;
import remote.Named;
import stubserver.WebDavServer;

/**
 * Backup from the backup screen to a WebDav server (the stand-in WebDavServer), then the local
 * data lost, then restore from the listed backup: the data is back as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDavBackupTest {

    private static String davUrl;

    @BeforeClass
    public static void startServer() {
        davUrl = WebDavServer.start("user", "pass");
    }

    @Test
    public void backupThenRestoreBringsTheDataBackAndAWrongPasswordIsRefused() throws Throwable {
        // A new application, so a new database file.
        AppDatabase open = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (open != null) {
            open.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        WebDavConfig.setUrl(davUrl);
        WebDavConfig.setAccount("user");
        WebDavConfig.setPassword("pass");
        WebDavConfig.setDir("movie");
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl("http://127.0.0.1:1/site/");
        source.setMovieSourceName("示例站");
        source.setRuleSearchUrl("search?wd=searchKey");
        source.setRuleSearchList("@css:li");
        FindRuleRepository.save(source);
        ParserConfig parser = new ParserConfig();
        parser.setName("解析");
        parser.setParserUrl("http://127.0.0.1:1/parse/?url=");
        ParseRepository.save(parser);
        ReplaceRule rule = new ReplaceRule();
        rule.setName("去广告");
        rule.setPatterns(Arrays.asList("ad\\.", "intro"));
        AppDatabase db = AppDatabaseProvider.getAppDatabase();
        db.getReplaceRuleBeanDao().insert(rule);

        // The backup screen: 备份 -> confirm.
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        BackupRestoreActivity.SettingsFragment settings = (BackupRestoreActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        Preference backup = settings.findPreference("web_dav_backup");
        backup.performClick();
        idle(100);
        MessageDialog confirm = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageDialog && "备份提示".equals(String.valueOf(((MessageDialog) dialog).getTitle()))) {
                confirm = (MessageDialog) dialog;
            }
        }
        confirm.getDialogImpl().btnSelectPositive.performClick();
        File folder = new File(WebDavServer.root(), "movie");
        for (int i = 0; i < 500 && !"备份成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(10);
        }
        assertEquals(1, folder.list().length);
        // The backup holds the listed backup files, under their names.
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(folder.listFiles()[0])) {
            zip.stream().forEach(e -> entries.add(new File(e.getName()).getName()));
        }
        assertTrue(entries.toString(), entries.containsAll(Arrays.asList(BackupKt.getBackupFileNames())));

        // The local data is lost.
        FindRuleRepository.clearSources();
        db.getParserBeanDao().deleteAll();
        db.getReplaceRuleBeanDao().deleteAll();

        List<Named> backups = WebDavBackup.listBackups();
        assertEquals(1, backups.size());
        assertTrue(backups.get(0).getName().matches("backup_\\d{4}-\\d{2}-\\d{2}\\.zip"));
        WebDavBackup.restore(backups.get(0).getName(), r -> null, e -> null).doInBackground();

        MovieSource back = FindRuleRepository.findByUrl("http://127.0.0.1:1/site/");
        assertEquals("示例站", back.getMovieSourceName());
        assertEquals("@css:li", back.getRuleSearchList());
        assertEquals("解析", ParseRepository.findByUrl("http://127.0.0.1:1/parse/?url=").getName());
        List<ReplaceRule> rules = db.getReplaceRuleBeanDao().getAll();
        assertEquals(1, rules.size());
        assertEquals(rule.getId(), rules.get(0).getId());
        assertEquals(Arrays.asList("ad\\.", "intro"), rules.get(0).getPatterns());

        // A wrong password is refused; without a password nothing is sent.
        WebDavConfig.setPassword("wrong");
        try {
            WebDavBackup.connect();
            fail("connected with a wrong password");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("401"));
        }
        WebDavConfig.setPassword("");
        assertFalse(WebDavBackup.isConfigured());
        WebDavBackup.connect();
        try {
            WebDavBackup.listBackups();
            fail("listed without settings");
        } catch (IOException expected) {
        }
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
