package app.movie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galderen.movie.config.AppSettings;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hand-off of a download to 1DM, made as the download menu of VideoDownloadStrategy makes it ("1DM下载"). */
@RunWith(RobolectricTestRunner.class)
public class IdmLauncherTest {

    @Test
    public void downloadGoesTo1dmOrItsInstallLinkIsOffered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String video = "http://127.0.0.1/site/play/1001/1.m3u8";
        AppSettings.getInstance().setIdmDownloadUrl("http://127.0.0.1/downloads/idm.apk");

        // 1DM is not installed: the prompt's button opens the 1DM link the config gave.
        IdmLauncher.downloadUrlSecure(activity, video, null, "第1集", null, null, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        MessageDialog prompt = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (d instanceof MessageDialog && d.isShow()) {
                prompt = (MessageDialog) d;
            }
        }
        prompt.getDialogImpl().btnSelectPositive.performClick();
        assertEquals("http://127.0.0.1/downloads/idm.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        // With 1DM installed the address and the file name go to its downloader.
        PackageInfo idm = new PackageInfo();
        idm.packageName = IdmLauncher.LITE_PACKAGE;
        idm.versionCode = 100;
        shadowOf(activity.getPackageManager()).installPackage(idm);
        IdmLauncher.downloadUrlSecure(activity, video, null, "第1集", null, null, false, true);
        Intent handOff = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdmLauncher.LITE_PACKAGE, handOff.getComponent().getPackageName());
        assertEquals(IdmLauncher.DOWNLOADER_CLASS, handOff.getComponent().getClassName());
        assertEquals(video, handOff.getDataString());
        assertEquals("第1集", handOff.getStringExtra(IdmLauncher.EXTRA_FILENAME));
        assertFalse(handOff.getBooleanExtra(IdmLauncher.EXTRA_SECURE_URI, true));
        assertFalse(handOff.hasExtra(IdmLauncher.EXTRA_REFERER));

        // A secure address needs a newer 1DM than the one installed.
        try {
            IdmLauncher.downloadUrlSecure(activity, video, true, false);
            throw new AssertionError("no update asked for");
        } catch (Exception e) {
            assertEquals(IdmLauncher.UPDATE_PROMPT_MESSAGE, e.getMessage());
        }
    }
}
