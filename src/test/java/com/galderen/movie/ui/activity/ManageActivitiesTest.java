package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The manage screens list what is stored, and the row's switch turns an entry off for good; the
 * subscription form refuses a version it cannot store.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageActivitiesTest {

    /** A new database for each test: rows of earlier tests in this JVM would be listed too. */
    @Before
    public void newDatabase() {
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    @Test
    public void movieSourceSwitchTurnsTheSourceOff() throws Exception {
        for (String url : new String[]{"http://127.0.0.1/site/a/", "http://127.0.0.1/site/b/"}) {
            MovieSource source = new MovieSource();
            source.setMovieSourceUrl(url);
            source.setMovieSourceName(url);
            source.setEnable(true);
            source.setRuleSearchUrl("s?wd=searchKey");
            FindRuleRepository.save(source);
        }
        MovieSourceActivity activity = Robolectric.buildActivity(MovieSourceActivity.class).setup().get();
        RecyclerView list = toggleFirst(activity, activity.binding.rvSource, 2);
        assertEquals("已停用", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText().toString());
        int enabled = 0;
        for (MovieSource s : FindRuleRepository.getAllSources()) {
            enabled += s.getEnable() ? 1 : 0;
        }
        assertEquals(1, enabled);
    }

    @Test
    public void parserSwitchTurnsTheParserOff() throws Exception {
        ParserConfig parser = new ParserConfig();
        parser.setName("本地解析");
        parser.setParserUrl("http://127.0.0.1/parse/?url=");
        parser.setEnable(true);
        ParserRepository.saveParser(parser);
        ParserManageActivity activity = Robolectric.buildActivity(ParserManageActivity.class).setup().get();
        toggleFirst(activity, activity.binding.rvParser, 1);
        assertFalse(ParserRepository.getAllParsers().get(0).getEnable());
    }

    @Test
    public void subscriptionSwitchTurnsTheSubscriptionOff() throws Exception {
        Subscription subscription = new Subscription();
        subscription.setName("本地订阅");
        subscription.setUrl("http://127.0.0.1/sub.json");
        subscription.setEnable(true);
        SubscriptionRepository.addSubscription(subscription);
        SubscriptionManageActivity activity = Robolectric.buildActivity(SubscriptionManageActivity.class).setup().get();
        toggleFirst(activity, activity.binding.rvSubscription, 1);
        assertFalse(SubscriptionRepository.getAllSubscription().get(0).getEnable());
    }

    @Test
    public void aVersionTooLongForANumberIsRefusedOnSave() throws Exception {
        SubscriptionManageActivity activity = Robolectric.buildActivity(SubscriptionManageActivity.class).setup().get();
        idle();
        // 添加订阅
        assertTrue(shadowOf(activity).clickMenuItem(1));
        View form = ReplaceRuleManageActivityTest.editor();
        ((EditText) form.findViewById(R.id.et_subscription_name)).setText("本地订阅");
        // A date-time stamp: digits only, more than an int holds.
        ((EditText) form.findViewById(R.id.et_subscription_version)).setText("20240101120000");
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("版本号必须是数字", String.valueOf(((TextInputLayout) form.findViewById(R.id.til_subscription_version)).getError()));
        assertTrue(SubscriptionRepository.getAllSubscription().isEmpty());
    }

    /** Waits for the list, checks its size and taps the first row's switch. */
    private static RecyclerView toggleFirst(Activity activity, RecyclerView list, int rows) throws Exception {
        idle();
        assertEquals(rows, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sc_switch).performClick();
        idle();
        return list;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
