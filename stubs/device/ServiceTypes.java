// Stand-in for the service types of the DLNA cast library (com.android.cast.dlna.core, not served): the three services a renderer controller drives.
package device;

import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

public final class ServiceTypes {
    public static final ServiceType AVTransport = new UDAServiceType("AVTransport");
    public static final ServiceType RenderingControl = new UDAServiceType("RenderingControl");
    public static final ServiceType ContentDirectory = new UDAServiceType("ContentDirectory");

    private ServiceTypes() {
    }
}
