package com.galderen.movie.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galderen.movie.common.data.dao.RecordDao;
import com.galderen.movie.common.rule.bean.MovieShelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play records, history and collected titles as the player and the records screen keep them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackStoreTest {

    @Test
    public void progressIsOneRecordPerAddressUntilTheSettingsClearThem() {
        String url = "http://127.0.0.1/site/play/1001/1.m3u8";
        assertTrue(PlaybackStore.saveProgress(url, 1000));
        assertFalse("second save updates the same record", PlaybackStore.saveProgress(url, 2000));
        assertEquals(2000, PlaybackStore.getRecordProgress(url));
        assertFalse(PlaybackStore.saveProgress("", 5));
        RecordDao records = AppDatabaseProvider.getAppDatabase().getRecordDao();
        assertEquals(1, records.getAll(url).size());

        // Settings > clear play records.
        records.deleteAll();
        assertEquals(0, records.allCount());
        assertEquals(0, PlaybackStore.getRecordProgress(url));
    }

    @Test
    public void historyKeepsOneEntryPerTitleAndCollectToggles() {
        MovieShelf shelf = new MovieShelf("sogou", "http://127.0.0.1/site/detail/2001.html", 0, 0, "", 0, false, 0, 0, null);
        assertTrue(PlaybackStore.addToHistory(shelf, 0, 1, "第2集", 3000));
        assertTrue(PlaybackStore.addToHistory(shelf, 0, 2, "第3集", 4000));
        assertEquals(1, AppDatabaseProvider.getAppDatabase().getHistoryDao().getAll(shelf.getMovieUrl()).size());
        assertEquals(2, PlaybackStore.getPlayIndex(shelf));
        assertEquals(4000, PlaybackStore.getProgress(shelf));

        assertTrue(PlaybackStore.addToCollect(shelf));
        assertEquals(shelf.getMovieUrl(), PlaybackStore.isCollected(shelf).getMovieUrl());
        assertFalse("collecting again removes it", PlaybackStore.addToCollect(shelf));
        assertNull(PlaybackStore.isCollected(shelf));
    }
}
