package app.movie.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The settings' image cache entry: covers Glide kept on disk are counted, then cleared. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheManagerTest {

    @Test
    public void downloadedCoversCountInTheCacheSizeUntilCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String base = StubServer.start();
        // Glide's futures are waited on off the main thread, as the app's loads run.
        File file = Executors.newSingleThreadExecutor().submit(() -> Glide.with(context).downloadOnly()
                .load(base + "img/1001.png").submit().get(10, TimeUnit.SECONDS)).get();
        assertTrue(file.length() > 0);
        ImageCacheManager manager = ImageCacheManager.getInstance();
        assertTrue(manager.getCacheSize(context) > 0);

        manager.clearGlideDiskCache(context);
        for (int i = 0; i < 100 && manager.getCacheSize(context) > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, manager.getCacheSize(context), 0);
    }
}
