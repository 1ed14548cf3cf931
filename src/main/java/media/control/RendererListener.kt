/*
 * Receives renderer lifecycle and state notifications, each with an empty default, so implementers
 * override only what they need.
 */
package media.control

import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable
import org.fourthline.cling.support.lastchange.EventedValue
import org.fourthline.cling.support.model.TransportState
import org.fourthline.cling.support.renderingcontrol.lastchange.EventedValueChannelMute
import org.fourthline.cling.support.renderingcontrol.lastchange.EventedValueChannelVolume

interface RendererListener {

    fun onDeviceAdded(device: Device<*, *, *>) {}

    fun onDeviceRemoved(device: Device<*, *, *>) {}

    /**
     * Dispatches on the event's runtime type: a TransportState event calls
     * onTransportStateChanged, a channel volume event calls onVolumeChanged with the volume as an
     * Int, and a channel mute event calls onMuteChanged; any other event is dropped. Overriding
     * this method bypasses that dispatch.
     */
    fun onEventReceived(event: EventedValue<*>) {
        when (event) {
            is AVTransportVariable.TransportState -> onTransportStateChanged(event.value)
            is EventedValueChannelVolume -> onVolumeChanged(event.value.volume.toInt())
            is EventedValueChannelMute -> onMuteChanged(event.value.mute)
            else -> {

            }
        }

    }

    fun onVolumeChanged(volume: Int) {}

    fun onTransportStateChanged(state: TransportState) {}

    fun onMuteChanged(mute: Boolean) {}
}
