/*
 * Backs up and restores a list of ParserConfig entries: either the default set from
 * ParserRepository or the parsers of the held Subscription, depending on isSubscription().
 * backupParsers serializes the chosen list to compact JSON, replaces it with AesCrypto output when
 * that is non-empty, writes it to a content URI and reports the list to the view. backupToFile
 * creates a timestamped file in a folder and delegates to backupParsers. importFromFile reads a
 * document as text and hands it to importParsers, which imports into the repository or the
 * subscription and shows the resulting list. setSubscription must come first for the subscription
 * to be the target.
 */
package com.galderen.movie.mvp.presenter;

import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.FormattingStyle;
import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.App;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.ResultTransformer;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.contract.ParserView;
import app.storage.AesCrypto;
import app.storage.FileStorage;

import util.StringUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import io.reactivex.functions.Consumer;

public class ParserManagePresenter extends MvpBasePresenter<ParserView> implements SubscriptionHolder {

    /**
     * Read by isSubscription through SubscriptionUtils.hasSubscription(this). At backup time only
     * its id is used, to reload the stored copy.
     */
    public Subscription subscription;

    /**
     * path is parsed as a content URI. An empty path shows a toast and no Rx chain starts.
     */
    public void backupParsers(final String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("路径错误");
            return;
        }
        Single.create(new SingleOnSubscribe<List<ParserConfig>>() {

            @Override
            public void subscribe(SingleEmitter<List<ParserConfig>> emitter) throws Exception {
                List<ParserConfig> items = null;
                if (!isSubscription()) {
                    items = ParserRepository.loadDefaults();
                } else {
                    // Reloads the subscription by id instead of using the held object, and takes
                    // its parsers in ascending order. A missing subscription or null parser list
                    // leaves items null, which ends in the empty-backup error below.
                    Subscription subscriptionById = SubscriptionRepository.getSubscriptionById(getSubscription().getId());
                    if (subscriptionById != null && subscriptionById.getParsers() != null)
                        items = subscriptionById.getParsersByAsc();
                }
                if (items == null || items.isEmpty()) {
                    emitter.onError(new Throwable("备份失败，可备份为空"));
                    return;
                }
                Gson gson = JsonUtils.createGson();
                // ParserConfig.exclusionStrategy leaves the excluded fields out of the backup
                // JSON, and COMPACT formatting writes it without whitespace.
                GsonBuilder gsonBuilder = GsonBuilderFactory.createBuilder(gson, gson)
                        .setExclusionStrategies(ParserConfig.exclusionStrategy);
                gsonBuilder.setFormattingStyle(FormattingStyle.COMPACT);
                String src = gsonBuilder.create().toJson(items);
                if (StringUtils.isEmpty(src)) {
                    emitter.onError(new Exception("备份失败"));
                    return;
                }
                String encrypted = AesCrypto.encryptWithRandomKey(src);
                // If encryption returns an empty string, the plain JSON is written instead.
                if (!StringUtils.isEmpty(encrypted)) src = encrypted;
                try {
                    // The stream comes from the content resolver. It is closed in finally even if
                    // the write throws, and any exception becomes the generic failure error.
                    // getBytes() uses the platform default charset.
                    OutputStream ous = App.getInstance2().getContentResolver().openOutputStream(Uri.parse(path));
                    try {
                        ous.write(src.getBytes());
                    } finally {
                        ous.close();
                    }
                    emitter.onSuccess(items);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("备份失败"));
                }
            }
        }).compose(new ApiTransformer<List<ParserConfig>>(0)).as(getView().getScope()).subscribe(new Consumer<List<ParserConfig>>() {
            @Override
            public void accept(List<ParserConfig> parserConfigs) throws Exception {
                getView().showExtraParsers(parserConfigs);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any error, including an empty list, the target file is deleted. This removes
                // the file backupToFile created, so a failed backup leaves no empty or partial
                // file.
                DocumentFile file = DocumentFile.fromSingleUri(App.getInstance2(), Uri.parse(path));
                if (file != null) {
                    file.delete();
                }
                getView().showError(throwable);
            }
        });
    }

    public void backupToFile(DocumentFile folder) {
        // The pattern gives names of the form parser_backup_<yyyy-MM-dd_HHmmss>.json. It uses the
        // device locale and the current time.
        String date_ = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()));
        final DocumentFile file = folder.createFile("application/json", String.format("parser_backup_%s.json", date_));
        // If the folder cannot create the file, the error goes to the view and backupParsers is
        // never called.
        if (file == null) {
            getView().showError(new Throwable("备份失败"));
            return;
        }
        backupParsers(file.getUri().toString());
    }

    /**
     * The import target follows isSubscription. Success shows the full returned list with
     * showParsers; failure goes to showLoadError.
     */
    public void importParsers(String src) {
        ToastUtils.showToast("正在导入");
        (!isSubscription()
                ? ParserRepository.importFromJson(src)
                : SubscriptionRepository.importParserToSubscription(src, getSubscription()))
                .compose(new ResultTransformer<List<ParserConfig>>(0))
                .as(getView().getScope())
                .subscribe(new Consumer<List<ParserConfig>>() {
                    @Override
                    public void accept(List<ParserConfig> parserConfigs) throws Exception {
                        getView().showParsers(parserConfigs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showLoadError(throwable);
                    }
                });
    }

    /**
     * Reads the whole document as a string inside the Single. Empty or unreadable content is an
     * error whose message is shown as a toast. Non-empty text starts a second chain through
     * importParsers.
     */
    public void importFromFile(final DocumentFile file) {
        if (file == null) {
            ToastUtils.showToast("文件读取失败");
            return;
        }
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String fileString = FileStorage.readDocumentAsString(file);
                if (!StringUtils.isEmpty(fileString)) {
                    emitter.onSuccess(fileString);
                } else {
                    emitter.onError(new Throwable("文件读取失败"));
                }
            }

        }).compose(new ApiTransformer<String>(0)).as(getView().getScope())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        importParsers(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Delegates to SubscriptionUtils with this holder, so the answer depends on the subscription
     * set through setSubscription.
     */
    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }
}
