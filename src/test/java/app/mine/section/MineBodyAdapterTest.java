package app.mine.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galderen.movie.R;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.ui.activity.AllDownloadActivity;
import com.galderen.movie.ui.activity.BackupRestoreActivity;
import com.galderen.movie.ui.activity.MainActivity;
import com.galderen.movie.ui.activity.MovieSourceActivity;
import com.galderen.movie.ui.activity.ParserManageActivity;
import com.galderen.movie.ui.activity.RecordActivity;
import com.galderen.movie.ui.activity.ReplaceRuleManageActivity;
import com.galderen.movie.ui.activity.SettingsActivity;
import com.galderen.movie.ui.activity.SubscriptionManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The mine tab's rows: each opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class MineBodyAdapterTest {

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((ActivityMainBinding) MainActivity.binding(main)).navView.setSelectedItemId(R.id.navigation_mine);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops whatever the start-up opened.
        }
        View page = main.fragments.get(4).getView();
        int[] rows = {R.id.sb_mine_history, R.id.sb_mine_collect, R.id.sb_mine_download,
                R.id.sb_mine_movie_source_manage, R.id.sb_mine_parser_manage, R.id.sb_mine_replace_rule_manage,
                R.id.sb_mine_subscription_manage, R.id.sb_mine_backup_restore, R.id.sb_mine_settings};
        Class<?>[] screens = {RecordActivity.class, RecordActivity.class, AllDownloadActivity.class,
                MovieSourceActivity.class, ParserManageActivity.class, ReplaceRuleManageActivity.class,
                SubscriptionManageActivity.class, BackupRestoreActivity.class, SettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i < 2) {
                assertEquals(i + 1, started.getIntExtra("type", 0));
            }
        }
    }
}
