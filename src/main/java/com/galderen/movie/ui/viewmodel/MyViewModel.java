/*
 * Exposes play history and collected items from the app database as LiveData. The load methods
 * fill each LiveData at once on the calling thread. A two-thread timer then re-reads both tables
 * every five seconds and posts the fresh lists. Observers of the same fields therefore see both
 * the immediate load and each later refresh until onCleared stops the timer.
 */
package com.galderen.movie.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.PlayHistory;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyViewModel extends ViewModel {
    public MutableLiveData<List<PlayHistory>> historyLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Collect>> collectLiveData = new MutableLiveData<>();

    public LiveData<List<PlayHistory>> loadHistories() {
        // setValue only when there is at least one row, so with zero rows the previous
        // value stays until the timer posts. Call on the main thread.
        if (AppDatabaseProvider.getAppDatabase().getHistoryDao().getAll().size() > 0) {
            historyLiveData.setValue(AppDatabaseProvider.getAppDatabase().getHistoryDao().getAll());
        }
        return historyLiveData;
    }

    public LiveData<List<Collect>> loadCollects() {
        // Same rule as loadHistories: a table with zero rows leaves collectLiveData untouched
        // until the timer's first post.
        if (AppDatabaseProvider.getAppDatabase().getCollectDao().getAll().size() > 0) {
            collectLiveData.setValue(AppDatabaseProvider.getAppDatabase().getCollectDao().getAll());
        }
        return collectLiveData;
    }

    private final ScheduledThreadPoolExecutor executorHistory;

    public MyViewModel() {

        // Two threads, so the history and collect refreshes can run at the same time.
        executorHistory = new ScheduledThreadPoolExecutor(2);

        // The first run is five seconds after construction, then every five seconds; postValue
        // hands the list to the main thread. If a run throws, that task gets no further runs.
        executorHistory.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                historyLiveData.postValue(AppDatabaseProvider.getAppDatabase().getHistoryDao().getAll());
            }
        }, 5, 5, TimeUnit.SECONDS);

        executorHistory.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                collectLiveData.postValue(AppDatabaseProvider.getAppDatabase().getCollectDao().getAll());
            }
        }, 5, 5, TimeUnit.SECONDS);

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this, both refresh tasks would keep querying and posting after the ViewModel is
        // gone.
        executorHistory.shutdownNow();
    }
}
