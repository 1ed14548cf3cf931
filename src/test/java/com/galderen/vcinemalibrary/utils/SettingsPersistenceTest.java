package com.galderen.vcinemalibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galderen.movie.entity.AppInfo;
import com.galderen.movie.entity.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The older version's stored settings as its callers use them (cached server answers, counters
 * that default to 0, the device id kept across starts), and the server clock its signed requests
 * and VIP days are computed with.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPersistenceTest {

    @Test
    public void cachedAnswersCountersAndDeviceIdSurviveInTheSettingsFile() {
        SPUtils sp = SPUtils.getInstance();
        // Missing counters read 0 (callers fall back on 0), missing flags false, texts "".
        assertEquals(0, sp.getInt("APP_UPDATE_TIMES"));
        assertFalse(sp.getBoolean("ALLOW_PRIVACY"));
        assertEquals("", sp.getString("SPLASH_MD5"));

        AppInfoEntity answer = new AppInfoEntity();
        answer.content = new AppInfo();
        answer.content.species = "42";
        answer.error_code = "0";
        sp.saveObject("HOME_BANNER_DATA_KEY", answer);
        sp.saveInt("APP_UPDATE_TIMES", 3);
        UserInfoGlobal.getInstance().setmDeviceId("mac-imei-1");

        AppInfoEntity read = (AppInfoEntity) SPUtils.getInstance().readObject("HOME_BANNER_DATA_KEY");
        assertEquals("42", read.content.species);
        assertEquals("0", read.error_code);
        // Written to the application's file, so a later start reads the same values.
        android.content.SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pumpkin_sp", Context.MODE_PRIVATE);
        assertEquals(3, file.getInt("APP_UPDATE_TIMES", -1));
        assertEquals("mac-imei-1", file.getString("DEVICE_ID", null));
        assertEquals("mac-imei-1", UserInfoGlobal.getInstance().getmDeviceId());

        sp.deleteData("HOME_BANNER_DATA_KEY");
        assertNull(sp.readObject("HOME_BANNER_DATA_KEY"));
        // Signed-in user: id 0 is nobody, so no comment is "self" before sign-in.
        UserInfoGlobal.getInstance().setUserId(0);
        assertFalse(UserInfoGlobal.getInstance().isSelf(0));
        UserInfoGlobal.getInstance().setUserId(7);
        assertTrue(UserInfoGlobal.getInstance().isSelf(7));
        UserInfoGlobal.getInstance().setUserId(0);
    }

    @Test
    public void serverTimestampsMoveTheClockThatDaysAreCountedBy() throws Exception {
        long now = System.currentTimeMillis();
        // A server answer in seconds, two days ahead of the device.
        DateTools.verifyServerTime(String.valueOf((now + 2 * 86_400_000L) / 1000));
        long server = DateTools.getServerVerifyTimeMillis();
        assertTrue(Math.abs(server - (now + 2 * 86_400_000L)) < 5_000);

        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        String inFiveServerDays = day.format(new java.util.Date(server + 5 * 86_400_000L));
        assertEquals(5, DateTools.getDataDayDiffCount(inFiveServerDays));
        assertEquals(0, DateTools.getDataDayDiffCount(""));

        // Milliseconds are taken as they are; text that is no number changes nothing.
        DateTools.verifyServerTime(String.valueOf(now));
        DateTools.verifyServerTime("not a time");
        assertTrue(Math.abs(DateTools.getServerVerifyTimeMillis() - System.currentTimeMillis()) < 5_000);
    }
}
