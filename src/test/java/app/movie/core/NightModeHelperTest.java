package app.movie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.galderen.movie.config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stored theme mode (1 day, 2 night, else follow the system) applied at start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "night")
public class NightModeHelperTest {

    @Test
    public void storedThemeModeSetsTheNightModeAtStart() {
        Application app = RuntimeEnvironment.getApplication();

        // Nothing stored: follow the system, which is in night mode here.
        NightModeHelper.register(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertTrue(NightModeHelper.isNightModeActive());

        AppSettings.getInstance().setThemeMode(1);
        NightModeHelper.register(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse("day mode wins over the system's night", NightModeHelper.isNightModeActive());

        AppSettings.getInstance().setThemeMode(2);
        NightModeHelper.register(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(NightModeHelper.isNightModeActive());
    }
}
