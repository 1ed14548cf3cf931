package com.galderen.movie.activity.main;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.nextStarted;
import static com.galderen.movie.activity.OtherVersionSession.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.classify.ClassifyErrorActivity;
import com.galderen.movie.activity.classify.MovieClassifyActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Browsing the other version as a signed-in user: the main screen (as sign-in opens it) shows the
 * home feed, a row of the categories and a row of movies for each; a category's picture opens that
 * category's movies; a category link that comes without its name is refused, and one the server
 * does not have leads to the category error page. The screen is tall
 * enough to show the whole feed at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void signOut() {
        OtherVersionSession.signOut();
    }

    @Test
    public void theHomeFeedShowsEachCategoryWithItsMoviesAndACategoryOpensItsList() throws Exception {
        OtherVersionSession.signIn("13800000001", "246810");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View home = main.findViewById(R.id.tab_content);
        await(() -> showsText(home, "小城往事") && showsText(home, "科幻"));
        for (String shown : new String[]{"剧情", "喜剧", "科幻", "纪录", "山海之间", "小城往事", "星际邮差"}) {
            assertTrue("the home feed shows " + shown, showsText(home, shown));
        }

        View category = first(home, R.id.img_serial1);
        assertNotNull("the category row shows its pictures", category);
        category.performClick();
        Intent toCategory = nextStarted(main);
        assertEquals(MovieClassifyActivity.class.getName(), toCategory.getComponent().getClassName());
        assertEquals("10", toCategory.getStringExtra("CATEGORY_ID"));

        MovieClassifyActivity list = Robolectric.buildActivity(MovieClassifyActivity.class, toCategory).setup().get();
        View content = list.findViewById(android.R.id.content);
        await(() -> showsText(content, "山海之间") && showsText(content, "小城往事"));
        assertTrue(showsText(content, "剧情"));
        assertTrue(showsText(content, "山海之间"));
        assertTrue(showsText(content, "小城往事"));
        assertTrue("only the category's movies", !showsText(content, "星际邮差"));
    }

    @Test
    public void aCategoryThatCannotBeShownIsLeft() throws Exception {
        OtherVersionSession.signIn("13800000001", "246810");
        // A link without the category's name is refused at once.
        Intent noName = new Intent(RuntimeEnvironment.getApplication(), MovieClassifyActivity.class)
                .putExtra("CATEGORY_ID", "10").putExtra("FROM_PAGE_CODE", "X3");
        MovieClassifyActivity refused = Robolectric.buildActivity(MovieClassifyActivity.class, noName).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals(refused.getString(R.string.text_wrong_data), ShadowToast.getTextOfLatestToast());

        // A category the server does not have (17003) leads to the category error page.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), MovieClassifyActivity.class)
                .putExtra("CATEGORY_ID", "99").putExtra("CATEGORY_NAME", "旧分类").putExtra("FROM_PAGE_CODE", "X3");
        MovieClassifyActivity list = Robolectric.buildActivity(MovieClassifyActivity.class, gone).setup().get();
        Intent next = nextStarted(list);
        assertEquals(ClassifyErrorActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ClassifyErrorActivity.class, next).setup();
    }

    /** The first view with the given id under view, in drawing order. */
    private static View first(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
