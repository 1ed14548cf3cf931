package com.galderen.movie.activity.splash;

import static com.galderen.movie.activity.OtherVersionSession.nextStarted;
import static com.galderen.movie.activity.OtherVersionSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.guide.GuideActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.vcinemalibrary.utils.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The other version's start as Android runs its first screen: the splash waits for the server
 * time, then sends a device without an account to the sign-in choice and a signed-in user (whose
 * session the server renews) to the main screen; the first-run guide leaves for the sign-in choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void signOut() {
        OtherVersionSession.signOut();
    }

    @Test
    public void withoutAnAccountTheSplashLeadsToTheSignInChoice() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MultifunctionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashWaitUnderASecondStillLeadsOn() throws Exception {
        SPUtils.getInstance().saveInt("SPLASH_WAIT_TIME", 500);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MultifunctionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserIsLedToTheMainScreen() throws Exception {
        OtherVersionSession.signIn("13800000001", "246810");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theGuideLeavesForTheSignInChoiceFromItsLastPage() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        settle(100);
        View jump = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.txt_jump);
            if (page.getVisibility() == View.VISIBLE) {
                jump = page;
            }
        }
        assertNotNull("the last page shows the way in", jump);
        jump.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MultifunctionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
