// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.controlpoint;

/**
 * The UPnP control point a service controller is bound to. The stand-in sends its actions from the service
 * controllers themselves, so this carries no members.
 */
public interface ControlPoint {
}
