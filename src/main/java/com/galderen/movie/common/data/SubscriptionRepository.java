/*
 * Stores, imports, updates and deletes subscriptions through the subscription DAO from
 * AppDatabaseProvider, and returns the parse and network work as RxJava Observables. Text or a URL
 * goes through parseSubscriptions, which runs RuleParseMapper and then SubscriptionUrlParser to
 * produce a list. The import methods pass each item to addSubscription, which merges it with any
 * stored match found by getSubscriptionInDb before inserting. addSubscription and both
 * saveSubscription overloads then call syncSubscriptionModifications, so play history, collects
 * and find-cache keys point at the new copy. The remote refresh walks enabled subscriptions in
 * order and reports the ones that failed through UpdateCallback.
 */
package com.galderen.movie.common.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.cache.CacheHelper;
import util.CacheStore;
import util.StringUtils;
import util.UrlUtils;

import com.google.gson.reflect.TypeToken;
import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

/**
 * Has no fields. Each static method reads or writes the database directly, so callers must keep
 * the blocking methods off the main thread themselves; only the Observable chains switch to the io
 * scheduler.
 */
public class SubscriptionRepository {
    /**
     * SubscriptionUrlParser uses this to turn JSON text into subscriptions. The result errors
     * unless the JSON yields a non-empty list whose first item is not null.
     */
    public static Observable<List<Subscription>> convertJson(String json) {
        return convertJsonToSubscription(json);
    }

    /**
     * Merges an incoming subscription with its stored match and inserts it. A nameless
     * subscription is dropped without any error. With a match, the stored row is deleted first and
     * the new object takes over its id, enable flag, serial number and auto-update flag, so the
     * insert takes the old row's place. Without a match, it gets serial number count + 1; for
     * example, 4 stored rows give serial 5.
     */
    public static void addSubscription(Subscription subscription) {
        if (TextUtils.isEmpty(subscription.getName())) {
            return;
        }
        // The match is found by URL first, then UUID, name and id, so a re-imported item with a
        // changed name still matches by its URL.
        Subscription subscriptionInDb = getSubscriptionInDb(subscription);
        if (subscriptionInDb != null) {
            // The stored object stays in memory after the delete, so it can be passed below as the
            // old side of the history, collect and cache sync.
            deleteSubscription(subscriptionInDb);
            subscription.setId(subscriptionInDb.getId());
            subscription.setEnable(subscriptionInDb.getEnable());
            // An empty or equal incoming UUID is replaced by the stored one, which keeps the same
            // identity. A different incoming UUID is kept, and the stored copy in memory adopts
            // it.
            if (subscription.isEmptyUUID() || Objects.equals(subscription.getUUID(), subscriptionInDb.getUUID())) {
                subscription.setUUID(subscriptionInDb.getUUID());
            } else {
                subscriptionInDb.setUUID(subscription.getUUID());
            }
            // Covers the case where the stored copy had no UUID either, so the value copied above
            // is still empty and a fresh one is generated.
            if (subscription.isEmptyUUID()) {
                subscription.giveUUID();
            }
            subscription.setSerialNumber(subscriptionInDb.getSerialNumber());
            subscription.setAutoUpdate(subscriptionInDb.getAutoUpdate());
        } else {
            if (subscription.isEmptyUUID()) {
                subscription.giveUUID();
            }
            // Appends the new subscription after all existing ones in serial order.
            subscription.setSerialNumber(
                    AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().allCount() + 1
            );
        }

        {
            // Each rule list is rebuilt into a new ArrayList, and every item is stamped with the
            // owner's remote flag, so sources, parsers and replace rules carry the same remote or
            // local marking as their subscription. Null or empty lists are left untouched. The two
            // blocks below do the same for parsers and replace rules.
            ArrayList<MovieSource> list = new ArrayList<>();
            List<MovieSource> sources = subscription.getSources();
            if (sources != null && !sources.isEmpty()) {
                for (MovieSource source : sources) {
                    source.setRemoteSource(subscription.getRemoteSource());
                    list.add(source);
                }
                subscription.setSources(list);
            }
        }

        {
            ArrayList<ParserConfig> list = new ArrayList<>();
            List<ParserConfig> parsers = subscription.getParsers();
            if (parsers != null && !parsers.isEmpty()) {
                for (ParserConfig parser : parsers) {
                    parser.setRemoteSource(subscription.getRemoteSource());
                    list.add(parser);
                }
                subscription.setParsers(list);
            }
        }

        {
            ArrayList<ReplaceRule> list = new ArrayList<>();
            List<ReplaceRule> replaceRules = subscription.getReplaceRules();
            if (replaceRules != null && !replaceRules.isEmpty()) {
                for (ReplaceRule replaceRule : replaceRules) {
                    replaceRule.setRemoteSource(subscription.getRemoteSource());
                    list.add(replaceRule);
                }
                subscription.setReplaceRules(list);
            }
        }

        // The insert relies on the delete above having removed the stored row that uses the same
        // id.
        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().insert(subscription);
        // When no stored match exists, the new subscription is both the old and the new side.
        // History and collect rows are then rewritten with its own data, and the cache step stops
        // early because the UUIDs are equal.
        syncSubscriptionModifications(Objects.requireNonNullElse(subscriptionInDb, subscription), subscription);
    }

