/*
 * Declares the transport commands for controlling a media renderer, each reporting its outcome
 * through an optional callback. isPlaying and isStopped are built on getTransportInfo and turn the
 * reported state into a boolean. refresh simply delegates to stop. The previous and next
 * capability checks answer false unless an implementation overrides them.
 */
package media.control

import org.fourthline.cling.support.model.MediaInfo
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.model.TransportInfo
import org.fourthline.cling.support.model.TransportState

interface AVTransportControl {
    fun setMediaSource(uri: String, title: String, callback: ResultCallback<Unit>? = null)
    fun play(speed: String = "1", callback: ResultCallback<Unit>? = null)

    /**
     * Lets callers pass only a callback while keeping the default speed "1" of the two-argument
     * form.
     */
    fun play(callback: ResultCallback<Unit>?) = play("1", callback)

    fun pause(callback: ResultCallback<Unit>? = null)
    fun seek(millSeconds: Long, callback: ResultCallback<Unit>? = null)

    fun stop(callback: ResultCallback<Unit>? = null)

    /**
     * Stops what the renderer is playing, so a new media source starts from a clean state.
     */
    fun refresh(callback: ResultCallback<Unit>? = null) = stop(callback)

    fun getPositionInfo(callback: ResultCallback<PositionInfo>?)

    fun getMediaInfo(callback: ResultCallback<MediaInfo>?)

    fun getTransportInfo(callback: ResultCallback<TransportInfo>?)

    /**
     * Both answer from the transport state the renderer reports.
     */
    fun isPlaying(callback: ResultCallback<Boolean>?) = isInState(TransportState.PLAYING, callback)

    fun isStopped(callback: ResultCallback<Boolean>?) = isInState(TransportState.STOPPED, callback)

    /**
     * Compares the reported current state with the wanted one and passes failures through
     * unchanged; with a null callback the query still runs, but its answer is discarded.
     */
    private fun isInState(state: TransportState, callback: ResultCallback<Boolean>?) {
        getTransportInfo(object : ResultCallback<TransportInfo> {
            override fun onSuccess(result: TransportInfo) {
                callback?.onSuccess(result.currentTransportState == state)
            }

            override fun onFailure(msg: String) {
                callback?.onFailure(msg)
            }
        })
    }

    fun previous(callback: ResultCallback<Unit>? = null)
    /**
     * Answers false at once without contacting the renderer; canNext below behaves the same way.
     */
    fun canPrevious(callback: ResultCallback<Boolean>? = null)  {
        callback?.onSuccess(false)
    }

    fun next(callback: ResultCallback<Unit>? = null)
    fun canNext(callback: ResultCallback<Boolean>? = null)  {
        callback?.onSuccess(false)
    }

    fun setNextAvTransportUri(uri: String, title: String, callback: ResultCallback<Unit>? = null)


}
