// Stand-in for the RenderingControl service controller of the DLNA cast library (com.android.cast.dlna.core, not served): volume and mute over SOAP.
package media.control;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Service;

import kotlin.Unit;

public class RenderingControlService extends UpnpServiceController {

    public RenderingControlService(ControlPoint controlPoint, Service<?, ?> service) {
        super(controlPoint, service);
    }

    public void getVolume(ResultCallback<Integer> callback) {
        execute(ActionNames.GET_VOLUME, new String[]{"InstanceID", "0", "Channel", "Master"},
                out -> Integer.parseInt(out.get("CurrentVolume").trim()), callback);
    }

    public void setVolume(int volume, ResultCallback<Unit> callback) {
        execute(ActionNames.SET_VOLUME, new String[]{"InstanceID", "0", "Channel", "Master",
                "DesiredVolume", String.valueOf(volume)}, out -> Unit.INSTANCE, callback);
    }

    public void getMute(ResultCallback<Boolean> callback) {
        execute(ActionNames.GET_MUTE, new String[]{"InstanceID", "0", "Channel", "Master"}, out -> {
            String mute = out.get("CurrentMute").trim();
            return "1".equals(mute) || "true".equalsIgnoreCase(mute);
        }, callback);
    }

    public void setMute(boolean mute, ResultCallback<Unit> callback) {
        execute(ActionNames.SET_MUTE, new String[]{"InstanceID", "0", "Channel", "Master",
                "DesiredMute", mute ? "1" : "0"}, out -> Unit.INSTANCE, callback);
    }
}
