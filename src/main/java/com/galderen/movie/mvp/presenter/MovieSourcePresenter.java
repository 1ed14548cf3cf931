/*
 * Backs up and restores movie source rules for either the local rule set or one subscription, with
 * the target chosen by isSubscription. A backup serializes the sources to compact JSON and
 * encrypts it when encryption returns a result. It then writes the text to a content URI and
 * deletes that document if any step fails. A restore reads a document as text and hands it to
 * importSources. importSources parses the text into the local set or imports it into the
 * subscription, then shows the resulting list.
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
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.storage.FileStorage;
import app.storage.AesCrypto;

import util.StringUtils;

import app.contract.MovieView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.functions.Consumer;

/**
 * Exposes its subscription through SubscriptionHolder; isSubscription passes the presenter itself
 * to SubscriptionUtils.
 */
public class MovieSourcePresenter extends MvpBasePresenter<MovieView> implements SubscriptionHolder {

    /**
     * Subscription the sources belong to, set through setSubscription.
     */
    public Subscription subscription;

    /**
     * Writes the current sources to the given content URI string and, on success, passes the saved
     * list to showRecommended. An empty or null string is rejected with a toast before any stream
     * starts.
     */
    public void saveBackup(String uri) {
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.show("路径错误");
            return;
        }

        Single.create(new SingleOnSubscribe<List<MovieSource>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<MovieSource>> emitter) throws Exception {
                        List<MovieSource> sources;
                        if (!isSubscription()) {
                            sources = FindRuleRepository.loadLocalSources();
                        } else {
                            // Reloads the subscription by id instead of using the held object, so
                            // the backup reflects the stored sources. A missing subscription, or
                            // one without sources, counts as empty.
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(getSubscription().getId());
                            if (subscription != null && subscription.getSources() != null) {
                                sources = subscription.getSourcesByAsc();
                            } else {
                                sources = null;
                            }
                        }

                        // Null and empty lists both end in the empty-backup error, which also
                        // deletes the target document.
                        if (sources != null && !sources.isEmpty()) {
                            Gson options = JsonUtils.defaultOptions();
                            // Starts from the default JSON options and applies the MovieSource
                            // exclusion strategy, so fields it excludes are left out of the
                            // backup.
                            GsonBuilder builder = GsonBuilderFactory.createBuilder(options, options)
                                    .setExclusionStrategies(MovieSource.exclusionStrategy);
                            builder.setFormattingStyle(FormattingStyle.COMPACT);
                            String json = builder.create().toJson(sources);
                            if (StringUtils.isEmpty(json)) {
                                emitter.onError(new Exception("备份失败"));
                                return;
                            }
                            // Encryption uses a random key. If it returns empty, the plain JSON is
                            // written instead, so a backup file may hold either form.
                            String encrypted = AesCrypto.encryptWithRandomKey(json);
                            if (!StringUtils.isEmpty(encrypted)) {
                                json = encrypted;
                            }
                            try (OutputStream output = App.getInstance2().getContentResolver()
                                        .openOutputStream(Uri.parse(uri))) {
                                // String.getBytes without arguments encodes with the platform
                                // default charset.
                                output.write(json.getBytes());
                                output.close();
                                // Success is signalled only after the bytes are written.
                                emitter.onSuccess(sources);
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitter.onError(new Throwable("备份失败"));
                            }
                        } else {
                            emitter.onError(new Throwable("备份失败，可备份为空"));
                        }
                    }
                })
                .compose(new ApiTransformer<>(0))
                .as(getView().bindLifecycle())
                .subscribe(new Consumer<List<MovieSource>>() {
                    @Override
                    public void accept(List<MovieSource> movieSources) throws Exception {
                        getView().showRecommended(movieSources);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any failure removes the target document, so a file just created by
                        // backupToFile is not left empty or partial.
                        DocumentFile file = DocumentFile.fromSingleUri(App.getInstance2(), Uri.parse(uri));
                        if (file != null) {
                            file.delete();
                        }
                        getView().showError(e);
                    }
                });
    }

    /**
     * Creates a new JSON document in the chosen directory, named source_backup_<date>_<time>.json
     * from the current local time, and backs up into it. If the document cannot be created, the
     * backup does not start.
     */
    public void backupToFile(DocumentFile file) {
        String time = TimeUtils.getNowString(
                new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault())
        );
        String fileName = String.format("source_backup_%s.json", time);
        DocumentFile newFile = file.createFile("application/json", fileName);
        if (newFile == null) {
            ToastUtils.show("备份失败");
            return;
        }
        saveBackup(newFile.getUri().toString());
    }

    /**
     * Without a subscription the text is parsed as local sources; with one, it is imported into
     * that subscription. Success shows the resulting list via showMovies and failure goes to
     * showTimeout. The start toast appears before the work begins.
     */
    public void importSources(String response) {
        ToastUtils.show("正在导入");
        (!isSubscription()
                ? FindRuleRepository.parseSources(response)
                : SubscriptionRepository.importMovieSourceToSubscription(response, getSubscription()))
                .compose(new DispatcherFactory<List<MovieSource>>(0))
                .as(getView().bindLifecycle())
                .subscribe(new Consumer<List<MovieSource>>() {
                    @Override
                    public void accept(List<MovieSource> movieSources) throws Exception {
                        getView().showMovies(movieSources);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showTimeout(throwable);
                    }
                });

    }

    /**
     * A null file stops at once with a toast; otherwise the document is read in a Single and its
     * text handed to importSources.
     */
    public void importFromFile(DocumentFile file) {
        if (file == null) {
            ToastUtils.show("文件读取失败");
            return;
        }
        Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        // Empty or null text counts as a read failure, and its message is shown as
                        // a toast.
                        String s = FileStorage.readDocumentAsString(file);
                        if (!StringUtils.isEmpty(s)) {
                            emitter.onSuccess(s);
                        } else {
                            emitter.onError(new Throwable("文件读取失败"));
                        }
                    }
                })
                .compose(new ApiTransformer<>(0))
                .as(getView().bindLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs the import as its own stream, bound to the view separately from
                        // this read.
                        importSources(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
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
     * Decides between the local and the subscription target for both backup and import.
     */
    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }
}
