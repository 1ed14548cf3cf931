/*
 * Controls one media renderer device at a time through DeviceManager. connect creates a
 * RendererController whose listener hands every renderer event to each registered
 * DeviceEventListener, giving it the current controller first. browse sends a request's URL and
 * title through setMediaSource and passes the result to every BrowseResultListener. Before a
 * connection is live, browse goes through connectAndBrowse. That method registers a one-shot
 * listener and connects, and the listener calls browse again once onDeviceAdded has set the
 * connected flag.
 */
package app.cast.control;

import device.DeviceListener;
import device.DeviceManager;

import media.control.MediaRendererControl;
import media.control.RendererController;
import media.control.RendererListener;
import media.control.ResultCallback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.model.TransportState;

/**
 * 媒体渲染器控制器
 */
public class MediaRendererController {
    /**
     * Null until connect runs, and cleared again by disconnect. A non-null controller does not
     * mean the device is connected, so browse and refreshWithCallback check both.
     */
    public RendererController rendererController;
    /**
     * Becomes true when the renderer reports onDeviceAdded, not when connect returns. Between
     * those two points device is set but connected is still false.
     */
    public boolean connected = false;
    public Device<?, ?, ?> device;
    /**
     * Copy-on-write lists let a listener remove itself while its event is being delivered, as the
     * one-shot listener in connectAndBrowse does. The loops iterate over a snapshot and do not
     * throw ConcurrentModificationException.
     */
    public final List<DeviceEventListener> eventListeners = new CopyOnWriteArrayList<>();
    public final List<BrowseResultListener> browseCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Event listener that is handed the current RendererController through setController just
     * before each event, so its handlers can act on the renderer.
     */
    public static class DeviceEventListener extends DeviceEventAdapter {
        public MediaRendererControl controller;

        public MediaRendererControl getController() {
            return controller;
        }

        public final void setController(MediaRendererControl controller) {
            this.controller = controller;
        }
    }

    /**
     * No-op implementations of every RendererListener event, so subclasses override only the
     * events they need.
     */
    public static class DeviceEventAdapter implements RendererListener {
        @Override
        public void onDeviceAdded(@NonNull Device<?, ?, ?> device) {
        }

        @Override
        public void onVolumeChanged(int value) {
        }

        @Override
        public void onTransportStateChanged(@NonNull TransportState state) {
        }

        @Override
        public void onEventReceived(@NonNull EventedValue<?> value) {
        }

        @Override
        public void onDeviceRemoved(@NonNull Device<?, ?, ?> device) {
        }

        @Override
        public void onMuteChanged(boolean isMute) {
        }
    }

    public static class BrowseResultListener extends ResultAdapter<Unit> {
    }

