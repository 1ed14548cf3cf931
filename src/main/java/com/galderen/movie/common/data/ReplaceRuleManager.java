/*
 * Static helpers that parse replacement rules from text and keep them in the database through the
 * ReplaceRuleBeanDao from AppDatabaseProvider. parseReplaceRules sends input through
 * RuleParseMapper and then RuleSourceMapper, which reads JSON directly or fetches it from a URL,
 * and importReplaceRule saves each parsed rule. addReplaceRule is the shared write path: it
 * inserts a rule whose id is new and updates one that exists. updateRemoteRule clears remote rows
 * and adds the new list back. getSelectedReplaceRule merges enabled database rules with the
 * enabled rules of selected subscriptions.
 */
package com.galderen.movie.common.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.util.JsonUtils;

import util.StringUtils;

import com.google.gson.reflect.TypeToken;

public class ReplaceRuleManager {

    /**
     * 从字符串中解析替换规则
     * 1.格式错误抛出异常
     * 2.合法的链接
     * 3.JSON 格式
     *
     * @param string 字符串
     */
    public static Observable<List<ReplaceRule>> parseReplaceRules(String string) {

        // Null or empty input gets an error Observable straight away, before any scheduler is
        // involved.
        if (StringUtils.isEmpty(string)) {
            return Observable.error(new Exception("格式不对"));
        }
        // subscribeOn makes the subscription, and with it the parsing and the mapping below, start
        // on an IO thread. No observeOn is added here.
        Observable parseRuleApi = Observable.just(string)
                .flatMap(new RuleParseMapper(0))
                .subscribeOn(Schedulers.io());

        return parseRuleApi.flatMap(new RuleSourceMapper()).compose(new ResultTransformer(0));
    }

