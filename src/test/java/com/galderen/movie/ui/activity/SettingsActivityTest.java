package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ProgressRecord;
import com.galderen.movie.config.AppSettings;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.network.CacheConfig;

import com.blankj.utilcode.util.FileUtils;

/** The settings screen: theme, cache sizes and clearing, clearing the play records. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void themeMenuStoresAndAppliesTheChosenMode() throws Exception {
        Preference theme = open().findPreference("theme_mode");
        theme.performClick();
        BottomMenu menu = shown(BottomMenu.class);
        clickItem(menu, 1);
        assertEquals(2, AppSettings.getInstance().getThemeMode());
        assertEquals("夜间模式", theme.getSummary().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void cacheMenuShowsEachSizeAndClearsTheChosenCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File images = new File(context.getCacheDir(), "image_manager_disk_cache");
        File api = new File(CacheConfig.cacheDir);
        // The api cache folder is fixed at the first start in this JVM: empty both before measuring.
        FileUtils.deleteAllInDir(images);
        FileUtils.deleteAllInDir(api);
        images.mkdirs();
        api.mkdirs();
        Files.write(new File(images, "a.0").toPath(), new byte[1024]);
        Files.write(new File(api, "b.1").toPath(), new byte[2048]);

        Preference cache = open().findPreference("cache_manage");
        assertEquals("3.00KB", cache.getSummary().toString());
        cache.performClick();
        BottomMenu menu = shown(BottomMenu.class);
        ListView list = (ListView) menu.getDialogImpl().boxList.getChildAt(0);
        assertEquals("图片缓存（1.00KB）", list.getAdapter().getItem(0));
        assertEquals("接口缓存（2.00KB）", list.getAdapter().getItem(1));

        clickItem(menu, 1);
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(1000);
        assertEquals("1.00KB", cache.getSummary().toString());
        assertEquals(0, api.list().length);

        cache.performClick();
        menu = shown(BottomMenu.class);
        clickItem(menu, 0);
        menu.getDialogImpl().btnSelectPositive.performClick();
        idle(1000);
        assertEquals("0.0Byte", cache.getSummary().toString());
    }

    @Test
    public void clearingPlayRecordsEmptiesThemAfterConfirming() throws Exception {
        ProgressRecord record = new ProgressRecord();
        record.setVodUrl("http://127.0.0.1/site/play/1001/1.m3u8");
        AppDatabaseProvider.getAppDatabase().getRecordDao().insert(record);
        Preference records = open().findPreference("clear_all_play_record");
        assertEquals("1条", records.getSummary().toString());

        records.performClick();
        shown(MessageDialog.class).getDialogImpl().btnSelectPositive.performClick();
        idle(300);
        assertEquals("0条", records.getSummary().toString());
        assertEquals(0, AppDatabaseProvider.getAppDatabase().getRecordDao().allCount());
    }

    private static SettingsActivity.SettingsFragment open() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(500);
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static <T extends BaseDialog> T shown(Class<T> type) throws Exception {
        idle(500);
        T found = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (type.isInstance(d) && d.isShow()) {
                found = type.cast(d);
            }
        }
        assertTrue(type.getSimpleName() + " shown", found != null);
        return found;
    }

    /** Taps the menu row as the user does: finger down on the list, then the row's click. */
    private static void clickItem(BottomMenu menu, int index) throws Exception {
        ListView list = (ListView) menu.getDialogImpl().boxList.getChildAt(0);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle(300);
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
