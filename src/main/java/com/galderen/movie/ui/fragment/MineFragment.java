/*
 * Builds the "mine" screen: a toolbar set up as the action bar, and a RecyclerView driven by a
 * MultiTypeAdapter that holds one body section whose listener handles the update check and link
 * sharing. Link sharing first reads the download link cached in AppSettings. Only if that link is
 * empty does it fetch the app config, cache the link it returns and then emit it. A wait dialog
 * covers the pending step and closes on completion, on error, on back press, or after the 300 ms
 * delayed share. shareQrCode asks for storage and media permissions, writes a generated PNG into
 * the app's external pictures directory and shares it as an image. Both Rx chains are tied to this
 * fragment's ON_DESTROY event.
 */
package com.galderen.movie.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppFragment;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.FragmentMineBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

import permission.PermissionCallback;
import permission.PermissionRequester;

import permission.PermissionLists;

import permission.Permission;

import permission.PermissionChecker;

import app.common.RxLifecycleUtils;

import app.remote.AppConfigResponse;

import app.remote.ApiResponse;
import app.network.NetworkManager;

import app.mine.section.MineSection;
import app.mine.section.MineHeaderAdapter;
import app.mine.section.MineBodyAdapter;
import app.mine.section.MineHeaderItem;

import app.movie.core.ShareImageHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import update.UpdateChecker;

import rx.scheduler.AppSchedulerProvider;

/**
 * getLayoutId, initView and loadData override BaseAppFragment methods, and the binding field used
 * below is typed by FragmentMineBinding.
 */
public class MineFragment extends BaseAppFragment<FragmentMineBinding> {

