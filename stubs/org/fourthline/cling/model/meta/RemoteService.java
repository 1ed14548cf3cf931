// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.model.meta;

import java.net.URL;

import org.fourthline.cling.model.types.ServiceType;

/** A service of a device found on the network; the URLs are absolute (resolved against the description URL). */
public class RemoteService extends Service<RemoteDevice, RemoteService> {
    private final URL controlURL;
    private final URL eventSubscriptionURL;

    public RemoteService(ServiceType serviceType, URL controlURL, URL eventSubscriptionURL) {
        super(serviceType);
        this.controlURL = controlURL;
        this.eventSubscriptionURL = eventSubscriptionURL;
    }

    public URL getControlURL() {
        return controlURL;
    }

    public URL getEventSubscriptionURL() {
        return eventSubscriptionURL;
    }
}
