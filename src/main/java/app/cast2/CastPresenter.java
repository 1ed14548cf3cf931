/*
 * Starts casting the current playlist item. handle checks Wi-Fi, the payload list and the player
 * state, finds the current index from the playback group values, and points loopback hosts at the
 * Wi-Fi address. It then opens a device picker. The picker's lifecycle binds the shared controller
 * on show and resets and unbinds it on dismiss, and choosing a device passes the CastRequest to
 * connectAndBrowse. The tag methods delegate to TagUtils with this object as the TaggedSource, and
 * subclasses supply the player and the DLNA controller.
 */
package app.cast2;

import com.blankj.utilcode.util.NetworkUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.welnofen.dlna.DlnaController;
import com.welnofen.dlna.adapter.DeviceAdapter;
import com.galderen.movie.common.util.ToastUtils;

import java.util.List;

import media.DataSource;

import com.kk.taurus.playerbase.assist.RelationAssist;

import app.cast.CastHandler;
import app.cast.DeviceDialogs;

import app.cast.control.CastRequest;
import app.cast.control.MediaRendererController;

import app.playlist.PlaylistRegistry;

import app.movie.source.DlnaItem;
import app.movie.source.VideoSource;

import app.player.BasePlayerPresenter;

import org.fourthline.cling.model.meta.Device;

/**
 * 投屏入口：校验投屏数据后弹出投屏设备选择框。
 */
public abstract class CastPresenter implements CastHandler, TaggedSource {
    /**
     * One controller serves every picker dialog. OooO0O0 binds it and OooO00o resets and unbinds
     * it, both with dialog.getOwnActivity().
     */
    public final MediaRendererController controller = new MediaRendererController();

    /**
     * The open picker, or null; showDevicePicker replaces it on every call.
     */
    public MessageDialog dialog;

    /**
     * Last list accepted by handle; getCurrentItem and getCurrentIndex read it, so they only work
     * after handle has stored a list.
     */
    public List<VideoSource> results;

    @Override
    public boolean isProcessed(DataSource source) {
        return TagUtils.isProcessed(this, source);
    }

    @Override
    public String[] getTags(DataSource source) {
        return TagUtils.getTags(this, source);
    }

    @Override
    public String addTag(DataSource source, String tag) {
        return TagUtils.addTag(this, source, tag);
    }

    @Override
    public String removeTag(String tag, DataSource source) {
        return TagUtils.removeTag(this, tag, source);
    }

    @Override
    public boolean containsTag(String[] tags, String tag) {
        return TagUtils.containsTag(this, tags, tag);
    }

    @Override
    public boolean isFromError(DataSource source) {
        return TagUtils.isFromError(this, source);
    }

    public abstract <P extends BasePlayerPresenter<P>> P getPlayer();

    public abstract DlnaController getDeviceAdapter();

    public List<VideoSource> getItems(){
        return results;
    }

    /**
     * Indexes results directly, so a caller must first see getCurrentIndex return something other
     * than -1, as handle does.
     */
    private VideoSource getCurrentItem() {
        List<VideoSource> data = getItems();
        int last = getCurrentIndex();
        return data.get(last);
    }

    /**
     * Matches results against the playback receiver group's values; handle treats -1 as no current
     * item and shows the data error toast.
     */
    private int getCurrentIndex() {
        return PlaylistRegistry.findCurrentIndex(getItems(), getPlaybackInfo().getReceiverGroup().getGroupValue());
    }

    private void showDevicePicker(final CastRequest request) {
        // Keeps one picker at a time: a previous dialog gets dismiss() and is dropped before a new
        // one is built.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        (dialog = DeviceDialogs.createDeviceDialog(null, new DeviceAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Device<?, ?, ?> device, boolean more) {
                // The picker closes before connecting, and the device's friendly name is shown as
                // a toast.
                dialog.dismiss();
                ToastUtils.show(device.getDetails().getFriendlyName());
                controller.connectAndBrowse(device, request);
            }
        })).setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>(){
            @Override
            public void onDismiss(MessageDialog dialog) {
                super.onDismiss(dialog);
                // reset() comes before unbinding so the controller holds no state from this dialog
                // when the next one binds. A picker already replaced by a newer one leaves the
                // controller to it and only undoes its own bind.
                if (CastPresenter.this.dialog == null || CastPresenter.this.dialog == dialog) {
                    controller.reset();
                }
                controller.unbindService(dialog.getOwnActivity());
            }

            @Override
            public void onShow(MessageDialog dialog) {
                super.onShow(dialog);
                // Binding here with the dialog's own activity pairs with the unbind in onDismiss,
                // which uses the same activity.
                controller.bindService(dialog.getOwnActivity());
            }
        });
        dialog.show();
    }

    /**
     * Accepts only a non-empty List in which every element is a VideoSource; null fails the
     * instanceof test.
     */
    private boolean isItemList(Object object) {
        if (!(object instanceof List)) return false;
        List<?> list = (List<?>) object;
        if (list.isEmpty()) return false;
        for (Object item : list) {
            if (!(item instanceof VideoSource)) return false;
        }
        return true;
    }

    @Override
    public void handle(Object object) {
        if (!NetworkUtils.isWifiConnected()) {
            new MessageDialog("提示", "未连接到WiFi", "确定").show();
            return;
        }
        if (!isItemList(object)) {
            ToastUtils.show("投屏数据错误");
            return;
        }
        // The unchecked cast is backed by isItemList, which confirmed a non-empty list of
        // VideoSource.
        this.results = (List<VideoSource>) object;
        if (this.results.isEmpty()) {
            ToastUtils.show("投屏数据错误");
            return;
        }

        // Casting needs the player to be playing or in a playback state; otherwise the user is
        // asked to retry later.
        if (!(getPlayer().isInPlaybackState() || getPlayer().isPlaying())){
            ToastUtils.show("准备中，请稍后再试");
            return;
        }

        int index = getCurrentIndex();
        String ip = NetworkUtils.getIpAddressByWifi();
        if (ip.contains("0.0.0.0")) {
            ToastUtils.show("请检查WiFi连接，并稍后再试");
            return;
        }
        if (index != -1) {
            DlnaItem item = getCurrentItem();
            // A data_source group value takes precedence over the item's own URL as the stream to
            // cast.
            if (getDataSource() != null) {
                String data = getDataSource().getData();
                if (data.contains("0.0.0.0")) {
                    data = data.replaceFirst("0.0.0.0", ip);
                } else if (data.contains("127.0.0.1")) {
                    data = data.replaceFirst("127.0.0.1", ip);
                }
                // The playlist index travels in the request as a string, alongside the display
                // title.
                CastRequest request = CastRequest.newInstance(data, PlaylistRegistry.getDisplayTitle(item), String.valueOf(index));
                showDevicePicker(request);
            } else {
                String url = item.getUrl();
                if (url.contains("0.0.0.0")) {
                    url = url.replaceFirst("0.0.0.0", ip);
                } else if (url.contains("127.0.0.1")) {
                    url = url.replaceFirst("127.0.0.1", ip);
                }
                CastRequest request = CastRequest.newInstance(url, PlaylistRegistry.getDisplayTitle(item), String.valueOf(index));
                showDevicePicker(request);
            }
        } else {
            ToastUtils.show("投屏数据错误");
        }
    }

    private DataSource getDataSource() {
        // Reads the data_source group value; handle treats a null result as the cue to cast the
        // item's URL instead.
        return (DataSource) getPlaybackInfo().getReceiverGroup().getGroupValue().get("data_source");
    }

    public RelationAssist getPlaybackInfo(){
        return getPlayer().getHost();
    }
}
