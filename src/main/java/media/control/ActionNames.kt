/*
 * Holds the exact action name strings used when invoking renderer services: transport actions
 * first, then the volume and mute actions.
 */
package media.control

object ActionNames {
    const val PREVIOUS: String = "Previous"
    const val SET_AV_TRANSPORT_URI: String = "SetAVTransportURI"
    const val SET_NEXT_AV_TRANSPORT_URI: String = "SetNextAVTransportURI"
    const val PLAY: String = "Play"
    const val STOP: String = "Stop"
    const val PAUSE: String = "Pause"
    const val SEEK: String = "Seek"
    const val NEXT: String = "Next"
    const val GET_POSITION_INFO: String = "GetPositionInfo"
    const val GET_MEDIA_INFO: String = "GetMediaInfo"
    const val GET_TRANSPORT_INFO: String = "GetTransportInfo"

    /**
     * These four are rendering control actions rather than transport actions, and go with
     * VolumeControl instead of AVTransportControl.
     */
    const val GET_VOLUME: String = "GetVolume"
    const val SET_VOLUME : String = "SetVolume"
    const val SET_MUTE = "SetMute"
    const val GET_MUTE = "GetMute"
}
