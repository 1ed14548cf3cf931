/*
 * Registration contract for NetObserver listeners, with add and remove operations.
 */
package com.galderen.vcinemalibrary.pumpkin_network;

public interface NetObserved {

    void addNetObserver(NetObserver observer);

    void removeNetObserver(NetObserver observer);

}
