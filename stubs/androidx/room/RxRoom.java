// Stands in for androidx.room.RxRoom from room-rxjava2 (only 2.0.0 and 2.8.x are served, neither fits room 2.6.1): the generated DAOs' Single queries.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {

    private RxRoom() {
    }

    /** Runs the query on each subscription; a query without a result fails the Single. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
