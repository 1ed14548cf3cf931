package media.control

import math.ActionResponse
import org.fourthline.cling.support.model.MediaInfo
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.model.TransportInfo

interface AVTransportControl {
    fun setAVTransportURI(uri: String, title: String, callback: ResultCallback<ActionResponse>? = null)
    /**
     * Speed is text because UPnP Play takes TransportPlaySpeed as a string; "1" means normal
     * speed.
     */
    fun play(speed: String = "1", callback: ResultCallback<ActionResponse>? = null)

    fun pause(callback: ResultCallback<ActionResponse>? = null)
    fun seek(millSeconds: Long, callback: ResultCallback<ActionResponse>? = null)

    fun stop(callback: ResultCallback<ActionResponse>? = null)

    /**
     * Query methods have no callback default, so callers must pass one explicitly, even null.
     */
    fun getPositionInfo(callback: ResultCallback<PositionInfo>?)

    fun getMediaInfo(callback: ResultCallback<MediaInfo>?)

    fun getTransportInfo(callback: ResultCallback<TransportInfo>?)

    fun previous(callback: ResultCallback<ActionResponse>? = null)
    /**
     * Both can-methods default to reporting false without contacting the device; renderers that
     * support skipping must override.
     */
    fun canPrevious(callback: ResultCallback<Boolean>? = null)  {
        callback?.onSuccess(false)
    }

    fun next(callback: ResultCallback<ActionResponse>? = null)
    fun canNext(callback: ResultCallback<Boolean>? = null)  {
        callback?.onSuccess(false)
    }

    fun setNextAVTransportURI(uri: String, title: String, callback: ResultCallback<ActionResponse>? = null)


}
