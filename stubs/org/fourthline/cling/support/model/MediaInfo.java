// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.support.model;

public class MediaInfo {
    private final String currentURI;
    private final String mediaDuration;

    public MediaInfo(String currentURI, String mediaDuration) {
        this.currentURI = currentURI;
        this.mediaDuration = mediaDuration;
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }
}
