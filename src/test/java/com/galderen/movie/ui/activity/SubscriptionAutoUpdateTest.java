package com.galderen.movie.ui.activity;

import static com.galderen.movie.ui.activity.ImportAndShareTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.kongzue.dialogx.dialogs.InputDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import fi.iki.elonen.NanoHTTPD;
import stubserver.StubServer;

/**
 * The main screen's start-up task refreshes the remote subscriptions that update themselves from
 * their URL (here a small server of the test's own) when it offers a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionAutoUpdateTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void newDatabase() {
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    @Test
    public void startUpdatesTheAutoUpdatingSubscriptions() throws Exception {
        // Every file but gone.json offers version 2 with one source; fresh.json is first served
        // as the user adds it, naming neither its version nor whether it is on.
        AtomicBoolean added = new AtomicBoolean();
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                if (session.getUri().equals("/gone.json")) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "");
                }
                if (session.getUri().equals("/fresh.json") && !added.getAndSet(true)) {
                    return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"name\":\"fresh\",\"sources\":[]}");
                }
                String name = session.getUri().substring(1, session.getUri().indexOf('.'));
                return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"name\":\"" + name
                        + "\",\"version\":2,\"sources\":[{\"movieSourceUrl\":\"http://127.0.0.1:1/" + name
                        + "/\",\"movieSourceName\":\"新站\",\"ruleSearchUrl\":\"s?wd=searchKey\"}]}");
            }
        };
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getListeningPort() + "/";
            // A failing one first: the others are still updated.
            store("gone", base + "gone.json", true);
            store("auto", base + "auto.json", true);
            store("manual", base + "manual.json", false);
            // Added from its address on the subscription screen.
            SubscriptionManageActivity screen = Robolectric.buildActivity(SubscriptionManageActivity.class).setup().get();
            shadowOf(screen).clickMenuItem(2);
            idle(300);
            InputDialog input = (InputDialog) ReplaceRuleManageActivityTest.latestDialog();
            input.getDialogImpl().txtInput.setText(base + "fresh.json");
            input.getDialogImpl().btnSelectPositive.performClick();
            for (int i = 0; i < 50 && SubscriptionRepository.getSubscriptionByUrl(base + "fresh.json") == null; i++) {
                idle(100);
            }
            Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
            Subscription auto = null;
            for (int i = 0; i < 100 && (auto == null || auto.getVersion() != 2); i++) {
                idle(100);
                auto = SubscriptionRepository.getSubscriptionByUrl(base + "auto.json");
            }
            assertEquals(2, (int) auto.getVersion());
            assertEquals("新站", auto.getSources().get(0).getMovieSourceName());
            // The user's switches stay as they were.
            assertTrue(auto.getEnable());
            assertTrue(auto.getAutoUpdate());
            assertEquals(1, (int) SubscriptionRepository.getSubscriptionByUrl(base + "manual.json").getVersion());
            assertEquals(1, (int) SubscriptionRepository.getSubscriptionByUrl(base + "gone.json").getVersion());
            Subscription fresh = SubscriptionRepository.getSubscriptionByUrl(base + "fresh.json");
            assertEquals(2, (int) fresh.getVersion());
            assertTrue(fresh.getEnable());
            assertEquals(4, SubscriptionRepository.getAllSubscription().size());
        } finally {
            server.stop();
        }
    }

    private static void store(String name, String url, boolean autoUpdate) {
        Subscription subscription = new Subscription();
        subscription.setName(name);
        subscription.setUrl(url);
        subscription.setVersion(1);
        subscription.setRemoteSource(true);
        subscription.setAutoUpdate(autoUpdate);
        subscription.setEnable(true);
        SubscriptionRepository.addSubscription(subscription);
    }
}
