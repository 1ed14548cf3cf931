// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

/** A device found on the network. */
public class RemoteDevice extends Device<RemoteDeviceIdentity, RemoteDevice, RemoteService> {
    private final RemoteService[] services;

    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details, RemoteService[] services) {
        super(identity, type, details);
        this.services = services != null ? services : new RemoteService[0];
        for (RemoteService service : this.services) {
            service.setDevice(this);
        }
    }

    @Override
    public RemoteService[] getServices() {
        return services;
    }
}
