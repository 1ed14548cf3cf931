/*
 * Declares volume and mute queries and setters, each reporting its outcome through an optional
 * callback.
 */
package media.control


interface VolumeControl {
    fun getVolume(callback: ResultCallback<Int>?)
    fun setVolume(volume: Int, callback: ResultCallback<Unit>? = null)
    fun getMute(callback: ResultCallback<Boolean>?)
    fun setMute(mute: Boolean, callback: ResultCallback<Unit>? = null)
}
