/*
 * Starts casting the current video in a list to a network media renderer. handle checks Wi-Fi and
 * the list, then stores it in items, which every later lookup reads. The current position comes
 * from the player's cast session data store. Torrent items, and direct-parse items once the player
 * has media, get an address whose loopback or unspecified host is replaced by the Wi-Fi IP. That
 * address goes to a device-picker dialog, which connects the chosen renderer through the shared
 * castController. Every other item opens MediaPlayActivity with a DlnaController that is created
 * once and then reused.
 */
package app.cast2;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.welnofen.dlna.MediaPlayActivity;
import com.welnofen.dlna.DlnaController;
import com.welnofen.dlna.adapter.DeviceAdapter;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.common.util.VideoUrlChecker;

import java.util.List;

import media.DataSource;

import session.CastSession;

import app.cast.CastHandler;
import app.cast.DeviceDialogs;

import app.cast.control.CastRequest;
import app.cast.control.MediaRendererController;

import app.playlist.PlaylistRegistry;

import app.movie.source.VideoSource;

import app.player.BasePlayerPresenter;

import org.fourthline.cling.model.meta.Device;

/**
 * Subclasses supply the player and the DlnaController factory; the cast logic itself is final
 * here.
 */
public abstract class CastPresenter2 implements CastHandler, TaggedSource {
    /**
     * Stays null until the first cast that goes to MediaPlayActivity, then is kept for later
     * calls.
     */
    public DlnaController castSession;
    public List<VideoSource> items;
    /**
     * One controller shared by every device dialog: it is bound when a dialog shows, unbound when
     * it is dismissed, and reset only for the current dialog.
     */
    public final MediaRendererController castController = new MediaRendererController();

    /**
     * Holds the device dialog now on screen; startCasting replaces it on each call.
     */
    public MessageDialog dialog;

    @Override
    public void handle(Object items) {
        // Wi-Fi is checked first because the address rewrite below needs the Wi-Fi IP.
        if (!NetworkUtils.isWifiConnected()) {
            new MessageDialog("提示", "未连接到WiFi", "确定").show();
            return;
        }
        if (!isValidItemList(items)) {
            ToastUtils.show("投屏数据错误");
            return;
        }
        // isValidItemList has already confirmed every element is a VideoSource, so this unchecked
        // cast holds.
        this.items = (List<VideoSource>) items;
        // This must follow the assignment above, because getCurrentIndex reads items; -1 means the
        // session data matched no list entry.
        if (getCurrentIndex() == -1) {
            ToastUtils.show("投屏数据错误");
            return;
        }
        if (isSpecialItem()|| isDirectParse()) {
            VideoSource item = getCurrentItem();
            // Because && binds tighter than ||, torrent items always pass, while direct-parse
            // items pass only when the player reports a playback state or is playing; otherwise
            // the "preparing" toast is shown.
            if (isSpecialItem() || isDirectParse() && (getPlayer().isInPlaybackState() || getPlayer().isPlaying())) {
                int index = getCurrentIndex();
                 String wifiadd = NetworkUtils.getIpAddressByWifi();
                 if (wifiadd.contains("0.0.0.0")){
                     ToastUtils.show("请检查WiFi连接，并稍后再试");
                     return;
                 }
                if (index != -1) {
                    // A processed data source from the session is preferred over the item's raw
                    // URL; if there is none, the else branch uses item.getUrl().
                    if (getDataSource() != null && isProcessed(getDataSource())) {
                        String address = getDataSource().getData();
                        if (address.contains("0.0.0.0")){
                            address = address.replaceFirst("0.0.0.0",wifiadd);
                        } else if (address.contains("127.0.0.1")){
                            address = address.replaceFirst("127.0.0.1",wifiadd);
                        }
                        String idx =   String.valueOf(index);
                        startCasting(CastRequest.newInstance(address,
                                PlaylistRegistry.getDisplayTitle(item), idx));
                    } else {
                        String url = item.getUrl();
                        if (url.contains("0.0.0.0")){
                            url = url.replaceFirst("0.0.0.0",wifiadd);
                        } else if (url.contains("127.0.0.1")){
                            url = url.replaceFirst("127.0.0.1",wifiadd);
                        }
                        String idx =   String.valueOf(index);
                        startCasting(CastRequest.newInstance(url,
                                PlaylistRegistry.getDisplayTitle(item), idx));
                    }
                } else ToastUtils.show("投屏数据错误");
            } else ToastUtils.show("准备中，请稍后再试");
        } else {
            // Created lazily through the subclass factory and then reused, so createSession runs
            // at most once while this field stays set.
            if (castSession == null)
            castSession = createSession();
            // The whole validated list and the shared session are handed to the activity started
            // from the top activity.
            MediaPlayActivity.startPlaybackWithProvider(ActivityUtils.getTopActivity(), this.items, castSession);
        }
    }

