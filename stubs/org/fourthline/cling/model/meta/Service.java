// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.model.meta;

public abstract class Service<D extends Device, S extends Service> {
}
