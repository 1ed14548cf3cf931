/*
 * Backs up a list of web navigation groups to a document URI and restores it from JSON text or a
 * local document, and fetches the navigation list from the remote API. Backups serialize the
 * groups to compact JSON and write the encrypted text, falling back to the plain JSON, inside a
 * Single whose outcome goes to the WebNavigationListener view. Imports from a file read the
 * document as text and pass it to importFromJson, which maps it through RuleParseMapper on the io
 * scheduler before parsing it into groups. Each chain uses getView() while it is being built, so a
 * view must be attached first.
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
import com.galderen.movie.common.data.RuleParseMapper;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.storage.AesCrypto;
import app.storage.FileStorage;

import util.StringUtils;

import app.model.SourceGroup;

import entity.NavigationResult;

import app.remote.ApiResponse;
import app.network.NetworkManager;

import app.contract.WebNavigationListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import rx.scheduler.AppSchedulerProvider;

import com.google.gson.reflect.TypeToken;

public class WebNavigationPresenter extends MvpBasePresenter<WebNavigationListener> {

    public void exportToUri(String path, List<SourceGroup> data) {
        // An empty or null URI is rejected with a toast. exportToFile depends on this when
        // createFile returns null.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("路径错误");
            return;
        }
        Single
                .create(new SingleOnSubscribe<List<SourceGroup>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<SourceGroup>> emitter) throws Exception {
                        // A null or empty list is an error, and that error also deletes the target
                        // document.
                        if (data == null || data.isEmpty()) {
                            emitter.onError(new Throwable("备份失败，可备份为空"));
                            return;
                        }
                        Gson gson = JsonUtils.getPrettyGson();
                        // The builder starts from the pretty Gson, but the COMPACT style set
                        // afterwards replaces its formatting, so the backup is written on one
                        // line. The SourceGroup exclusion strategy decides which fields are left
                        // out.
                        GsonBuilder builder = GsonBuilderFactory.createBuilder(gson, gson)
                                .setExclusionStrategies(SourceGroup.exclusionStrategy);
                        builder.setFormattingStyle(FormattingStyle.COMPACT);
                        String json = builder
                                .create()
                                .toJson(data);
                        if (StringUtils.isEmpty(json)) {
                            emitter.onError(new Exception("备份失败"));
                            return;
                        }
                        // The result of encryptWithRandomKey is what gets written whenever it is
                        // non-empty.
                        String result = AesCrypto.encryptWithRandomKey(json);
                        // 加密失败时写入原始 json
                        String text = StringUtils.isEmpty(result) ? json : result;
                        // Success is emitted only after the bytes are written and the stream is
                        // closed. Any exception from opening, writing or closing becomes a generic
                        // backup failure.
                        try (OutputStream outputStream = App.getInstance2().getContentResolver().openOutputStream(Uri.parse(path))) {
                            outputStream.write(text.getBytes());
                            outputStream.close();
                            emitter.onSuccess(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(new Throwable("备份失败"));
                        }
                    }
                })
                .compose(new ApiTransformer<>(0))
                .as(getView().<List<SourceGroup>>getLifecycleConverter())
                .subscribe(new Consumer<List<SourceGroup>>() {
                    @Override
                    public void accept(List<SourceGroup> sourceGroups) throws Exception {
                        // The view receives the list that was passed in, which is the same list
                        // the Single emitted.
                        getView().onNavigationListSaved(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure the document at the URI is deleted so that an empty or
                        // partial backup does not remain.
                        DocumentFile file = DocumentFile.fromSingleUri(App.getInstance2(), Uri.parse(path));
                        if (file != null) {
                            file.delete();
                        }
                        getView().onNavigationSaveError(throwable);
                    }
                });
    }

    public void exportToFile(DocumentFile filePath, List<SourceGroup> data) {
        // The backup file name carries the time to the second, giving web_navigation_backup_
        // followed by the yyyy-MM-dd_HHmmss time and .json.
        String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()));
        // filePath must be a non-null folder document; a null result from createFile is passed on
        // as a null path and ends in the path-error toast.
        DocumentFile file = filePath.createFile("application/json", String.format("web_navigation_backup_%s.json", time));
        exportToUri(file == null ? null : file.getUri().toString(), data);
    }

    public void importFromJson(String json) {
        // The toast is shown synchronously before the chain starts.
        ToastUtils.showToast("正在导入");
        // RuleParseMapper turns the raw text into the string that is parsed below. Because
        // subscribeOn(Schedulers.io()) applies to the whole upstream, both the mapping and the
        // parse run on the io scheduler.
        Observable.just(json)
         .flatMap(new RuleParseMapper(0))
         .subscribeOn(Schedulers.io())
         .flatMap(new Function<String, ObservableSource<? extends List<SourceGroup>>>() {
             @Override
             public ObservableSource<? extends List<SourceGroup>> apply(String s) throws Exception {
                 // The text must be a JSON array of SourceGroup objects. A null or empty result is
                 // turned into a format error instead of an empty success.
                 List<SourceGroup> data = JsonUtils.getPrettyGson().fromJson(s, new TypeToken<List<SourceGroup>>() {
                 }.getType());
                 if (data == null ||data.isEmpty()) {
                     return Observable.error(new Throwable("格式不对"));
                 }
                 return Observable.just(data);
             }
         })
         .compose(new ResultTransformer<>(0))
         .as(getView().<List<SourceGroup>>getLifecycleConverter())
         .subscribe(new Consumer<List<SourceGroup>>() {
             @Override
             public void accept(List<SourceGroup> list) throws Exception {
                 // Parsed groups are handed to the view; this method does not save them anywhere.
                 getView().onNavigationListLoaded(list);
             }
         }, new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) throws Exception {
                 getView().onNavigationListError(throwable);
             }
         });
    }

    /**
     * 导入本地导航文件
     *
     * @param file 本地文件
     */
    public void importFromFile(DocumentFile file) {
        // A null document is rejected with a toast before any work is scheduled.
        if (file == null) {
            ToastUtils.showToast("文件读取失败");
            return;
        }
        Single
                .create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        // Reads the whole document inside the Single. An empty string is reported
                        // as a read failure rather than passed on for parsing.
                        String json = FileStorage.readDocumentAsString(file);
                        if (!StringUtils.isEmpty(json)) {
                            emitter.onSuccess(json);
                        } else {
                            emitter.onError(new Throwable("文件读取失败"));
                        }
                    }
                })
                .compose(new ApiTransformer<>(0))
                .as(getView().<String>getLifecycleConverter())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The file text is passed on to importFromJson, whose separate chain
                        // parses it and reports to the view.
                        importFromJson(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Read failures are shown only as a toast carrying the exception message.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }
    
    
    /**
     * 获取网站导航列表
     */
    public void fetchNavigation() {
        // Fetches the navigation groups from the API service on the schedulers given by
        // AppSchedulerProvider.
        NetworkManager.getApiService()
            .getNavigation()
            .compose(AppSchedulerProvider.getInstance().applySchedulers())
            .as(getView().getLifecycleConverter())
            .subscribe(new Consumer<ApiResponse<NavigationResult.Payload<List<SourceGroup>>>>() {
                @Override
                public void accept(ApiResponse<NavigationResult.Payload<List<SourceGroup>>> response) throws Exception {
                    // Only a response with code 200 and non-null data reaches the view. Any other
                    // response is dropped with no callback, and only thrown errors reach
                    // onNavigationLoadError.
                    if (response.getCode() == 200 && response.getData() != null) {
                        getView().onNavigationDataLoaded(response.getData());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    getView().onNavigationLoadError(throwable);
                }
            });
    }
}
