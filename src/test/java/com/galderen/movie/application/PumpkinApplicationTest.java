package com.galderen.movie.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galderen.movie.App;
import com.galderen.movie.ui.activity.AboutActivity;
import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older version's application calls reach App, the program's one Application: its instance,
 * its context, and the activities App runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PumpkinApplicationTest {

    @Test
    public void olderVersionApplicationCallsReachAppAndItsActivities() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, PumpkinApplication.getInstance());
        assertSame(app, BaseApplication.getContext());
        assertSame(app, PumpkinManager.mContext);

        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = controller.get();
        assertSame(activity, PumpkinApplication.getCurrentActivity());
        assertTrue(PumpkinApplication.getRunningActivityName().toString().contains("AboutActivity"));
        assertFalse(app.hasMainActivity());

        // Exit (or a restart at the login page) finishes every open screen.
        PumpkinApplication.StopAllActivity();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertSame(null, PumpkinApplication.getCurrentActivity());
    }
}