    /**
     * Both public fields stay null until initView runs, so callers must not use them before the
     * view is set up.
     */
    public MultiTypeAdapter adapter;
    public List<Object> items;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine ;
    }

    @Override
    public void initView(@NonNull View view) {
        // The cast requires the host activity to be an AppCompatActivity, otherwise it throws
        // ClassCastException before the toolbar is attached.
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        appCompatActivity.setSupportActionBar(toolbar);

        adapter = new MultiTypeAdapter();
        // Each item class needs a registered binder before items of that class reach the adapter;
        // initView only adds a MineSection, so the header binder is ready but renders nothing yet.
        adapter.register(MineHeaderItem.class, new MineHeaderAdapter(0));
        adapter.register(MineSection.class, new MineBodyAdapter());

        items = new ArrayList<Object>() ;

        // The anonymous listener captures this fragment, so the share flow can call getString,
        // isAdded and startActivity on it.
        items.add(new MineSection(new MineBodyAdapter.MineBodyListener() {

            @Override
            public void onCheckUpdateClick() {
                new UpdateChecker(0).check();
            }

            @Override
            public void onShareClick() {
                // The cached link is read when the user clicks, not when the view is built, so a
                // link cached by an earlier click is reused without a network call.
                Observable.just(AppSettings.InstanceHolder.getInstance().getShareDownloadUrl())
                        .flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String shareDownloadUrl) throws Exception {
                                // TextUtils.isEmpty treats both null and "" as missing, and either
                                // case falls through to the config request.
                                if (!TextUtils.isEmpty(shareDownloadUrl)) {
                                    return Observable.just(shareDownloadUrl);
                                }
                                // No cached link: fetch it from the app config and cache it
                                return NetworkManager.getApiService().createClient()
                                        .flatMap(new Function<ApiResponse<AppConfigResponse.AppConfig>, ObservableSource<? extends String>>() {
                                            @Override
                                            public ObservableSource<? extends String> apply(ApiResponse<AppConfigResponse.AppConfig> response) throws Exception {
                                                // Only code 200 with non-null data counts as
                                                // success. Any other answer returns
                                                // Observable.empty(), which completes without
                                                // onNext, so onComplete closes the dialog.
                                                if (response.getCode() == 200 && response.getData() != null) {
                                                    String shareDownloadUrl = response.getData().getShareDownloadUrl();
                                                    // An empty link from the config is cached and
                                                    // emitted as well. For example, data with link ""
                                                    // stores "", onNext skips sharing, and the next
                                                    // click fetches again because the cache is still
                                                    // empty.
                                                    AppSettings.InstanceHolder.getInstance().setShareDownloadUrl(shareDownloadUrl);
                                                    return Observable.just(shareDownloadUrl);
                                                } else {
                                                    return Observable.empty();
                                                }
                                            }
                                        });
                            }
                        })
                        .compose(AppSchedulerProvider.getInstance().applySchedulers())
                        .as(RxLifecycleUtils.bindLifecycleOwnerEvent(MineFragment.this, Lifecycle.Event.ON_DESTROY))
                        .subscribe(new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // The dialog appears at subscription time, before the cache check
                                // or request runs, so it shows even when the cached link answers
                                // at once.
                                WaitDialog wait = WaitDialog.show(getString(R.string.loading));
                                wait.setOnBackPressedListener(new OnBackPressedListener<WaitDialog>() {
                                    @Override
                                    public boolean onBackPressed(WaitDialog waitDialog) {
                                        waitDialog.doDismiss();
                                        // Disposing cancels the pending request, so neither
                                        // onComplete nor onError will arrive; that is why the
                                        // dialog is dismissed right here.
                                        disposable.dispose();
                                        return false;
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {
                                // A config answer without a link ends here without onNext.
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onNext(String downloadUrl) {
                                // The dialog is closed and the share starts only after 300 ms, so
                                // the fragment may already be detached when this Runnable runs;
                                // the isAdded check protects requireContext and startActivity.
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WaitDialog.dismiss();
                                        // An empty link, or a screen left meanwhile, just closes
                                        // the dialog without sharing.
                                        if (!TextUtils.isEmpty(downloadUrl) && isAdded()) {
                                            // With app name "X" and link "u", the text is
                                            // "X，APP下载地址：u".
                                            String shareText = String.format(
                                                    "%s，APP下载地址：%s",
                                                    getString(R.string.app_name),
                                                    downloadUrl);

                                            // createChooserIntent wraps the plain-text send intent
                                            // in a chooser titled 分享, so the user picks the target
                                            // app each time.
                                            Intent shareIntent = new ShareCompat.IntentBuilder(requireContext())
                                                    .setChooserTitle("分享")
                                                    .setType("text/plain")
                                                    .setText(shareText)
                                                    .createChooserIntent();
                                            startActivity(shareIntent);
                                        }
                                    }
                                }, 300L);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parsing failure only closes the dialog; the user
                                // sees no message and can tap again.
                                WaitDialog.dismiss();
                            }
                        });
            }
        }));
        adapter.setItems(items);

        binding.mineList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mineList.setAdapter(adapter);
    }

    public final void onPrepare() {

    }

    @Override
    public void loadData() {
        // onRefresh has an empty body, so loadData triggers no request.
        onRefresh();
    }

    public void onRefresh() {

    }

    /**
     * The whole flow waits on the permission result. Writing and sharing happen only when no
     * requested permission was denied.
     */
    public final void shareQrCode() {
        new PermissionRequester(this)
                .permission(PermissionLists.readExternalStorage())
                .permission(PermissionLists.writeExternalStorage())
                .permission(PermissionLists.readMediaImages())
                .permission(PermissionLists.readMediaVideo())
                .request(new PermissionCallback() {

                    @Override
                    public void onResult(@NonNull List<Permission> grantedPermissions, @NonNull List<Permission> deniedPermissions) {
                        // 处理授权情况
                        if (!deniedPermissions.isEmpty()) {
                            ToastUtils.show("请授予存储权限。");
                            // Settings open only when a denied permission is marked
                            // do-not-ask-again, because a normal denial can still be asked again
                            // on a later call.
                            if (PermissionChecker.isDoNotAskAgain(requireActivity(), deniedPermissions)) {
                                PermissionRequester.openSettings(MineFragment.this, deniedPermissions);
                            }
                        } else {
                            getString(R.string.app_name);
                            // The fixed name share.png means each share overwrites the previous
                            // image in the app-specific pictures directory.
                            File shareFile = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/share.png");
                            // The bitmap is drawn and compressed to PNG bytes when Observable.just
                            // is built, and the write result arrives as a Boolean success flag.
                            Observable.just(FileIOUtils.writeFileFromBytesByStream(
                                            shareFile.getAbsolutePath(),
                                            ImageUtils.bitmap2Bytes(ShareImageHelper.createShareBitmap(getContext()),
                                                    Bitmap.CompressFormat.PNG, 90)))
                                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                    .as(RxLifecycleUtils.bindLifecycleOwnerEvent(MineFragment.this, Lifecycle.Event.ON_DESTROY))
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean writeSuccess) throws Exception {
                                            // A write that returns false neither shares nor shows
                                            // a toast; the error consumer handles only thrown
                                            // exceptions.
                                            if (writeSuccess) {
                                                Uri uri;
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    uri = FileProvider.getUriForFile(requireContext(), "com.galderen.movie.utilcode.fileprovider", shareFile);
                                                } else {
                                                    uri = Uri.fromFile(shareFile);
                                                }

                                                // startChooser launches a send chooser for the PNG
                                                // stream directly from the activity.
                                                new ShareCompat.IntentBuilder(requireActivity())
                                                        .setType("image/png")
                                                        .setStream(uri)
                                                        .startChooser();

                                                String shareUrl = "";

                                                if (!TextUtils.isEmpty(shareUrl)) {
                                                    AppSettings.InstanceHolder.getInstance().setDownloadTimeFor("my", TimeUtils.getNowMills());
                                                } else {
                                                    AppSettings.InstanceHolder.getInstance().setDownloadTimeFor("my", 0L);
                                                    ToastUtils.show("登录后可获得金币");
                                                }

                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            // This runs when the chain signals an error, and it
                                            // tells the user the QR image could not be written.
                                            ToastUtils.show("写出分享二维码失败。");
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Called by MainActivity's "action_refresh_ad" broadcast. Ads come from the ad SDK, which is
     * a stand-in here that loads none, so there is nothing to reload.
     */
    public void refreshAd() {
    }
}