    /**
     * Empty success and failure handlers; BrowseResultListener extends this for Unit results.
     */
    public static class ResultAdapter<T> implements ResultCallback<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFailure(@NonNull String errorMsg) {
        }
    }

    // ================================
    // 状态和设备信息获取方法
    // ================================

    /**
     * 判断是否已连接设备
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 获取设备
     */
    @Nullable
    public Device<?, ?, ?> getDevice() {
        return device;
    }

    /**
     * 获取渲染控制器
     */
    @Nullable
    public RendererController getRendererController() {
        return rendererController;
    }

    /**
     * Null callbacks are ignored. Callbacks already in the list are also ignored, using equals
     * through contains, so each one is notified once per result.
     */
    public void addBrowseCallback(BrowseResultListener callback) {
        if (callback == null || browseCallbacks.contains(callback)) {
            return;
        }
        browseCallbacks.add(callback);
    }

    public void addEventListener(DeviceEventListener listener) {
        if (listener == null || eventListeners.contains(listener)) {
            return;
        }
        eventListeners.add(listener);
    }

    /**
     * 绑定服务
     */
    public void bindService(@NonNull Context context) {
        DeviceManager.INSTANCE.bindService(context);
    }

    /**
     * 连接设备，已连接时先断开当前设备
     *
     * @param device 设备
     */
    public void connect(Device<?, ?, ?> device) {
        // A null device is ignored and the current connection stays as it is.
        if (device == null) {
            return;
        }
        // Also disconnects when a device is set but not yet connected, so the earlier device's
        // controller is released before it is replaced.
        if (isConnected() || this.device != null) {
            disconnect();
        }
        this.device = device;
        this.rendererController = DeviceManager.INSTANCE.createController(device, new RendererListener() {
            @Override
            public void onDeviceAdded(@NonNull Device<?, ?, ?> device) {
                // The flag is set before any listener is notified. A listener that calls browse
                // here, such as the one from connectAndBrowse, therefore takes the connected path.
                connected = true;
                for (DeviceEventListener listener : getEventListeners()) {
                    listener.setController(getRendererController());
                    listener.onDeviceAdded(device);
                }
            }

            @Override
            public void onVolumeChanged(int value) {
                for (DeviceEventListener listener : getEventListeners()) {
                    listener.setController(getRendererController());
                    listener.onVolumeChanged(value);
                }
            }

            @Override
            public void onTransportStateChanged(@NonNull TransportState state) {
                for (DeviceEventListener listener : getEventListeners()) {
                    listener.setController(getRendererController());
                    listener.onTransportStateChanged(state);
                }
            }

            @Override
            public void onEventReceived(@NonNull EventedValue<?> value) {
                for (DeviceEventListener listener : getEventListeners()) {
                    listener.setController(getRendererController());
                    listener.onEventReceived(value);
                }
            }

            @Override
            public void onDeviceRemoved(@NonNull Device<?, ?, ?> device) {
                // The controller is released before listeners are told. The rendererController
                // field is not cleared here, so listeners are still handed the old controller.
                DeviceManager.INSTANCE.releaseController(device);
                connected = false;
                for (DeviceEventListener listener : getEventListeners()) {
                    listener.setController(getRendererController());
                    listener.onDeviceRemoved(device);
                }
            }

            @Override
            public void onMuteChanged(boolean isMute) {
                for (DeviceEventListener listener : getEventListeners()) {
                    listener.setController(getRendererController());
                    listener.onMuteChanged(isMute);
                }
            }
        });
    }

    /**
     * 投送媒体，未连接时先连接设备
     */
    public void browse(CastRequest request) {
        // If a device is set, this goes through connectAndBrowse. If not, the request is dropped
        // and no browse callback fires. Because device is non-null here, connect disconnects and
        // creates a new controller for the same device. Each further call made before
        // onDeviceAdded repeats this and adds another one-shot listener.
        if (!isConnected()) {
            if (device != null) {
                connectAndBrowse(device, request);
            }
            return;
        }
        if (rendererController == null) {
            return;
        }
        // The result goes to every registered BrowseResultListener, not only to whoever asked for
        // this request.
        rendererController.setMediaSource(request.getUrl(), request.getTitle(), new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                for (BrowseResultListener listener : getBrowseCallbacks()) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(@NonNull String errorMsg) {
                for (BrowseResultListener listener : getBrowseCallbacks()) {
                    listener.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 连接设备后投送媒体
     *
     * @param device  设备
     * @param request 请求
     */
    public void connectAndBrowse(Device<?, ?, ?> device, CastRequest request) {
        // When already connected, the request goes straight to browse and no listener is added.
        if (isConnected()) {
            browse(request);
            return;
        }
        // The listener is registered before connect, so it is in place whenever onDeviceAdded
        // arrives. It removes itself on removal too, so it cannot fire on a later connection.
        addEventListener(new DeviceEventListener() {
            @Override
            public void onDeviceAdded(@NonNull Device<?, ?, ?> device) {
                // connected is already true at this point, so browse calls setMediaSource instead
                // of routing back here.
                browse(request);
                removeEventListener(this);
            }

            @Override
            public void onDeviceRemoved(@NonNull Device<?, ?, ?> device) {
                removeEventListener(this);
            }
        });
        connect(device);
    }

    /**
     * 断开连接设备
     */
    public void disconnect() {
        // The controller is released while the device reference still exists. Registered listeners
        // and callbacks are kept; only reset clears them.
        if (device != null) {
            DeviceManager.INSTANCE.releaseController(device);
        }
        this.device = null;
        this.rendererController = null;
        this.connected = false;
    }

    public List<BrowseResultListener> getBrowseCallbacks() {
        return browseCallbacks;
    }

    public List<DeviceEventListener> getEventListeners() {
        return eventListeners;
    }

    /**
     * 重置
     */
    public void reset() {
        // Unlike disconnect alone, this also drops every event listener and browse callback,
        // including any pending one-shot listener from connectAndBrowse.
        disconnect();
        eventListeners.clear();
        browseCallbacks.clear();
    }

    public void removeBrowseCallback(BrowseResultListener callback) {
        browseCallbacks.remove(callback);
    }

    public void removeEventListener(DeviceEventListener listener) {
        eventListeners.remove(listener);
    }

    /**
     * 搜索设备
     *
     * @param type 设备类型
     */
    public void search(@Nullable DeviceType type) {
        DeviceManager.INSTANCE.search(type);
    }

    /**
     * 搜索所有设备
     */
    public void searchAll() {
        // Passes null as the device type to DeviceManager.search.
        search(null);
    }

    /**
     * 刷新
     */
    public void refresh() {
        refreshWithCallback(null);
    }

    /**
     * 解绑服务
     */
    public void unbindService(@NonNull Context context) {
        DeviceManager.INSTANCE.unbindService(context);
    }

    /**
     * 刷新并执行回调
     *
     * @param callback 回调
     */
    public void refreshWithCallback(@Nullable ResultCallback<Unit> callback) {
        // When not connected, or with no controller, this returns at once and the given callback
        // is never called.
        if (!isConnected() || rendererController == null) {
            return;
        }
        rendererController.refresh(callback);
    }

    public void registerDeviceListener(DeviceListener listener) {
        DeviceManager.INSTANCE.registerDeviceListener(listener);
    }

    /**
     * Writes the flag directly and leaves device and rendererController untouched.
     */
    public static void setConnected(MediaRendererController controller, boolean connected) {
        controller.connected = connected;
    }

    /**
     * Pairs with registerDeviceListener, but goes through DeviceManager.unregisterListener.
     */
    public void unregisterDeviceListener(DeviceListener listener) {
        DeviceManager.INSTANCE.unregisterListener(listener);
    }
}
