package com.galderen.movie;

import static com.galderen.movie.activity.OtherVersionSession.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.ui.activity.MainActivity;
import com.galderen.movie.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start as Android runs it: App, the launcher SplashActivity (first-run disclaimer, config
 * request, countdown), then MainActivity and its five tabs. Each screen is saved as a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void splashLeadsToMainAndEachTabShowsItsPage() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        save(splash, "1-splash-disclaimer");

        // First run: the disclaimer is shown; agreeing goes on with the config request and countdown.
        View agree = splash.getWindow().getDecorView().findViewById(R.id.btn_disclaimer_agree);
        assertNotNull("first run shows the disclaimer", agree);
        agree.performClick();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash starts the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        ActivityMainBinding binding = (ActivityMainBinding) MainActivity.binding(main);
        int[] tabs = {R.id.navigation_home, R.id.navigation_category, R.id.navigation_find,
                R.id.navigation_rank, R.id.navigation_mine};
        String[] names = {"home", "category", "find", "rank", "mine"};
        // A text each page shows from the stand-in's data or its own rows (null: not checked).
        String[] texts = {"热播电影", null, "山城旧事", "山城旧事", main.getString(R.string.history_title)};
        for (int i = 0; i < tabs.length; i++) {
            binding.navView.setSelectedItemId(tabs[i]);
            idle(1500);
            assertEquals(i, binding.viewPager.getCurrentItem());
            Fragment page = main.fragments.get(i);
            assertTrue(names[i] + " page is shown", page.isAdded() && page.getView() != null
                    && page.getView().isShown());
            assertTrue(names[i] + " page shows " + texts[i], texts[i] == null || showsText(page.getView(), texts[i]));
            save(main, "2-main-" + (i + 1) + "-" + names[i]);
        }
    }

    /** Runs the main looper and lets background requests answer, for about the given time. */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = 480, h = 960;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
