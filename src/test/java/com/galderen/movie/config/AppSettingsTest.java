package com.galderen.movie.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galderen.movie.common.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.model.SourceGroup;

/** The web navigation lists kept in the settings: stored encrypted, and after the legacy migration. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void navigationListsComeBackWithTheirOriginAndMigratedKeysReadAsNothingStored() {
        AppSettings settings = AppSettings.getInstance();
        settings.setRemoteWebNavigationList(Collections.singletonList(new SourceGroup("影视",
                Collections.singletonList(new SourceGroup.SourceUrl("示例站", "http://127.0.0.1/site/")))));
        assertFalse("stored encrypted", CommonApplication.getCache().getString("remote_web_navigation_list").contains("示例站"));
        List<SourceGroup> remote = settings.getRemoteWebNavigationList();
        assertEquals("http://127.0.0.1/site/", remote.get(0).getUrls().get(0).getUrl());
        assertTrue(remote.get(0).isRemoteSource());

        settings.setLocalWebNavigationList(Collections.singletonList(new SourceGroup("本地")));
        assertFalse(settings.getLocalWebNavigationList().get(0).isRemoteSource());

        // App.migrateLegacyPrefs leaves false in these keys; a later start reads them as unset.
        for (String key : new String[]{"local_web_navigation_list", "remote_web_navigation_list", "web_navigation_version"}) {
            CommonApplication.getCache().put(key, false);
        }
        assertNull(settings.getLocalWebNavigationList());
        assertNull(settings.getRemoteWebNavigationList());
        assertEquals(-1, settings.getWebNavigationVersion());
    }
}
