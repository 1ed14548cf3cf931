/*
 * Backs up and imports ReplaceRule lists, either for the local store or for one subscription,
 * depending on whether the presenter holds a subscription. backupRules serializes the rules as
 * compact JSON, encrypts the text when encryption gives output, and writes it to a content URI,
 * deleting that document if any step fails. backupRulesToFile first creates a timestamped document
 * in a chosen folder and then calls backupRules. importRulesFromFile reads the text of a document
 * and passes it to importRules, which hands it to the local or subscription importer. Results and
 * errors are reported to the RuleListener view.
 */
package com.galderen.movie.mvp.presenter;

import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.FormattingStyle;
import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.App;
import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.ReplaceRuleManager;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.contract.RuleListener;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.storage.AesCrypto;
import app.storage.FileStorage;

import util.StringUtils;

public class ReplaceRulePresenter extends MvpBasePresenter<RuleListener> implements SubscriptionHolder {
    /**
     * Set through setSubscription; when isSubscription reports true, backup and import work on
     * this subscription instead of the local rules.
     */
    public Subscription subscription;

    @Override
    public Subscription getSubscription() {
        return subscription;
    }
    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }
    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * An empty uri only shows a toast and starts no work.
     */
    public void backupRules(final String uri) {
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast("路径错误");
            return;
        }
        Single.create(new SingleOnSubscribe<List<ReplaceRule>>() {
            @Override
            public void subscribe(SingleEmitter<List<ReplaceRule>> emitter) throws Exception {
                List<ReplaceRule> replaceRules;
                if (!isSubscription()) {
                    replaceRules = ReplaceRuleManager.getAllLocalReplaceRule();
                } else {
                    // The subscription is read again from the repository by its id, so the backup
                    // takes its stored rules in ascending order rather than the contents of the
                    // held object.
                    Subscription subscription = SubscriptionRepository.getSubscriptionById(getSubscription().getId());
                    if (subscription != null && subscription.getReplaceRules() != null) {
                        replaceRules = subscription.getReplaceRulesByAsc();
                    } else {
                        replaceRules = null;
                    }
                }
                if (replaceRules == null || replaceRules.isEmpty()) {
                    emitter.onError(new Throwable("备份失败，可备份为空"));
                    return;
                }

                Gson baseGson = JsonUtils.getGson();
                // ReplaceRule.exclusionStrategy decides which fields are left out of the backup
                // JSON.
                GsonBuilder builder = GsonBuilderFactory.createBuilder(baseGson, baseGson)
                        .setExclusionStrategies(ReplaceRule.exclusionStrategy);
                FormattingStyle style = FormattingStyle.COMPACT;
                Objects.requireNonNull(style);
                builder.setFormattingStyle(style);
                String gson = builder.create().toJson(replaceRules);
                if (StringUtils.isEmpty(gson)) {
                    emitter.onError(new Exception("备份失败"));
                    return;
                }

                String encrypt = AesCrypto.encryptWithRandomKey(gson);
                // 加密结果为空时保留明文
                if (!StringUtils.isEmpty(encrypt)) {
                    gson = encrypt;
                }
                try {
                    try (OutputStream outputStream = App.getInstance2().getContentResolver().openOutputStream(Uri.parse(uri))) {
                        // getBytes uses the platform default charset, which on Android is UTF-8.
                        outputStream.write(gson.getBytes());
                        outputStream.close();
                        // onSuccess runs only after the write has succeeded; an exception from
                        // opening or writing is caught below and reported as 备份失败.
                        emitter.onSuccess(replaceRules);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("备份失败"));
                }
            }
        }).compose(new ApiTransformer<>(0)).as(getView().<List<ReplaceRule>>bindLifecycle()).subscribe(new Consumer<List<ReplaceRule>>() {
            @Override
            public void accept(List<ReplaceRule> replaceRules) throws Exception {
                getView().onReplaceRulesLoaded(replaceRules);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every failure, including an empty rule list or empty JSON, deletes the document
                // at uri. A document just created by backupRulesToFile is therefore removed again
                // rather than left empty.
                DocumentFile file = DocumentFile.fromSingleUri(App.getInstance2(), Uri.parse(uri));
                if (file != null) {
                    file.delete();
                }
                getView().onRulesLoadError(throwable);
            }
        });
    }

    public void backupRulesToFile(DocumentFile dirDoc) {
        // The file name carries the current local time in yyyy-MM-dd_HHmmss form, so backups
        // started in different seconds get different names.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault());
        String datetimeStr = TimeUtils.getNowString(format);
        String backupFileName = String.format("replace_rule_backup_%s.json", datetimeStr);
        DocumentFile document = dirDoc.createFile("application/json", backupFileName);
        // createFile returns null when the document cannot be created; this is reported as a
        // backup failure without calling backupRules.
        if (document == null) {
            getView().onRulesLoadError(new Throwable("备份失败"));
            return;
        }
        backupRules(document.getUri().toString());
    }

    /**
     * The toast shows before the import starts. The importer is chosen the same way as in
     * backupRules, and its emitted list goes to onReplaceRulesSaved.
     */
    public void importRules(String content) {
        ToastUtils.showToast("正在导入");
        Observable<List<ReplaceRule>> call;
        if (!isSubscription()) {
            call = ReplaceRuleManager.importReplaceRule(content);
        } else {
            call = SubscriptionRepository.importReplaceRuleToSubscription(content, getSubscription());
        }
        call.compose(new DispatcherFactory<List<ReplaceRule>>(0))
                .as(getView().bindLifecycle())
                .subscribe(new Consumer<List<ReplaceRule>>() {
                    @Override
                    public void accept(List<ReplaceRule> replaceRules) throws Exception {
                        getView().onReplaceRulesSaved(replaceRules);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onRulesSaveError(throwable);
                    }
                });
    }

    public void importRulesFromFile(final DocumentFile file) {
        if (file == null) {
            ToastUtils.showToast("文件读取失败");
            return;
        }

        // The document is read only when the Single is subscribed; empty content becomes an error
        // whose message, 文件读取失败, is shown as a toast.
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String content = FileStorage.readDocumentAsString(file);
                if (!StringUtils.isEmpty(content)) {
                    emitter.onSuccess(content);
                } else {
                    emitter.onError(new Throwable("文件读取失败"));
                }
            }
        }).compose(new ApiTransformer<>(0)).as(getView().<String>bindLifecycle()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String content) throws Exception {
                // A successful read starts a second, separate chain through importRules, so import
                // errors reach onRulesSaveError, not the toast below.
                importRules(content);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToast(throwable.getMessage());
            }
        });
    }
}