    /**
     * 从JSON 转换为（List<ReplaceRuleBean>）对象
     */
    public static Observable<List<ReplaceRule>> convertJsonToReplaceRule(final String json) {
        return Observable.create(new ObservableOnSubscribe<List<ReplaceRule>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ReplaceRule>> e) throws Exception {
                List<ReplaceRule> result = new ArrayList();
                // A JSON array is tried first. If Gson throws, control falls through to the object
                // check, and after that to the error. For example "[{..},{..}]" gives a two-item
                // list, "{..}" gives a one-item list, and other text gives an error.
                if (StringUtils.isJsonArray(json)) {
                    try {
                        result = JsonUtils.getGson().fromJson(json, new TypeToken<List<ReplaceRule>>() {
                        }.getType());
                        e.onNext(result);
                        e.onComplete();
                        return;
                    } catch (Exception ex) {
                        //ignore
                    }

                }

                if (StringUtils.isJsonObject(json)) {
                    try {
                        // A single JSON object is wrapped in the list created above, so
                        // subscribers always receive a list.
                        result.add(JsonUtils.getGson().fromJson(json, ReplaceRule.class));
                        e.onNext(result);
                        e.onComplete();
                        return;
                    } catch (Exception ex) {
                        //ignore
                    }
                }
                e.onError(new Throwable("格式不对"));
            }
        }).flatMap(new Function<List<ReplaceRule>, ObservableSource<? extends List<ReplaceRule>>>() {
            @Override
            public ObservableSource<? extends List<ReplaceRule>> apply(List<ReplaceRule> retrofitReplaceRuleList) throws Exception {
                Observable<List<ReplaceRule>> error = Observable.error(new Throwable("格式不对"));
                // An empty array such as "[]" parses successfully but is turned into an error
                // here, so callers get an error instead of an empty list. The same happens for
                // "[null]" through the first-element check.
                if (retrofitReplaceRuleList == null || retrofitReplaceRuleList.isEmpty()) return error;
                if (retrofitReplaceRuleList.get(0) == null) return error;

                return Observable.just(retrofitReplaceRuleList);
            }
        });

    }

    /**
     * 更新本地替换规则。
     *
     * @param ruleBean
     */
    public static void saveReplaceRule(ReplaceRule ruleBean) {
        // A null rule is ignored. Only update is called, so a rule that is not stored yet is not
        // inserted here; addReplaceRule does the insert.
        if (ruleBean != null) {
            AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().update(ruleBean);
        }
    }

    /**
     * 用新的远程替换规则替换本地的远程替换规则，保留原有的开启状态。
     *
     * @param ruleBeans
     */
    public static void updateRemoteRule(List<ReplaceRule> ruleBeans) {
        // Remote rows are removed first, even when the new list is null. Their previous state is
        // kept in memory so a removed remote row hands its enable state on to the rule with its id.
        List<ReplaceRule> oldRemote = getAllRemoteReplaceRule();
        deleteAllRemoteRule();
        if (ruleBeans == null) return;
        for (ReplaceRule ruleBean : ruleBeans) {

            // This lookup runs after the remote rows are deleted, so it can only find a row that
            // was left behind with the same id.
            ReplaceRule local = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().get(ruleBean.getId());
            ReplaceRule oldRule = findRuleById(oldRemote, ruleBean.getId());
            // The enable state from an earlier remote copy is applied first. A differing row left
            // behind with the same id overrides it on the else branch.
            if (oldRule != null) ruleBean.setEnable(oldRule.getEnable());
            ruleBean.setRemoteSource(true);
            // A missing or equal row means addReplaceRule can store the rule as is. A differing
            // row is deleted first, so the insert inside addReplaceRule does not meet an existing
            // id.
            if (local == null || ruleBean.equals(local)) {
                addReplaceRule(ruleBean);
            } else {
                AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(local);
                ruleBean.setEnable(local.getEnable());
                addReplaceRule(ruleBean);
            }
        }
    }


    /**
     * Linear search by id. A null list or null id returns null. equals compares boxed Long values
     * by value, not by reference.
     */
    private static ReplaceRule findRuleById(List<ReplaceRule> list, Long id) {
        if (list == null || id == null) return null;
        for (ReplaceRule rule : list) {
            if (id.equals(rule.getId())) return rule;
        }
        return null;
    }

    public static List<ReplaceRule> getAllLocalReplaceRule() {
        return AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getAllLocalSource();
    }

    /**
     * Loads the remote rows and deletes them one at a time.
     */
    public static void deleteAllRemoteRule() {
        List<ReplaceRule> list = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getAllRemoteSource();
        for (ReplaceRule ReplaceRuleBean : list) {
            AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(ReplaceRuleBean);
        }
    }

    public static void deleteAllRule() {
        List<ReplaceRule> list = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getAll();
        for (ReplaceRule ReplaceRuleBean : list) {
            AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(ReplaceRuleBean);
        }
    }

    public static void deleteReplaceRule(ReplaceRule ruleBean) {
        if (ruleBean == null) return;
        AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(ruleBean);
    }

    /**
     * Overload of the DAO delete chosen by argument type: Long deletes by id, while the String
     * form below deletes by name.
     */
    public static void deleteReplaceRuleById(Long id) {
        if (id == null) return;
        AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(id);
    }

    public static void deleteReplaceRuleByName(String name) {
        if (name == null) return;
        AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(name);
    }

    /**
     * 通过名字查询本地替换规则。
     *
     * @param name
     */
    @Nullable
    public static ReplaceRule getReplaceRuleByName(String name) {
        // A null or empty name returns null without running a query.
        if (TextUtils.isEmpty(name)) return null;
        return AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getByName(name);
    }


    /**
     * 通过唯一id查询本地替换规则。
     *
     * @param id
     */
    @Nullable
    public static ReplaceRule getReplaceRuleById(Long id) {
        if (id == null) return null;
        return AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().get(id);
    }

    /**
     * 获取所有远程替换规则
     */
    public static List<ReplaceRule> getAllRemoteReplaceRule() {
        return AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getAllRemoteSource();
    }

    /**
     * 获取所有替换规则
     */
    public static List<ReplaceRule> getAllReplaceRule() {
        return AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getAll();
    }


    /**
     * 获取所有开启的替换规则。
     */
    public static List<ReplaceRule> getSelectedReplaceRule() {
        // The list from the DAO is added to directly. Enabled rules from each selected
        // subscription follow the database rules in getReplaceRulesByAsc order. Subscriptions
        // whose getReplaceRules is null are skipped.
        List<ReplaceRule> allEnabled = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().getAllEnabled();
        List<Subscription> selectedSubscriptionBeans = SubscriptionRepository.getSelectedSubscription();
        for (Subscription selectedSubscriptionBean : selectedSubscriptionBeans) {
            if (selectedSubscriptionBean.getReplaceRules() == null) continue;
            for (ReplaceRule ReplaceRuleBean : selectedSubscriptionBean.getReplaceRulesByAsc()) {
                if (ReplaceRuleBean.getEnable()) allEnabled.add(ReplaceRuleBean);
            }
        }
        return allEnabled;
    }


    /**
     * 导入，并保存在本地
     *
     * @param string
     */
    public static Observable<List<ReplaceRule>> importReplaceRule(String string) {
        return parseReplaceRules(string).flatMap(new Function<List<ReplaceRule>, ObservableSource<? extends List<ReplaceRule>>>() {
            @Override
            public ObservableSource<? extends List<ReplaceRule>> apply(List<ReplaceRule> replaceRuleBeans) throws Exception {
                // A null or empty parse result turns into an empty list rather than an error.
                if (replaceRuleBeans == null || replaceRuleBeans.isEmpty()) {
                    return Observable.just(new ArrayList<ReplaceRule>());
                } else {
                    List<ReplaceRule> saved = new ArrayList<>();
                    for (ReplaceRule replaceRuleBean : replaceRuleBeans) {
                        if (TextUtils.isEmpty(replaceRuleBean.getName())) continue;
                        // Whether the id already existed is recorded before the save. This tells
                        // the catch block whether the row was created by this import.
                        boolean existed = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().get(replaceRuleBean.getId()) != null;
                        try {
                            addReplaceRule(replaceRuleBean);
                            // Only rules added without an exception go into the returned list.
                            // Nameless rules are skipped above.
                            saved.add(replaceRuleBean);
                        } catch (Exception ex) {
                            // A new rule whose save threw has its id deleted so no partial row stays.
                            // It is also left out of the result.
                            if (!existed) {
                                AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().delete(replaceRuleBean.getId());
                            }
                        }
                    }
                    return Observable.just(saved);
                }
            }

        });
    }


    /**
     * 根据 id 添加/更新。
     *
     * @param ruleBean
     */
    public static void addReplaceRule(ReplaceRule ruleBean) {

        // Nameless rules are dropped without writing anything.
        if (TextUtils.isEmpty(ruleBean.getName())) return;
        ReplaceRule localRuleBean = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().get(ruleBean.getId());
        // An existing row keeps its serial number, so an update does not change its position.
        if (localRuleBean != null)
            ruleBean.setSerialNumber(localRuleBean.getSerialNumber());
        if (localRuleBean == null) {
            // A new rule is placed at the end. For example, with 3 rows stored it gets serial 4.
            ruleBean.setSerialNumber(AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().allCount() + 1);
            AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().insert(ruleBean);
        } else {
            saveReplaceRule(ruleBean);
        }

    }

}
