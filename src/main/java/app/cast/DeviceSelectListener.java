/*
 * Callback interface taking the chosen Cling Device with wildcard type parameters.
 */
package app.cast;

import org.fourthline.cling.model.meta.Device;

/**
 * 设备选择监听器。
 */
public interface DeviceSelectListener {
    void onDeviceSelected(Device<?, ?, ?> device);
}
