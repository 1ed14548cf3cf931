/*
 * Supplies one shared MediaRendererControl whose overrides ignore their arguments and return
 * immediately, without contacting any device or holding state.
 */
package media.control

import org.fourthline.cling.support.model.BrowseFlag
import org.fourthline.cling.support.model.DIDLContent
import org.fourthline.cling.support.model.MediaInfo
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.model.TransportInfo

/**
 * As an object, the same instance is shared everywhere, and none of the overrides below invokes
 * its callback, so a caller never hears of either success or failure.
 */
object NoOpRendererControl : MediaRendererControl {

    /**
     * Browse and search deliver no DIDL content at all, not even an empty listing, so paging code
     * waiting on the callback gets no reply.
     */
    override fun browse(objectId: String,
                        flag: BrowseFlag,
                        filter: String,
                        firstResult: Int,
                        maxResults: Int,
                        callback: ResultCallback<DIDLContent>?) {
    }

    override fun play(callback: ResultCallback<Unit>?) {
    }

    override fun seek(millSeconds: Long, callback: ResultCallback<Unit>?) {
    }

    override fun setMediaSource(uri: String, title: String, callback: ResultCallback<Unit>?) {
    }

    override fun search(containerId: String,
                        searchCriteria: String,
                        filter: String,
                        firstResult: Int,
                        maxResults: Int,
                        callback: ResultCallback<DIDLContent>?) {
    }

    override fun pause(callback: ResultCallback<Unit>?) {
    }

    /**
     * Query methods such as getVolume, getMute and getPositionInfo likewise yield no value, so a
     * caller that needs a fallback must supply its own.
     */
    override fun getVolume(callback: ResultCallback<Int>?) {
    }

    override fun getTransportInfo(callback: ResultCallback<TransportInfo>?) {
    }

    override fun getMediaInfo(callback: ResultCallback<MediaInfo>?) {
    }

    override fun setMute(mute: Boolean, callback: ResultCallback<Unit>?) {
    }

    override fun setNextAvTransportUri(uri: String, title: String, callback: ResultCallback<Unit>?) {
    }

    override fun getMute(callback: ResultCallback<Boolean>?) {
    }

    override fun setVolume(volume: Int, callback: ResultCallback<Unit>?) {
    }

    override fun play(speed: String, callback: ResultCallback<Unit>?) {
    }

    override fun stop(callback: ResultCallback<Unit>?) {
    }

    override fun getPositionInfo(callback: ResultCallback<PositionInfo>?) {
    }

    override fun next(callback: ResultCallback<Unit>?) {
    }

    override fun previous(callback: ResultCallback<Unit>?) {
    }
}
