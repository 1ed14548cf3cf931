package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galderen.movie.databinding.ActivityAboutBinding;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AdPrefs;

/** The about screen: the app's version, and five taps on it opening the code input. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndFiveTapsOpenTheCodeInputThatTogglesTheWatchTime() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding binding = activity.binding;
        assertEquals("v1.0.1", binding.tvAppVersion.getText().toString());

        enterCode(binding, "666");
        assertNotEquals(0, AdPrefs.SingletonHolder.getInstance().getLastWatchedTime());
        // A second "666" clears the time again.
        enterCode(binding, "666");
        assertEquals(0, AdPrefs.SingletonHolder.getInstance().getLastWatchedTime());
    }

    private static void enterCode(ActivityAboutBinding binding, String code) {
        for (int i = 0; i < 5; i++) {
            binding.tvAppVersion.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        InputDialog dialog = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (d instanceof InputDialog && d.isShow()) {
                dialog = (InputDialog) d;
            }
        }
        dialog.getDialogImpl().txtInput.setText(code);
        dialog.getDialogImpl().btnSelectPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
