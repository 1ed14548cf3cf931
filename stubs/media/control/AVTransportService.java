// Stand-in for the AVTransport service controller of the DLNA cast library (com.android.cast.dlna.core, not served): the UPnP AVTransport actions over SOAP.
package media.control;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

import kotlin.Unit;

public class AVTransportService extends UpnpServiceController {
    private static final ResultMapper<Unit> NO_RESULT = out -> Unit.INSTANCE;

    public AVTransportService(ControlPoint controlPoint, Service<?, ?> service) {
        super(controlPoint, service);
    }

    public void setAvTransportUri(String uri, String title, ResultCallback<Unit> callback) {
        execute(ActionNames.SET_AV_TRANSPORT_URI, new String[]{"InstanceID", "0", "CurrentURI", uri,
                "CurrentURIMetaData", metadata(uri, title)}, NO_RESULT, callback);
    }

    public void setNextAvTransportUri(String uri, String title, ResultCallback<Unit> callback) {
        execute(ActionNames.SET_NEXT_AV_TRANSPORT_URI, new String[]{"InstanceID", "0", "NextURI", uri,
                "NextURIMetaData", metadata(uri, title)}, NO_RESULT, callback);
    }

    public void play(ResultCallback<Unit> callback) {
        playAtSpeed("1", callback);
    }

    public void playAtSpeed(String speed, ResultCallback<Unit> callback) {
        execute(ActionNames.PLAY, new String[]{"InstanceID", "0", "Speed", speed}, NO_RESULT, callback);
    }

    public void pause(ResultCallback<Unit> callback) {
        execute(ActionNames.PAUSE, new String[]{"InstanceID", "0"}, NO_RESULT, callback);
    }

    public void stop(ResultCallback<Unit> callback) {
        execute(ActionNames.STOP, new String[]{"InstanceID", "0"}, NO_RESULT, callback);
    }

    public void next(ResultCallback<Unit> callback) {
        execute(ActionNames.NEXT, new String[]{"InstanceID", "0"}, NO_RESULT, callback);
    }

    public void previous(ResultCallback<Unit> callback) {
        execute(ActionNames.PREVIOUS, new String[]{"InstanceID", "0"}, NO_RESULT, callback);
    }

    /** Seeks to a position given in milliseconds (sent as REL_TIME "HH:MM:SS"). */
    public void seek(long millSeconds, ResultCallback<Unit> callback) {
        execute(ActionNames.SEEK, new String[]{"InstanceID", "0", "Unit", "REL_TIME",
                "Target", ControlUtilsKt.formatDuration(millSeconds)}, NO_RESULT, callback);
    }

    public void getPositionInfo(ResultCallback<PositionInfo> callback) {
        execute(ActionNames.GET_POSITION_INFO, new String[]{"InstanceID", "0"},
                out -> new PositionInfo(out.get("TrackDuration"), out.get("RelTime")), callback);
    }

    public void getMediaInfo(ResultCallback<MediaInfo> callback) {
        execute(ActionNames.GET_MEDIA_INFO, new String[]{"InstanceID", "0"},
                out -> new MediaInfo(out.get("CurrentURI"), out.get("MediaDuration")), callback);
    }

    public void getTransportInfo(ResultCallback<TransportInfo> callback) {
        execute(ActionNames.GET_TRANSPORT_INFO, new String[]{"InstanceID", "0"},
                out -> new TransportInfo(TransportState.valueOrCustomOf(String.valueOf(out.get("CurrentTransportState"))),
                        out.get("CurrentSpeed")), callback);
    }

    public void isPlaying(ResultCallback<Boolean> callback) {
        execute(ActionNames.GET_TRANSPORT_INFO, new String[]{"InstanceID", "0"},
                out -> TransportState.PLAYING.name().equals(out.get("CurrentTransportState")), callback);
    }

    public void isStopped(ResultCallback<Boolean> callback) {
        execute(ActionNames.GET_TRANSPORT_INFO, new String[]{"InstanceID", "0"},
                out -> TransportState.STOPPED.name().equals(out.get("CurrentTransportState")), callback);
    }

    /** DIDL-Lite description of a video item, so the renderer can show the title. */
    private static String metadata(String uri, String title) {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + escape(title) + "</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/*:*\">" + escape(uri) + "</res>"
                + "</item></DIDL-Lite>";
    }
}
