/*
 * Adds Subscription matching on top of a CollectDao. Each method loads rows through the DAO's
 * plain queries, keeps those whose MovieShelf is a subscription equal to the given one, and
 * returns or deletes them. CollectDaoImpl calls these methods inside an open transaction, so the
 * reads and the delete share it.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Transaction;

import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;

import java.util.Iterator;
import java.util.List;

public final class CollectTransactions {

    @Transaction
    public static void deleteCollect(CollectDao collect, Collect c, Subscription s) {
        // With a subscription, only the first matching row among those sharing c's url is deleted,
        // checking the highest id first; if no row matches, nothing is deleted. Without a
        // subscription, c itself is deleted by its id.
        if (s != null) {
            for (Collect i : collect.getAll(c.getMovieUrl())) {
                MovieShelf movieShelf = i.getMovieJson();
                if (movieShelf != null && movieShelf.isSubscription() && movieShelf.getSubscription().equals(s)) {
                    collect.delete(i);
                    break;
                }
            }
        } else {
            collect.delete(c);
        }
    }

    @Transaction
    public static Collect findCollect(CollectDao collect, String key, Subscription s) {
        List<Collect> list = collect.getAll(key);
        Collect result = null;
        // Without a subscription, a row whose shelf is not a subscription is preferred. Failing
        // that, the highest-id row is returned, whatever its shelf. For example, rows id 5
        // (subscription) and id 3 (plain) give id 3, while only id 5 gives id 5.
        if (s == null) {
            if (list != null && !list.isEmpty()) {
                for (Collect i : list) {
                    MovieShelf movieShelf = i.getMovieJson();
                    if (movieShelf != null && !movieShelf.isSubscription()) {
                        result = i;
                        break;
                    }
                }
                if (result == null && !list.isEmpty()) result = list.get(0);
            }
        } else {
            // With a subscription, the first row whose subscription equals s is returned, or null
            // if none does.
            if (list != null && !list.isEmpty())
                for (Collect i : list) {
                    MovieShelf movieShelf = i.getMovieJson();
                    if (movieShelf != null && movieShelf.isSubscription() && movieShelf.getSubscription().equals(s)) {
                        result = i;
                        break;
                    }
                }
        }
        return result;
    }

    @Transaction
    public static List filterBySubscription(CollectDao collect, Subscription s) {
        List<Collect> list = collect.getAll();
        // Rows are removed through the iterator, which avoids a ConcurrentModificationException
        // while filtering the list that getAll returned; the kept rows stay in highest-id-first
        // order.
        Iterator<Collect> collects = list.iterator();
        while(collects.hasNext()) {
            Collect c = collects.next();
            if (!(c.getMovieJson() != null && c.getMovieJson().isSubscription() && c.getMovieJson().getSubscription().equals(s))) {
                collects.remove();
            }
        }
        return list;
    }
}
