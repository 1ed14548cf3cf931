package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.movie.core.StatusToaster;
import app.prefs.PlayerPrefs;
import app.prefs.SearchPrefs;
import app.prefs.SniffPrefs;
import message.MessageCenter;

/** The player, search and sniff settings: a choice made on the settings screen is what their readers get. */
@RunWith(RobolectricTestRunner.class)
public class SettingsReadersTest {

    @Test
    public void eachChoiceOnTheSettingsScreenReachesTheCodeThatReadsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(500);
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        PlayerPrefs player = PlayerPrefs.getInstance();

        // Decoder: the Ijk player, which a later player start applies from the stored choice.
        pick(settings, "pref_media_codec", 2);
        MessageCenter.setDefaultPlanId(200);
        StatusToaster.showStatusToast();
        assertEquals(100, MessageCenter.getPlayerType());
        // Its hardware decoding turned off in the extra options.
        settings.findPreference("decoder_extra_options").performClick();
        idle(300);
        ((ViewGroup) settings.decoderExtraView).getChildAt(0).performClick();
        assertFalse(player.isIjkHardwareDecoderEnabled());

        pick(settings, "long_press_fast_forward_speed", 2);
        assertEquals(4f, player.getLongPressSpeed(), 0f);
        pick(settings, "float_window_impl_mode", 1);
        assertEquals(1, player.getFloatWindowMode());
        pick(settings, "ad_purification", 0);
        assertFalse(player.isAdPurificationEnabled());
        pick(settings, "sniff_timeout", 4);
        assertEquals(30, SniffPrefs.getInstance().getSniffTimeout());

        settings.findPreference("search_thread_num").performClick();
        MessageDialog threads = shown(MessageDialog.class);
        ((NumberPicker) ((ViewGroup) threads.getCustomView()).getChildAt(0)).setValue(40);
        threads.getDialogImpl().btnSelectPositive.performClick();
        assertEquals(40, SearchPrefs.getInstance().getSearchThreadNum());

        // The switches are stored by the preference screen itself, under the keys the readers use.
        for (String key : new String[]{"enable_auto_play_next", "enable_bottom_seek_bar", "fast_sniff", "enable_auto_switch_parser"}) {
            settings.findPreference(key).performClick();
        }
        assertFalse(player.isAutoPlayNextEnabled());
        assertFalse(player.isBottomSeekBarEnabled());
        assertFalse(SniffPrefs.getInstance().isFastSniffEnabled());
        assertFalse(SniffPrefs.getInstance().isAutoSwitchParserEnabled());
    }

    /** Opens the preference's menu and taps a row as the user does. */
    private static void pick(SettingsActivity.SettingsFragment settings, String key, int index) throws Exception {
        settings.findPreference(key).performClick();
        BottomMenu menu = shown(BottomMenu.class);
        ListView list = (ListView) menu.getDialogImpl().boxList.getChildAt(0);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle(300);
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

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
