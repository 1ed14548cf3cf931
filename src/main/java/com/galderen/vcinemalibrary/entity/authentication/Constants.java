package com.galderen.vcinemalibrary.entity.authentication;

/**
 * Constants for authentication.
 */
public class Constants {
    /**
     * Key used for storing client id in shared preferences.
     */
    public static final String SP_CLIENT_ID = "client_id";

    /**
     * Key used for storing device id in shared preferences.
     */
    public static final String SP_DEVICE_ID = "device_id";

}
