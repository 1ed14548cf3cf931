/*
 * Lets listeners react to devices appearing or disappearing; both hooks do nothing unless
 * overridden.
 */
package device

import org.fourthline.cling.model.meta.Device

interface DeviceListener {
    fun deviceAdded(device: Device<*, *, *>) {}
    fun deviceRemoved(device: Device<*, *, *>) {}
}
