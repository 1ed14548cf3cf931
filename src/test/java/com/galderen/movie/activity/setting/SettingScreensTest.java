package com.galderen.movie.activity.setting;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.unfluencyrepair.DiagnosisProcessActivity;
import com.galderen.movie.download.DownloadAppService;
import com.galderen.movie.js.BaseJavaScriptInterface;
import com.galderen.movie.view.customdialog.CheckVersionDialog;
import com.galderen.movie.view.taggroup.TagGroup;
import com.galderen.vcinemalibrary.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen as the self page opens it, and the screens it leads to: the about page (its
 * contact page with the bridge; offline, nothing loaded), the play repair's network diagnosis, the feedback (sent, and an empty one refused), and the update check that reads
 * the stand-in's version, downloads its file and hands it to Android's installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void playRepairRunsTheNetworkDiagnosis() {
        OtherVersionSession.signIn("13800000001", "246810");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_play_fix).performClick();
        Intent repairIntent = shadowOf(setting).getNextStartedActivity();
        assertEquals(PlayRepairActivity.class.getName(), repairIntent.getComponent().getClassName());
        assertEquals("X11", repairIntent.getStringExtra("FROM_PAGE_CODE"));

        PlayRepairActivity repair = Robolectric.buildActivity(PlayRepairActivity.class, repairIntent).setup().get();
        repair.findViewById(R.id.btn_play_repair_start).performClick();
        Intent diagnosisIntent = shadowOf(repair).getNextStartedActivity();
        assertEquals(DiagnosisProcessActivity.class.getName(), diagnosisIntent.getComponent().getClassName());
        assertTrue(repair.isFinishing());

        DiagnosisProcessActivity diagnosis = Robolectric.buildActivity(DiagnosisProcessActivity.class, diagnosisIntent).setup().get();
        TextView report = diagnosis.findViewById(R.id.diagnosis_report);
        await(() -> report.getText().toString().contains("/site/play/501/1.m3u8"));
        assertTrue(report.getText().toString(), report.getText().toString().contains("127.0.0.1"));
    }

    @Test
    public void aboutLoadsTheContactPageWithItsBridgeAndNothingOffline() {
        OtherVersionSession.signIn("13800000001", "246810");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.about_me).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        WebView web = about.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app/contact_us.html"));
        assertTrue(shadowOf(web).getJavascriptInterface("jsObj") instanceof BaseJavaScriptInterface);

        shadowOf((ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutActivity offline = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertNull(shadowOf((WebView) offline.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        OtherVersionSession.signIn("13800000001", "246810");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_i_will_tell).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        FeedBackActivity empty = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        empty.findViewById(R.id.tv_submit).performClick();
        assertEquals(empty.getString(R.string.submit_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((TagGroup) feedback.findViewById(R.id.tagGroup)).getChildAt(0).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("画面卡顿");
        feedback.findViewById(R.id.tv_submit).performClick();
        await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_submit_successd), ShadowToast.getTextOfLatestToast());
        assertEquals(1, SPUtils.getInstance().getInt("feedbackcount"));
    }

    @Test
    public void updateCheckDownloadsTheNewerVersionAndOpensTheInstaller() throws Exception {
        OtherVersionSession.signIn("13800000001", "246810");
        SettingActivity current = Robolectric.buildActivity(SettingActivity.class).setup().get();
        current.findViewById(R.id.check_update).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新,无需更新", ShadowToast.getTextOfLatestToast());

        // An older build installed: the stand-in's version (species 1) is newer than version code 0.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 0;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.check_update).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_version_update).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent service = shadowOf(setting).getNextStartedService();
        assertEquals(DownloadAppService.class.getName(), service.getComponent().getClassName());
        DownloadAppService downloader = Robolectric.buildService(DownloadAppService.class, service).create().get();
        java.lang.reflect.Method handle = DownloadAppService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(downloader, service);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
