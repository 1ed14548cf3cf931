package com.galderen.movie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PlayerPrefs;

/** A start with the old version's settings in place: they are carried over once, not on every start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartSettingsTest {

    @Test
    public void legacySettingsAreCarriedOverOnceAndLaterChoicesSurviveTheNextStart() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A returning user: the disclaimer was agreed to, so the start sets everything up.
        AppSettings.getInstance().setLegacyMode(true);
        app.getSharedPreferences(RuleConstants.CACHE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("firstRun", false)
                .putBoolean("pref_use_MobileData", true)
                .putBoolean("enable_al_hardware_decoder", false)
                .commit();
        app.onCreate();
        assertFalse(AppSettings.getInstance().isAnnouncementEnabled());
        assertTrue(AppSettings.getInstance().isDebugMode());
        assertFalse(PlayerPrefs.SingletonHolder.getInstance().isAlyHardwareDecoderEnabled());

        // The user turns the decoder on afterwards; the next start keeps both settings.
        PlayerPrefs.SingletonHolder.getInstance().setAlyHardwareDecoderEnabled(true);
        app.onCreate();
        assertTrue(AppSettings.getInstance().isDebugMode());
        assertTrue(PlayerPrefs.SingletonHolder.getInstance().isAlyHardwareDecoderEnabled());
    }
}