    /**
     * Fetches the subscription's URL again and emits hasUpdate() of the first fetched item. It
     * errors before any network work when the URL is empty or not a URL. It also errors when the
     * fetch yields an empty list or a null first item.
     */
    public static Observable<Boolean> checkSubscriptionVersion(Subscription subscription) {
        String url = subscription.getUrl();
        if (StringUtils.isEmpty(url) || !UrlUtils.isUrl(url)) {
            return Observable.error(new Exception("链接格式不对"));
        }
        return SubscriptionRepository.parseSubscriptions(url)
                .flatMap(new Function<List<Subscription>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(
                            final List<Subscription> subscriptionBeans
                    ) throws Exception {
                        return new ObservableSource<Boolean>() {
                            @Override
                            public void subscribe(Observer<? super Boolean> emitter) {
                                if (subscriptionBeans == null || subscriptionBeans.isEmpty()) {
                                    emitter.onError(new Throwable("格式不对"));
                                    return;
                                }
                                // Only the first fetched item is consulted, even if the link
                                // returns several subscriptions.
                                Subscription subscriptionBean = subscriptionBeans.get(0);
                                if (subscriptionBean != null) {
                                    emitter.onNext(subscriptionBean.hasUpdate());
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new Throwable("格式不对"));
                                }
                            }
                        };
                    }
                })
                .compose(new ResultTransformer<>());
    }

    /**
     * Runs SubscriptionVersionMapper on the subscription and, on true, re-imports it from its link
     * through updateRemoteSubscription. A false result becomes an error, which
     * updateRemoteSubscriptions catches and records for this subscription.
     */
    public static Observable<Subscription> checkSubscriptionVersionAndUpdate(
            Subscription subscription
    ) {
        return Observable.just(subscription)
                .flatMap(new SubscriptionVersionMapper())
                .flatMap(new Function<Boolean, ObservableSource<? extends Subscription>>() {
                    @Override
                    public ObservableSource<? extends Subscription> apply(
                            @NonNull Boolean hasUpdate
                    ) throws Exception {
                        if (hasUpdate) {
                            return updateRemoteSubscription(subscription);
                        } else {
                            return Observable.error(new Throwable("订阅没有更新"));
                        }
                    }
                })
                .compose(new ResultTransformer<>());
    }

    /**
     * Parses the text first as a JSON array of subscriptions, then as a single object wrapped in a
     * one-element list. For example, an array of two objects gives a two-item list, and a lone
     * object gives a one-item list. A Gson failure in either branch falls through to the next
     * test, and if neither branch succeeds the stream errors.
     */
    @SuppressWarnings("unchecked")
    private static Observable<List<Subscription>> convertJsonToSubscription(String json) {
        return Observable.create(new ObservableOnSubscribe<List<Subscription>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<Subscription>> emitter) throws Exception {
                        // If the array parse throws, the assignment never happens, so the object
                        // branch still appends to this empty list.
                        List<Subscription> subscriptionList = new ArrayList<>();
                        if (StringUtils.isJsonArray(json)) {
                            try {
                                subscriptionList =
                                        (List<Subscription>) JsonUtils.getGson().fromJson(json,
                                                new TypeToken<List<Subscription>>() {}.getType());
                                emitter.onNext(subscriptionList);
                                emitter.onComplete();
                                return;
                            } catch (Exception ignored) {
                            }
                        }
                        if (StringUtils.isJsonObject(json)) {
                            try {
                                subscriptionList.add(
                                        JsonUtils.getGson().fromJson(json,
                                                Subscription.class));
                                emitter.onNext(subscriptionList);
                                emitter.onComplete();
                                return;
                            } catch (Exception ignored) {
                            }
                        }
                        emitter.onError(new Throwable("格式不对"));
                    }
                })
                .flatMap(new Function<List<Subscription>, ObservableSource<? extends List<Subscription>>>() {
                    @Override
                    public ObservableSource<? extends List<Subscription>> apply(
                            List<Subscription> subscriptionBeans
                    ) throws Exception {
                        Observable<List<Subscription>> error =
                                Observable.error(new Throwable("格式不对"));
                        if (subscriptionBeans == null || subscriptionBeans.isEmpty()) {
                            return error;
                        }
                        Subscription subscriptionBean = subscriptionBeans.get(0);
                        if (subscriptionBean == null) {
                            return error;
                        }
                        return Observable.just(subscriptionBeans);
                    }
                });
    }

    /**
     * Deletes row by row through deleteSubscription. No history, collect or cache sync is run for
     * the removed rows.
     */
    public static void deleteAllRemoteSubscription() {
        for (Subscription subscription : AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAllRemoteSource()) {
            deleteSubscription(subscription);
        }
    }

    /**
     * Removes local and remote subscriptions alike, with no dependent sync.
     */
    public static void deleteAllSubscription() {
        for (Subscription subscription : AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAll()) {
            deleteSubscription(subscription);
        }
    }

    public static void deleteSubscription(Subscription subscription) {
        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().delete(subscription);
    }

    /**
     * Empties the movie-source list on the passed object and writes the whole object back with
     * update. Its other fields are stored as they are in that object, not as they are in the
     * database.
     */
    public static void deleteSubscriptionMovieSource(Subscription subscription) {
        subscription.setSources(new ArrayList<>());
        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().update(subscription);
    }

    /**
     * Same pattern as above for the parser list.
     */
    public static void deleteSubscriptionParser(Subscription subscription) {
        subscription.setParsers(new ArrayList<>());
        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().update(subscription);
    }

    /**
     * Same pattern as above for the replace-rule list.
     */
    public static void deleteSubscriptionReplaceRule(Subscription subscription) {
        subscription.setReplaceRules(new ArrayList<>());
        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().update(subscription);
    }

    /**
     * Only the flag changes on the object; the whole object is written back.
     */
    public static void enableSubscription(Subscription subscription, boolean enable) {
        subscription.setEnable(enable);
        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().update(subscription);
    }

    /**
     * Local and remote are told apart by the DAO queries, matching the remote flag that
     * addSubscription stamps on subscriptions and their rules.
     */
    public static List<Subscription> getAllLocalSubscription() {
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAllLocalSource();
    }

    public static List<Subscription> getAllRemoteSubscription() {
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAllRemoteSource();
    }

    public static List<Subscription> getAllSubscription() {
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAll();
    }

    /**
     * "Selected" means enabled. updateRemoteSubscriptions starts from this list.
     */
    public static List<Subscription> getSelectedSubscription() {
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAllEnabled();
    }

    /**
     * This lookup and the three below return null for a null or empty key without querying the
     * database, so getSubscriptionInDb can chain them safely.
     */
    @Nullable
    public static Subscription getSubscriptionById(Long id) {
        if (id == null) {
            return null;
        }
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().get(id);
    }

    @Nullable
    public static Subscription getSubscriptionByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getByName(name);
    }

    @Nullable
    public static Subscription getSubscriptionByUUID(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getByUUID(uuid);
    }

    @Nullable
    public static Subscription getSubscriptionByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().get(url);
    }

    /**
     * Tries URL, UUID, name and id in that order and returns the first hit, so a URL match wins
     * over a UUID match. Example: an item with no URL and an unknown UUID, whose name equals a
     * stored one, resolves to that stored row even though the UUIDs differ.
     */
    @Nullable
    public static Subscription getSubscriptionInDb(Subscription subscription) {
        Subscription subscriptionBean = getSubscriptionByUrl(subscription.getUrl());
        if (subscriptionBean == null) {
            subscriptionBean = getSubscriptionByUUID(subscription.getUUID());
        }
        if (subscriptionBean == null) {
            subscriptionBean = getSubscriptionByName(subscription.getName());
        }
        if (subscriptionBean == null) {
            subscriptionBean = getSubscriptionById(subscription.getId());
        }
        return subscriptionBean;
    }

    /**
     * Parses movie sources from the text and adds them to the stored copy of the given
     * subscription, then emits the sources that were added. Empty text errors at once. The
     * stored-copy lookup runs inside defer, so an unknown subscription errors only at subscribe
     * time, on the io scheduler.
     */
    public static Observable<List<MovieSource>> importMovieSourceToSubscription(
            String string,
            Subscription subscription
    ) {
        if (StringUtils.isEmpty(string)) {
            return Observable.error(new Exception("格式不对"));
        }
        return Observable.defer(new Callable<ObservableSource<Subscription>>() {
                    @Override
                    public ObservableSource<Subscription> call() throws Exception {
                        // Works on the stored copy rather than the caller's object, so sources
                        // added elsewhere since the caller loaded it are kept.
                        Subscription subscription1RD = getSubscriptionInDb(subscription);
                        if (subscription1RD != null) {
                            return Observable.just(subscription1RD);
                        } else {
                            return Observable.error(new Throwable("订阅不存在"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Subscription, ObservableSource<List<MovieSource>>>() {
                    @Override
                    public ObservableSource<List<MovieSource>> apply(
                            Subscription subscriptionInDb
                    ) throws Exception {
                        return FindRuleRepository.parseMovieSources(string)
                                .flatMap(new Function<List<MovieSource>, ObservableSource<? extends List<MovieSource>>>() {
                                    @Override
                                    public ObservableSource<? extends List<MovieSource>> apply(
                                            List<MovieSource> movieSourceBeans
                                    ) throws Exception {
                                        if (movieSourceBeans == null || movieSourceBeans.isEmpty()) {
                                            // An empty parse result is not an error: it emits an
                                            // empty list and nothing is saved.
                                            return Observable.just(new ArrayList<>());
                                        }
                                        List<MovieSource> addESourceBeans = new ArrayList<>();
                                        // With several sources, any whose group contains the
                                        // literal tested here is removed from the subscription by
                                        // URL instead of added. The others get serial number 0, a
                                        // failed add is undone by URL, and the subscription is
                                        // saved once after the loop.
                                        if (movieSourceBeans.size() > 1) {
                                            for (MovieSource movieSource : movieSourceBeans) {
                                                if (movieSource.containsGroup("删除")) {
                                                    subscriptionInDb.deleteMovieSourceBeanInSources(
                                                            movieSource.getMovieSourceUrl()
                                                    );
                                                    continue;
                                                }
                                                try {
                                                    movieSource.setSerialNumber(0);
                                                    subscriptionInDb.addMovieSourceBeanToSources(
                                                            movieSource
                                                    );
                                                    addESourceBeans.add(movieSource);
                                                } catch (Exception e) {
                                                    subscriptionInDb.deleteMovieSourceBeanInSources(
                                                            movieSource.getMovieSourceUrl()
                                                    );
                                                }
                                            }
                                            saveSubscription(subscriptionInDb);
                                        } else {
                                            try {
                                                MovieSource movieSourceBean =
                                                        movieSourceBeans.get(0);
                                                subscriptionInDb.addMovieSourceBeanToSources(movieSourceBean);
                                                saveSubscription(subscriptionInDb);
                                                addESourceBeans.add(movieSourceBean);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        return Observable.just(addESourceBeans);
                                    }
                                });
                    }
                });
    }

    /**
     * Same flow as importMovieSourceToSubscription but for parsers: there is no group check and no
     * serial reset, a failed add is undone by parser URL, and the result also passes through
     * ResultTransformer.
     */
    public static Observable<List<ParserConfig>> importParserToSubscription(
            String string,
            Subscription subscription
    ) {
        if (StringUtils.isEmpty(string)) {
            return Observable.error(new Exception("格式不对"));
        }
        return Observable.defer(new Callable<ObservableSource<Subscription>>() {
                    @Override
                    public ObservableSource<Subscription> call() throws Exception {
                        Subscription subscription1RD = getSubscriptionInDb(subscription);
                        if (subscription1RD != null) {
                            return Observable.just(subscription1RD);
                        } else {
                            return Observable.error(new Throwable("订阅不存在"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Subscription, ObservableSource<List<ParserConfig>>>() {
                    @Override
                    public ObservableSource<List<ParserConfig>> apply(
                            Subscription subscriptionInDb
                    ) throws Exception {
                        return ParseRepository.parseParsers(string)
                                .flatMap(new Function<List<ParserConfig>, ObservableSource<? extends List<ParserConfig>>>() {
                                    @Override
                                    public ObservableSource<? extends List<ParserConfig>> apply(
                                            List<ParserConfig> parserBeans
                                    ) throws Exception {
                                        if (parserBeans == null || parserBeans.isEmpty()) {
                                            return Observable.just(new ArrayList<>());
                                        }
                                        List<ParserConfig> addEParserBeans = new ArrayList<>();
                                        if (parserBeans.size() > 1) {
                                            for (ParserConfig parserBean : parserBeans) {
                                                try {
                                                    subscriptionInDb.addParserBeanToParsers(
                                                            parserBean
                                                    );
                                                    addEParserBeans.add(parserBean);
                                                } catch (Exception e) {
                                                    subscriptionInDb.deleteParserBeanInParsers(
                                                            parserBean.getParserUrl()
                                                    );
                                                }
                                            }
                                            // One save after the whole batch, so a parser that
                                            // failed and was removed leaves no trace in the stored
                                            // row.
                                            saveSubscription(subscriptionInDb);
                                        } else {
                                            try {
                                                ParserConfig parserBean = parserBeans.get(0);
                                                subscriptionInDb.addParserBeanToParsers(
                                                        parserBean
                                                );
                                                saveSubscription(subscriptionInDb);
                                                addEParserBeans.add(parserBean);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        return Observable.just(addEParserBeans);
                                    }
                                });
                    }
                })
                .compose(new ResultTransformer<>());
    }

    /**
     * Same flow again for replace rules. A failed add is undone by rule id rather than by URL,
     * since these rules are keyed that way in the subscription.
     */
    public static Observable<List<ReplaceRule>> importReplaceRuleToSubscription(
            String string,
            Subscription subscription
    ) {
        if (StringUtils.isEmpty(string)) {
            return Observable.error(new Exception("格式不对"));
        }
        return Observable.defer(new Callable<ObservableSource<Subscription>>() {
                    @Override
                    public ObservableSource<Subscription> call() throws Exception {
                        Subscription subscription1RD = getSubscriptionInDb(subscription);
                        if (subscription1RD != null) {
                            return Observable.just(subscription1RD);
                        } else {
                            return Observable.error(new Throwable("订阅不存在"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Subscription, ObservableSource<List<ReplaceRule>>>() {
                    @Override
                    public ObservableSource<List<ReplaceRule>> apply(
                            Subscription subscriptionInDb
                    ) throws Exception {
                        return ReplaceRuleManager.parseReplaceRules(string)
                                .flatMap(new Function<List<ReplaceRule>, ObservableSource<? extends List<ReplaceRule>>>() {
                                    @Override
                                    public ObservableSource<? extends List<ReplaceRule>> apply(
                                            List<ReplaceRule> replaceRuleBeans
                                    ) throws Exception {
                                        if (replaceRuleBeans == null || replaceRuleBeans.isEmpty()) {
                                            return Observable.just(new ArrayList<>());
                                        }
                                        List<ReplaceRule> addEReplaceRuleBeans = new ArrayList<>();
                                        if (replaceRuleBeans.size() > 1) {
                                            for (ReplaceRule replaceRuleBean : replaceRuleBeans) {
                                                try {
                                                     subscriptionInDb.addReplaceRuleToReplaceRules(
                                                             replaceRuleBean
                                                     );
                                                    addEReplaceRuleBeans.add(replaceRuleBean);
                                                } catch (Exception e) {
                                                    subscriptionInDb.deleteReplaceRuleInReplaceRules(
                                                            replaceRuleBean.getId()
                                                    );
                                                }
                                            }
                                            saveSubscription(subscriptionInDb);
                                        } else {
                                            try {
                                                ReplaceRule replaceRuleBean =
                                                        replaceRuleBeans.get(0);
                                                subscriptionInDb.addReplaceRuleToReplaceRules(replaceRuleBean);
                                                saveSubscription(subscriptionInDb);
                                                addEReplaceRuleBeans.add(replaceRuleBean);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        return Observable.just(addEReplaceRuleBeans);
                                    }
                                });
                    }
                })
                .compose(new ResultTransformer<>());
    }

    /**
     * Parses the text into subscriptions, stores each with addSubscription and emits those stored.
     * Several items are added without further checks, and any item whose add throws is deleted
     * again and left out of the result. Without that check, a single local import could replace a
     * remote subscription of the same name.
     */
    public static Observable<List<Subscription>> importSubscription(String string) {
        return SubscriptionRepository.parseSubscriptions(string)
                .flatMap(new Function<List<Subscription>, ObservableSource<? extends List<Subscription>>>() {
                    @Override
                    public ObservableSource<? extends List<Subscription>> apply(
                            List<Subscription> subscriptionBeans
                    ) throws Exception {
                        if (subscriptionBeans == null || subscriptionBeans.isEmpty()) {
                            return Observable.error(new Throwable("格式不对"));
                        }
                        List<Subscription> addESubscriptionBeans = new ArrayList<>();
                        if (subscriptionBeans.size() > 1) {
                            for (Subscription subscription : subscriptionBeans) {
                                try {
                                    addSubscription(subscription);
                                    addESubscriptionBeans.add(subscription);
                                } catch (Exception ignored) {
                                    deleteSubscription(subscription);
                                }
                            }
                        } else {
                            Subscription subscription = subscriptionBeans.get(0);
                            // A single item is refused when a stored subscription with the same
                            // name is remote.
                            if (!TextUtils.isEmpty(subscription.getName())) {
                                Subscription subscription1RD = getSubscriptionByName(subscription.getName());
                                if (subscription1RD != null && subscription1RD.getRemoteSource()) {
                                    return Observable.error(new Throwable("已存在同名远程订阅：" + subscription1RD.getName()));
                                }
                            }
                            try {
                                addSubscription(subscription);
                                addESubscriptionBeans.add(subscription);
                            } catch (Exception ignored) {
                                deleteSubscription(subscription);
                            }
                        }
                        return Observable.just(addESubscriptionBeans);
                    }
                });
    }

    /**
     * Fetches and parses the link, then stores the results. Several items become independent local
     * copies: their URL is cleared and the remote flag set false. A single item becomes a remote
     * subscription bound to the link. Empty text or text that is not a URL errors before any
     * fetch.
     */
    public static Observable<List<Subscription>> importSubscriptionFromUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return Observable.error(new Exception("不是 Url 格式"));
        } else if (UrlUtils.isUrl(url)) {
            return SubscriptionRepository.parseSubscriptions(url)
                    .flatMap(new Function<List<Subscription>, ObservableSource<List<Subscription>>>() {
                        @Override
                        public ObservableSource<List<Subscription>> apply(
                                List<Subscription> subscriptionBeans
                        ) throws Exception {
                            return new ObservableSource<List<Subscription>>() {
                                @Override
                                public void subscribe(Observer<? super List<Subscription>> emitter) {
                                    if (subscriptionBeans == null || subscriptionBeans.isEmpty()) {
                                        emitter.onError(new Throwable("格式不对"));
                                        return;
                                    }
                                    List<Subscription> addESubscriptionBeans = new ArrayList<>();
                                    if (subscriptionBeans.size() > 1) {
                                        for (Subscription subscription : subscriptionBeans) {
                                            try {
                                                // The id is copied before the URL is cleared. Once
                                                // the URL is null, the lookup inside addSubscription
                                                // can no longer match by URL and falls back to UUID,
                                                // name and then this id.
                                                Subscription subscription1RD = getSubscriptionInDb(subscription);
                                                if (subscription1RD != null) {
                                                    subscription.setId(subscription1RD.getId());
                                                }
                                                if (!TextUtils.isEmpty(subscription.getUrl())) {
                                                    subscription.setUrl(null);
                                                }
                                                subscription.setRemoteSource(false);
                                                addSubscription(subscription);
                                                addESubscriptionBeans.add(subscription);
                                            } catch (Exception e) {
                                                deleteSubscription(subscription);
                                            }
                                        }
                                        emitter.onNext(addESubscriptionBeans);
                                        emitter.onComplete();
                                    } else {
                                        try {
                                            // Matches the stored row by the fetched link itself,
                                            // not by the item's own URL field.
                                            Subscription subscription1RD = getSubscriptionByUrl(url);
                                            Subscription subscription = subscriptionBeans.get(0);
                                            if (subscription1RD != null) {
                                                subscription.setId(subscription1RD.getId());
                                            }
                                            // An item without its own URL is bound to the fetch
                                            // link. new URL throws on a malformed link, and the
                                            // catch below turns that into the generic error.
                                            if (TextUtils.isEmpty(subscription.getUrl())) {
                                                subscription.setUrl(url);
                                                // 校验链接格式，不合法时抛出异常
                                                new URL(subscription.getUrl());
                                            }
                                            if (!TextUtils.isEmpty(subscription.getName())) {
                                                subscription1RD = getSubscriptionByName(subscription.getName());
                                                // Only a local subscription with the same name
                                                // blocks the import. A remote one with that name is
                                                // replaced through addSubscription.
                                                if (subscription1RD != null && !subscription1RD.getRemoteSource()) {
                                                    emitter.onError(new Throwable("已存在同名本地订阅：" + subscription1RD.getName()));
                                                    return;
                                                }
                                            }
                                            subscription.setRemoteSource(true);
                                            addSubscription(subscription);
                                            addESubscriptionBeans.add(subscription);
                                            emitter.onNext(addESubscriptionBeans);
                                            emitter.onComplete();
                                        } catch (Exception ignored) {
                                            emitter.onError(new Throwable("格式不对"));
                                        }
                                    }
                                }
                            };
                        }
                    })
                    .compose(new ResultTransformer<>());
        } else {
            return Observable.error(new Exception("不是 Url 格式"));
        }
    }

    /**
     * Empty text errors immediately. Otherwise the text passes through RuleParseMapper and then
     * SubscriptionUrlParser, which may fetch over HTTP. The subscription happens on the io
     * scheduler, and the result goes through ResultTransformer.
     */
    public static Observable<List<Subscription>> parseSubscriptions(String string) {
        if (StringUtils.isEmpty(string)) {
            return Observable.error(new Exception("格式不对"));
        } else {
            return Observable.just(string)
                    .flatMap(new RuleParseMapper())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new SubscriptionUrlParser())
                    .compose(new ResultTransformer<>());
        }
    }

    /**
     * Writes an already stored subscription back and syncs its dependents; null is ignored. The
     * stored copy is read before the update, so the sync sees the previous state, for example the
     * old UUID.
     */
    public static void saveSubscription(Subscription subscription) {
        if (subscription != null) {
            if (subscription.isEmptyUUID()) {
                subscription.giveUUID();
            }
            Subscription subscriptionInDb = getSubscriptionInDb(subscription);
            // update rewrites an existing row; unlike addSubscription there is no delete and
            // re-insert, so the id must already be set.
            AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().update(subscription);
            syncSubscriptionModifications(subscriptionInDb, subscription);
        }
    }

    /**
     * Moves find-result cache entries from the old UUID to the new one. Keys are the source URL,
     * "::" and the UUID, so source S under UUIDs A and B moves key "S::A" to "S::B". Nothing
     * happens when either subscription is null, the UUIDs are equal, or the old one has no source
     * list. Only the old subscription's sources are walked, and an absent old entry is skipped.
     */
    private static void syncFindCache(Subscription oldSubscription, Subscription newSubscription) {
        if (oldSubscription == null || newSubscription == null) {
            return;
        }

        String oldUuid = oldSubscription.getUUID();
        String newUuid = newSubscription.getUUID();
        if (Objects.equals(oldUuid, newUuid)) {
            return;
        }

        CacheStore cache = CacheHelper.getCache();
        List<MovieSource> sources = oldSubscription.getSources();
        if (sources == null) {
            return;
        }

        for (MovieSource source : sources) {
            String movieSourceUrl = source.getMovieSourceUrl();
            String oldCacheKey = movieSourceUrl + "::" + oldUuid;
            String newCacheKey = movieSourceUrl + "::" + newUuid;

            Logger.d("syncFindCache: " + oldCacheKey + " -> " + newCacheKey);
            String cacheBody = cache.get(oldCacheKey);
            if (cacheBody != null) {
                // The put comes before the remove, so the body is never missing under both keys.
                cache.put(newCacheKey, cacheBody);
                cache.remove(oldCacheKey);
            }
        }
    }

    /**
     * Inside one transaction, rewrites every play-history and collect row found for the old
     * subscription so that its embedded MovieShelf holds a data-free clone of the new one.
     * Afterwards, it moves the cache keys. Only the case where both sides are null is skipped.
     */
    public static void syncSubscriptionModifications(
            Subscription oldSubscription,
            Subscription newSubscription
    ) {
        // 当新旧订阅都是空时，直接返回，不会进行更新
        if (oldSubscription == null && newSubscription == null) {
            return;
        }
        AppDatabaseProvider.getAppDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                // 1. 更新历史记录 (History)
                List<PlayHistory> histories = AppDatabaseProvider.getAppDatabase().getHistoryDao().getAllBySubscription(oldSubscription);
                // Rows are matched through the old subscription, so passing the stored state, not
                // the edited object, is what lets renamed or re-keyed subscriptions still find
                // their rows.
                for (PlayHistory history : histories) {
                    MovieShelf movieJson = history.getMovieJson();
                    if (movieJson != null) {
                        // 更新 MovieShelf 内部引用的订阅信息
                        movieJson.setSubscription(newSubscription.cloneWithoutData());
                    }
                    // The row is written back even when movieJson is null, unchanged apart from
                    // what was loaded.
                    AppDatabaseProvider.getAppDatabase().getHistoryDao().update(history);
                }

                // 2. 更新收藏记录 (Collects)
                List<Collect> collects = AppDatabaseProvider.getAppDatabase().getCollectDao().getAllBySubscription(oldSubscription);
                for (Collect collect : collects) {
                    MovieShelf movieJson = collect.getMovieJson();
                    if (movieJson != null) {
                        movieJson.setSubscription(newSubscription.cloneWithoutData());
                    }
                    AppDatabaseProvider.getAppDatabase().getCollectDao().update(collect);
                }
            }
        });
        // Runs after the transaction has finished, so a cache failure does not roll back the
        // history and collect changes.
        syncFindCache(oldSubscription, newSubscription);
    }

    /**
     * Re-imports from the subscription's link and emits the first stored result. An empty list
     * completes without any item, so callers that collect results simply add nothing.
     */
    public static Observable<Subscription> updateRemoteSubscription(Subscription subscription) {
        String url = subscription.getUrl();
        if (StringUtils.isEmpty(url) || !UrlUtils.isUrl(url)) {
            return Observable.error(new Exception("链接格式不对"));
        }
        return SubscriptionRepository.importSubscriptionFromUrl(url)
                .flatMap(new Function<List<Subscription>, ObservableSource<Subscription>>() {
                    @Override
                    public ObservableSource<Subscription> apply(
                            List<Subscription> subscriptions
                    ) throws Exception {
                        if (subscriptions == null || subscriptions.isEmpty()) {
                            return Observable.empty();
                        } else {
                            return Observable.just(subscriptions.get(0));
                        }
                    }
                })
                .compose(new ResultTransformer<>());
    }

    /**
     * Walks the enabled subscriptions one after another; concatMap keeps the fetches from
     * overlapping. Every refreshed subscription is collected into one list. Only remote ones are
     * touched: a manual update re-imports each one unconditionally, and an automatic update covers
     * only those with auto-update on whose version check reports an update. Each failure is
     * recorded and swallowed, so the rest continue. The enabled list is read when this method is
     * called, on the caller's thread, not at subscribe time.
     */
    public static Observable<List<Subscription>> updateRemoteSubscriptions(final boolean manualUpdate, final UpdateCallback callback) {
        List<Subscription> subscriptionList = SubscriptionRepository.getSelectedSubscription();
        // LinkedHashMap keeps the failures in the order the subscriptions were processed.
        Map<Subscription, Throwable> errorMap = new LinkedHashMap<>();
        return Observable.fromIterable(subscriptionList)
                .concatMap(new Function<Subscription, ObservableSource<List<Subscription>>>() {
                    @Override
                    public ObservableSource<List<Subscription>> apply(
                            @NonNull Subscription subscriptionBean
                    ) throws Exception {
                        if (subscriptionBean.getRemoteSource()) {
                             if (manualUpdate) {
                                return importSubscriptionFromUrl(subscriptionBean.getUrl())
                                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Subscription>>>() {
                                            @Override
                                            public ObservableSource<? extends List<Subscription>> apply(
                                                    Throwable throwable
                                            ) throws Exception {
                                                errorMap.put(subscriptionBean, throwable);
                                                return Observable.empty();
                                            }
                                        });
                            } else if (subscriptionBean.getAutoUpdate()) {
                                return checkSubscriptionVersionAndUpdate(subscriptionBean)
                                        .flatMap(new Function<Subscription, ObservableSource<? extends List<Subscription>>>() {
                                            @Override
                                            public ObservableSource<? extends List<Subscription>> apply(
                                                    Subscription subscriptionBean
                                            ) throws Exception {
                                                if (subscriptionBean != null) {
                                                    List<Subscription> subscriptionBeans =
                                                            new ArrayList<>();
                                                    subscriptionBeans.add(subscriptionBean);
                                                    return Observable.just(subscriptionBeans);
                                                } else {
                                                    return Observable.empty();
                                                }
                                            }
                                        })
                                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Subscription>>>() {
                                            @Override
                                            public ObservableSource<? extends List<Subscription>> apply(
                                                    Throwable throwable
                                            ) throws Exception {
                                                errorMap.put(subscriptionBean, throwable);
                                                return Observable.empty();
                                            }
                                        });
                            }
                        }
                        return Observable.empty();
                    }
                })
                .collect(new Callable<List<Subscription>>() {
                    @Override
                    public List<Subscription> call() throws Exception {
                        return new ArrayList<>();
                    }
                }, new BiConsumer<List<Subscription>, List<Subscription>>() {
                    @Override
                    public void accept(List<Subscription> addedSubscriptions, List<Subscription> newSubscriptions) throws Exception {
                        addedSubscriptions.addAll(newSubscriptions);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.updateSubscriptionsFailure(errorMap);
                        }
                    }
                })
                .toObservable()
                .compose(new ResultTransformer<>());
    }

    /**
     * Replaces the remote subscriptions with the given list. All stored remote rows are deleted
     * first. For each new item, other remote rows returned by getAll for its URL with a different
     * URL are deleted by URL, and then the item is added through addSubscription. If a stored row
     * with the same URL still exists and equals the new one, it is deleted first and its enable
     * flag carried over.
     */
    public static void updateSubscription(List<Subscription> subscriptionBeans) {
        deleteAllRemoteSubscription();
        for (Subscription newSubscription : subscriptionBeans) {
            Subscription existingSubscription = AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().get(newSubscription.getUrl());
            List<Subscription> allSubscriptions = AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAll(newSubscription.getUrl());
            if (!allSubscriptions.isEmpty()) {
                for (Subscription tempSubscription : allSubscriptions) {
                    if (!newSubscription.getUrl().equals(tempSubscription.getUrl()) && tempSubscription.getRemoteSource()) {
                        AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().delete(tempSubscription.getUrl());
                    }
                }
            }
            if (existingSubscription != null && existingSubscription.equals(newSubscription)) {
                AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().delete(existingSubscription);
                newSubscription.setEnable(existingSubscription.getEnable());
                addSubscription(newSubscription);
            } else {
                addSubscription(newSubscription);
            }
        }
    }

    /**
     * Like the one-argument form, but the old state is looked up from oldSubscription, and
     * oldSubscription itself is used when no stored match exists, so the sync always has an old
     * side. Example: editing a local subscription's name from X to Y finds the stored X row by its
     * UUID, and X's history and collects are re-pointed to Y. Only newSubscription is written.
     */
    public static void saveSubscription(Subscription oldSubscription, Subscription newSubscription) {
        if (newSubscription != null) {
            if (newSubscription.isEmptyUUID()) {
                newSubscription.giveUUID();
            }
            Subscription subscriptionInDb = getSubscriptionInDb(oldSubscription);
            if (subscriptionInDb == null) {
                subscriptionInDb = oldSubscription;
            }
            AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().update(newSubscription);
            syncSubscriptionModifications(subscriptionInDb, newSubscription);
        }
    }

    /**
     * The failure method receives every subscription whose refresh threw, mapped to its error.
     */
    public interface UpdateCallback {
        void updateSubscriptionsFailure(Map<Subscription, Throwable> subscriptionBeanAndThrowableMap);

        void updateSubscriptionsSuccess(List<Subscription> subscriptionBeans);
    }
}
