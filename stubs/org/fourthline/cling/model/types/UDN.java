// Stand-in for Cling (org.fourthline.cling, DLNA/UPnP library, not served on Maven Central): only the members the app calls.
package org.fourthline.cling.model.types;

public class UDN {
    private final String identifierString;

    public UDN(String identifierString) {
        this.identifierString = identifierString;
    }

    public String getIdentifierString() {
        return identifierString;
    }
}
