/*
 * Listener for a connectivity flag and for notices that the network is now Wi-Fi or mobile.
 */
package com.galderen.vcinemalibrary.pumpkin_network;

public interface NetObserver {

    void netChange(boolean isConnected);

    void nowNetIsWifi();

    void nowNetIsMobile();

}
