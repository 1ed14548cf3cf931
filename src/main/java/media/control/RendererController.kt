/*
 * Drives one UPnP renderer device by looking up its AVTransport, RenderingControl and
 * ContentDirectory services at construction and wrapping each in a service object.
 * MediaRendererControl commands pass straight through: transport calls go to avTransport, volume
 * and mute calls go to renderingControl, and browse and search go to contentDirectory, each with
 * the caller's callback. Subscription events from the transport service reach the RendererListener
 * unless the controller is suspended. setSuspended can change that at any time without affecting
 * commands.
 */
package media.control

import device.ServiceTypes
import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser
import org.fourthline.cling.support.lastchange.EventedValue
import org.fourthline.cling.support.model.BrowseFlag
import org.fourthline.cling.support.model.DIDLContent
import org.fourthline.cling.support.model.MediaInfo
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.model.TransportInfo
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser

class RendererController(controlPoint: ControlPoint,
                          device: Device<*, *, *>,
                          listener: RendererListener) : MediaRendererControl {

    /**
     * All three service wrappers are created once in init and never replaced, so each lives as
     * long as the controller.
     */
    val avTransport: AVTransportService
    val renderingControl: RenderingControlService
    val contentDirectory: ContentDirectoryService
    // While suspended, subscription callbacks are not forwarded to the listener.
    private var suspended = false

    /**
     * Each service is found by type on the device and handed to its wrapper, together with the
     * control point and a LastChange parser that decodes its events.
     */
    init {
        val mediaRenderer = device.findService(ServiceTypes.AVTransport)
        this.avTransport = AVTransportService(controlPoint, mediaRenderer)
        // Subscription and renewal both report onDeviceAdded, so the listener hears that the
        // device was added again on every renewal and must tolerate repeats; unsubscription
        // reports onDeviceRemoved.
        this.avTransport.addListener(object : LastChangeListener {
            override fun renewed(subscriptionId: String?) {
                // The suspended flag is read on every callback, so toggling it takes effect from
                // the next event without resubscribing.
                if (!suspended) listener.onDeviceAdded(device)
            }

            override fun eventReceived(subscriptionId: String?, event: EventedValue<*>) {
                if (!suspended) listener.onEventReceived(event)
            }

            override fun subscribed(subscriptionId: String?) {
                if (!suspended) listener.onDeviceAdded(device)
            }

            override fun unsubscribed(subscriptionId: String?) {
                if (!suspended) listener.onDeviceRemoved(device)
            }

        }, AVTransportLastChangeParser())

        val volumeControl = device.findService(ServiceTypes.RenderingControl)
        this.renderingControl = RenderingControlService(controlPoint, volumeControl)
        // Rendering control lifecycle callbacks are ignored, and its events go to the interface's
        // default eventReceived rather than to the RendererListener. Volume and mute changes are
        // therefore not forwarded here, and the suspended flag plays no part.
        this.renderingControl.addListener(object : LastChangeListener {
            override fun renewed(subscriptionId: String?) {

            }

            override fun eventReceived(subscriptionId: String?, event: EventedValue<*>) {
                super.eventReceived(subscriptionId, event)
            }

            override fun subscribed(subscriptionId: String?) {

            }

            override fun unsubscribed(subscriptionId: String?) {

            }

        }, RenderingControlLastChangeParser())

        val contentDirectory = device.findService(ServiceTypes.ContentDirectory)
        this.contentDirectory = ContentDirectoryService(controlPoint, contentDirectory)
        // Content directory callbacks are handled the same way, and nothing from them reaches the
        // RendererListener.
        this.contentDirectory.addListener(object : LastChangeListener {
            override fun renewed(subscriptionId: String?) {

            }

            override fun eventReceived(subscriptionId: String?, event: EventedValue<*>) {
                super.eventReceived(subscriptionId, event)
            }

            override fun subscribed(subscriptionId: String?) {

            }

            override fun unsubscribed(subscriptionId: String?) {

            }

        }, AVTransportLastChangeParser())
    }

    /**
     * Browse and search forward every argument unchanged, so paging limits and filters are
     * interpreted only by ContentDirectoryService.
     */
    override fun browse(objectId: String,
                        flag: BrowseFlag,
                        filter: String,
                        firstResult: Int,
                        maxResults: Int,
                        callback: ResultCallback<DIDLContent>?) {
        this.contentDirectory.browse(objectId,
                flag,
                filter,
                firstResult,
                maxResults,
                callback)
    }

    override fun play(callback: ResultCallback<Unit>?) {
        this.avTransport.play(callback)
    }

    override fun seek(millSeconds: Long, callback: ResultCallback<Unit>?) {
        this.avTransport.seek(millSeconds, callback)
    }

    /**
     * Setting the media source maps to the AVTransport setAvTransportUri call, with the title
     * passed along with the URI.
     */
    override fun setMediaSource(uri: String, title: String, callback: ResultCallback<Unit>?) {
        this.avTransport.setAvTransportUri(uri, title, callback)
    }

    override fun isPlaying(callback: ResultCallback<Boolean>?) {
        this.avTransport.isPlaying(callback)
    }

    override fun search(containerId: String,
                        searchCriteria: String,
                        filter: String,
                        firstResult: Int,
                        maxResults: Int,
                        callback: ResultCallback<DIDLContent>?) {
        this.contentDirectory.search(containerId,
                searchCriteria,
                filter,
                firstResult,
                maxResults,
                callback)
    }

    override fun pause(callback: ResultCallback<Unit>?) {
        this.avTransport.pause(callback)
    }

    /**
     * Volume and mute go to the RenderingControl service, and the volume value is passed through
     * without range checks.
     */
    override fun getVolume(callback: ResultCallback<Int>?) {
        this.renderingControl.getVolume(callback)
    }

    override fun getTransportInfo(callback: ResultCallback<TransportInfo>?) {
        this.avTransport.getTransportInfo(callback)
    }

    override fun getMediaInfo(callback: ResultCallback<MediaInfo>?) {
        this.avTransport.getMediaInfo(callback)
    }

    override fun setMute(mute: Boolean, callback: ResultCallback<Unit>?) {
        this.renderingControl.setMute(mute, callback)
    }

    override fun setNextAvTransportUri(uri: String, title: String, callback: ResultCallback<Unit>?) {
        this.avTransport.setNextAvTransportUri(uri, title, callback)
    }

    override fun getMute(callback: ResultCallback<Boolean>?) {
        this.renderingControl.getMute(callback)
    }

    override fun isStopped(callback: ResultCallback<Boolean>?) {
        this.avTransport.isStopped(callback)
    }

    override fun setVolume(volume: Int, callback: ResultCallback<Unit>?) {
        this.renderingControl.setVolume(volume, callback)
    }

    /**
     * The speed string is handed to playAtSpeed unparsed; play without a speed uses the separate
     * avTransport.play.
     */
    override fun play(speed: String, callback: ResultCallback<Unit>?) {
        this.avTransport.playAtSpeed(speed, callback)
    }

    override fun stop(callback: ResultCallback<Unit>?) {
        this.avTransport.stop(callback)
    }

    override fun getPositionInfo(callback: ResultCallback<PositionInfo>?) {
        this.avTransport.getPositionInfo(callback)
    }

    override fun next(callback: ResultCallback<Unit>?) {
        this.avTransport.next(callback)
    }

    override fun previous(callback: ResultCallback<Unit>?) {
        this.avTransport.previous(callback)
    }

    /**
     * Suspension only silences transport subscription callbacks; commands issued while suspended
     * still pass to the services with their callbacks.
     */
    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
    }

    fun isSuspended() = suspended
}
