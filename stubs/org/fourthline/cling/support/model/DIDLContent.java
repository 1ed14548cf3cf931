// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.support.model;

/** The result of a ContentDirectory Browse or Search (DIDL-Lite); the stand-in keeps the document text only. */
public class DIDLContent {
    private final String xml;

    public DIDLContent() {
        this("");
    }

    public DIDLContent(String xml) {
        this.xml = xml;
    }

    public String getXml() {
        return xml;
    }
}