    /**
     * This returns false for null, for anything that is not a List, for an empty list, and for a
     * list with any element that is not a VideoSource.
     */
    public final boolean isValidItemList(Object obj) {
        // 检查是否为 List 类型
        if (!(obj instanceof List<?>)) {
            return false;
        }

        List<?> list = (List<?>) obj;

        // 检查列表是否为空
        if (list.isEmpty()) {
            return false;
        }

        // 检查每个元素是否为 VideoSource 类型
        for (Object element : list) {
            if (!(element instanceof VideoSource)) {
                return false;
            }
        }

        return true;
    }

    public List<VideoSource> getItems() {
        return items;
    }

    /**
     * The session belongs to the player, so the index and data source always reflect the player's
     * current state.
     */
    public CastSession getSession() {
        return getPlayer().getCastSession();
    }

    @SuppressLint("WrongConstant")
    public final boolean isDirectParse() {
        VideoSource item = getCurrentItem();
        // Parse types -1 and 0 both count as direct parse.
        return item.getParseType() == -1 || item.getParseType() == 0;
    }

    public final boolean isSpecialItem() {
        VideoSource item = getCurrentItem();
        return VideoUrlChecker.isTorrentUrl(item);
    }

    public final VideoSource getCurrentItem() {
        // List.get throws IndexOutOfBoundsException when the index is -1, so callers must check
        // the index first, as handle does.
        return getItems().get(getCurrentIndex());
    }

    public final int getCurrentIndex() {
        // Nothing is cached: the index is recomputed from the items and the session's data store
        // on every call.
        return PlaylistRegistry.findCurrentIndex(getItems(), getSession().dataStore.getAll());
    }

    private DataSource getDataSource() {
        // Returns null when no "data_source" entry exists, and throws ClassCastException if the
        // stored value is not a DataSource.
        return (DataSource) getSession().dataStore.getAll()
                .get("data_source");
    }

    public abstract <P extends BasePlayerPresenter<P>> P getPlayer();

    public final void startCasting(CastRequest args) {
        // The previous dialog is dismissed and the field cleared first, so only one device picker
        // exists at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
       dialog = DeviceDialogs.createDeviceDialog(null, new DeviceAdapter.OnItemSelectedListener() {

            @Override
            public void onItemSelected(Device<?, ?, ?> device, boolean isCurrent) {
                // Reads the field, which at selection time holds this dialog.
                dialog.dismiss();
                ToastUtils.show(device.getDetails().getFriendlyName());
                // The request captured from this startCasting call goes to the selected device.
                castController.connectAndBrowse(device,args);
            }
        });
        dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {

            @Override
            public void onDismiss(MessageDialog dialog) {
                super.onDismiss(dialog);
                // A reset happens only when no dialog is current or the dismissed one is current,
                // so dismissing a stale dialog late does not reset a newer one's connection.
                if (CastPresenter2.this.dialog == null || CastPresenter2.this.dialog == dialog) {
                    castController.reset();
                }
                // Unbinding always happens, to balance the bind done in onShow.
                castController.unbindService(dialog.getOwnActivity());
            }

            @Override
            public void onShow(MessageDialog dialog) {
                super.onShow(dialog);
                castController.bindService(dialog.getOwnActivity());
            }
        });
        dialog.show();
    }
    public abstract DlnaController createSession();
}
