// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.support.lastchange;

/**
 * Reads the LastChange document of one service into evented values. The stand-in receives no events (it has no
 * GENA callback server), so it holds no parsing code.
 */
public abstract class LastChangeParser {
}
