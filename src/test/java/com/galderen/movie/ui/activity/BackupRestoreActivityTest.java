package com.galderen.movie.ui.activity;

import static com.galderen.movie.ui.activity.ImportAndShareTest.idle;
import static com.galderen.movie.ui.activity.SourceEditActivityTest.latest;
import static com.galderen.movie.ui.activity.SourceEditActivityTest.running;
import static com.galderen.movie.ui.activity.SourceEditActivityTest.waitFor;
import static org.junit.Assert.assertEquals;


import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.WebDavServer;

/**
 * 备份恢复 as the user runs it: the WebDav settings typed into the screen, 备份, the data changed,
 * 恢复 → the listed backup → 恢复: the data is as it was at the backup.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreActivityTest {

    private static String davUrl;

    @BeforeClass
    public static void startServer() {
        davUrl = WebDavServer.start("user", "pass");
    }

    @Test
    public void settingsTypedOnTheScreenBackUpAndRestore() throws Exception {
        DialogX.init(RuntimeEnvironment.getApplication());
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl("http://127.0.0.1:1/site/");
        source.setMovieSourceName("备份站");
        FindRuleRepository.save(source);

        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        BackupRestoreActivity.SettingsFragment settings = (BackupRestoreActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        enter(settings, "web_dav_url", davUrl);
        enter(settings, "web_dav_account", "user");
        enter(settings, "web_dav_password", "pass");
        enter(settings, "web_dav_dir", "screen");
        assertEquals(davUrl, String.valueOf(settings.findPreference("web_dav_url").getSummary()));

        settings.findPreference("web_dav_backup").performClick();
        idle(300);
        confirm("备份提示");
        waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(WebDavServer.root(), "screen").list().length);

        source.setMovieSourceName("改过的站");
        FindRuleRepository.save(source);
        settings.findPreference("web_dav_restore").performClick();
        waitFor(() -> running(MessageDialog.class) != null && running(MessageDialog.class).getCustomView() != null);
        assertEquals("备份列表", String.valueOf(latest(MessageDialog.class).getTitle()));
        RecyclerView backups = (RecyclerView) latest(MessageDialog.class).getCustomView();
        waitFor(() -> backups.findViewHolderForAdapterPosition(0) != null);
        backups.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(300);
        confirm("恢复提示");
        waitFor(() -> "备份站".equals(FindRuleRepository.findByUrl("http://127.0.0.1:1/site/").getMovieSourceName()));
    }

    /** Taps the setting and types the value into its input dialog. */
    private static void enter(BackupRestoreActivity.SettingsFragment settings, String key, String value) throws Exception {
        Preference preference = settings.findPreference(key);
        preference.performClick();
        idle(300);
        InputDialog input = latest(InputDialog.class);
        input.getDialogImpl().txtInput.setText(value);
        input.getDialogImpl().btnSelectPositive.performClick();
        idle(300);
    }

    private static void confirm(String title) {
        MessageDialog dialog = latest(MessageDialog.class);
        assertEquals(title, String.valueOf(dialog.getTitle()));
        dialog.getDialogImpl().btnSelectPositive.performClick();
    }
}
