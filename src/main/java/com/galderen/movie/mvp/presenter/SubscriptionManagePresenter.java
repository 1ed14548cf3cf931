/*
 * Exports saved subscriptions as files through Android document URIs and imports them back from
 * JSON text, a URL or a local document, reporting each outcome to the attached HistoryView. Each
 * export serializes subscriptions to compact JSON and writes the encrypted text, or the plain JSON
 * when encryption yields nothing, inside a Single. Each pipeline is composed with a transformer
 * and bound to the view's lifecycle converter before it is subscribed. Imports from a local file
 * first read the document as a string and then hand it to importFromJson, so both paths end in the
 * same repository import and view callbacks. Every method calls getView() while building its
 * chain, so a view must be attached before any of them is invoked.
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
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.ResultTransformer;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.storage.AesCrypto;
import app.storage.FileStorage;

import app.contract.HistoryView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.functions.Consumer;

import util.StringUtils;

public class SubscriptionManagePresenter extends MvpBasePresenter<HistoryView> {

    /**
     * 导出单个订阅到文件
     */
    public void exportSubscription(Subscription subscription, String path) {
        // An empty or null path stops here with a toast and no work is scheduled;
        // exportSubscriptionToFile relies on this when it could not create the target document.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("路径错误");
            return;
        }
        Single
                .create(new SingleOnSubscribe<Subscription>() {
                    // Runs when the chain is subscribed, so serialization, encryption and the
                    // write happen wherever the transformer below schedules them. Every branch
                    // ends in exactly one onSuccess or onError.
                    @Override
                    public void subscribe(SingleEmitter<Subscription> emitter) throws Exception {
                        // A null subscription is reported as an error, which also makes the error
                        // handler delete the target document.
                        if (subscription == null) {
                            emitter.onError(new Throwable("备份失败，可备份为空"));
                            return;
                        }
                        Gson gson = JsonUtils.getGson();
                        // The builder starts from the shared Gson, applies the subscription
                        // exclusion strategy to drop excluded fields, and forces compact output so
                        // the file holds a single line of JSON.
                        GsonBuilder builder = GsonBuilderFactory.createBuilder(gson, gson)
                                .setExclusionStrategies(Subscription.exclusionStrategy);
                        builder.setFormattingStyle(FormattingStyle.COMPACT);
                        String json = builder
                                .create()
                                .toJson(subscription);
                        if (StringUtils.isEmpty(json)) {
                            emitter.onError(new Exception("备份失败"));
                            return;
                        }
                        // encryptWithRandomKey returns the text that is written to the file
                        // whenever it is non-empty.
                        String result = AesCrypto.encryptWithRandomKey(json);
                        // 加密失败时写入原始 json
                        String text = StringUtils.isEmpty(result) ? json : result;
                        try {
                            // The try-with-resources closes the stream before onSuccess is
                            // emitted, so success is reported only after the write has finished.
                            // Any exception from opening or writing lands in the catch below and
                            // becomes a generic backup failure.
                            try (OutputStream outputStream = App.getInstance2().getContentResolver().openOutputStream(Uri.parse(path))) {
                                outputStream.write(text.getBytes());
                            }
                            emitter.onSuccess(subscription);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(new Throwable("备份失败"));
                        }
                    }
                })
                .compose(new ApiTransformer<Subscription>(0))
                .as(getView().getLifecycleConverter())
                .subscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                       // On success the exported subscription is handed back to the view.
                       getView().showItem(subscription);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure, including a null subscription or empty JSON, deletes the
                        // document at the given URI so that no empty or half-written backup is
                        // left behind.
                        DocumentFile file = DocumentFile.fromSingleUri(App.getInstance2(), Uri.parse(path));
                        if (file != null) {
                            file.delete();
                        }
                        getView().showFavoritesError(throwable);
                    }
                });
    }

    /**
     * 导出单个订阅到文件夹
     */
    public void exportSubscriptionToFile(Subscription subscription, DocumentFile file) {
        // A null subscription returns before any document is created in the folder.
        if (subscription == null) return;
        // The timestamp has one-second resolution and is part of the file name. For example, a
        // subscription named Demo at version 3 becomes Demo_v3_ followed by the yyyy-MM-dd_HHmmss
        // time and .json.
        String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()));
        DocumentFile documentFile = file.createFile("application/json", String.format(Locale.getDefault(), "%s_v%d_%s.json", subscription.getName(), subscription.getVersion(), time));
        // createFile may return null; passing null makes exportSubscription show the path-error
        // toast instead of writing.
        exportSubscription(subscription, documentFile == null ? null : documentFile.getUri().toString());
    }

    /**
     * 导出订阅列表到文件
     */
    public void exportAllToFile(DocumentFile filePath) {
        // Only the document's URI string is passed on, and exportAllToTree reopens it with
        // fromTreeUri, so the document is expected to be a folder reached through tree access.
        exportAllToTree(filePath.getUri().toString());
    }

    /**
     * 导出订阅列表到文件夹
     */
    public void exportAllToTree(String filePath) {
        // An empty or null tree URI stops here with a toast.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast("路径错误");
            return;
        }
        Single
                .create(new SingleOnSubscribe<List<Subscription>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<Subscription>> emitter) throws Exception {
                        // Every locally stored subscription is loaded inside the Single. A null or
                        // empty list becomes an error before any file is created.
                        List<Subscription> subscriptionList = SubscriptionRepository.getAllLocalSubscription();
                        if (subscriptionList == null || subscriptionList.isEmpty()) {
                            emitter.onError(new Throwable("备份失败，可备份为空"));
                            return;
                        }
                        Gson gson = JsonUtils.getGson();
                        GsonBuilder builder = GsonBuilderFactory.createBuilder(gson, gson)
                                .setExclusionStrategies(Subscription.exclusionStrategy);
                        builder.setFormattingStyle(FormattingStyle.COMPACT);
                        // One Gson instance, built with the same exclusion strategy and compact
                        // style as the single export, is reused for every subscription in the
                        // loop.
                        Gson jsonToBean = builder
                                .create();

                        // Collects only the subscriptions whose files were written, so the view
                        // receives the exported subset rather than the full list.
                        List<Subscription> resultList = new ArrayList<>();
                        for (Subscription subscription : subscriptionList) {
                            String json = jsonToBean
                                    .toJson(subscription);
                            if (StringUtils.isEmpty(json)) {
                                // A subscription that serializes to empty JSON is skipped without
                                // creating a file.
                                continue;
                            }
                            String result = AesCrypto.encryptWithRandomKey(json);
                            String text = StringUtils.isEmpty(result) ? json : result;
                            // The time is taken again for each subscription, so every file name
                            // carries the second in which that file was written.
                            String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()));
                            String fileName = String.format(Locale.getDefault(), "%s_v%d_%s.json", subscription.getName(), subscription.getVersion(), time);
                            // The tree is resolved again for each subscription. A null tree or a
                            // failed createFile skips only that subscription.
                            DocumentFile file = DocumentFile.fromTreeUri(App.getInstance2(), Uri.parse(filePath));
                            if (file == null) continue;
                            DocumentFile createFile = file.createFile("application/json", fileName);
                            if (createFile == null) continue;
                            try {
                                // The new document's URI is turned into a string and parsed back
                                // before the stream is opened. A failed write deletes just this
                                // file and the loop goes on with the next subscription.
                                try (OutputStream outputStream = App.getInstance2().getContentResolver().openOutputStream(Uri.parse(createFile.getUri().toString()))) {
                                    outputStream.write(text.getBytes());
                                }
                                resultList.add(subscription);
                            } catch (Exception e) {
                                e.printStackTrace();
                                createFile.delete();
                            }
                        }
                        // The export counts as successful if at least one file was written. For
                        // example, with three subscriptions where one write fails, the view
                        // receives the other two; only when all fail is an error emitted, and
                        // unlike the single export no files are deleted on that path.
                        if (!resultList.isEmpty()) {
                            emitter.onSuccess(resultList);
                        } else {
                            emitter.onError(new Throwable("备份失败"));
                        }
                    }
                })
                .compose(new ApiTransformer<List<Subscription>>(0))
                .as(getView().getLifecycleConverter())
                .subscribe(new Consumer<List<Subscription>>() {
                    @Override
                    public void accept(List<Subscription> list) throws Exception {
                        getView().showHistory(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(throwable);
                    }
                });
    }

    public void importFromJson(String json) {
        // The toast appears at once, before the repository observable is subscribed.
        ToastUtils.showToast("正在导入");
        // Parsing and storing are left to SubscriptionRepository.importSubscription. The resulting
        // list goes to showFavorites and any failure goes to showLoadError.
        SubscriptionRepository.importSubscription(json)
         .compose(new ResultTransformer<List<Subscription>>(0))
         .as(getView().getLifecycleConverter())
         .subscribe(new Consumer<List<Subscription>>() {
             @Override
             public void accept(List<Subscription> list) throws Exception {
                 getView().showFavorites(list);
             }
         }, new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) throws Exception {
                 getView().showLoadError(throwable);
             }
         });
    }

    /**
     * 导入网络订阅文件
     *
     * @param url 链接
     */
    public void importFromUrl(String url) {
        // Downloading and importing are done by the repository, and the outcome reaches the same
        // view callbacks as importFromJson. No toast is shown first.
        SubscriptionRepository.importSubscriptionFromUrl(url)
         .compose(new ResultTransformer<List<Subscription>>(0))
         .as(getView().getLifecycleConverter())
         .subscribe(new Consumer<List<Subscription>>() {
             @Override
             public void accept(List<Subscription> list) throws Exception {
                 getView().showFavorites(list);
             }
         }, new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) throws Exception {
                 getView().showLoadError(throwable);
             }
         });
    }

    /**
     * 导入本地订阅文件
     *
     * @param file 本地文件
     */
    public void importFromFile(DocumentFile file) {
        // A null document is rejected with a toast before any Single is built.
        if (file == null) {
            ToastUtils.showToast("文件读取失败");
            return;
        }
        Single
                .create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        // The whole document is read as a string inside the Single. An empty
                        // result is treated as a read failure.
                        String json = FileStorage.readDocumentAsString(file);
                        if (!StringUtils.isEmpty(json)) {
                            emitter.onSuccess(json);
                        } else {
                            emitter.onError(new Throwable("文件读取失败"));
                        }
                    }
                })
                .compose(new ApiTransformer<String>(0))
                .as(getView().getLifecycleConverter())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The text read from the file is passed to importFromJson, which starts a
                        // second chain that owns the actual import.
                        importFromJson(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Read failures reach the user only as a toast with the exception's
                        // message; no view method is called.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }
}
