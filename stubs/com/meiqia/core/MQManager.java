// Stands in for the Meiqia customer-service SDK's MQManager (com.meiqia, not served): the chat service; there is none here, so opening and closing it do nothing.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void openMeiqiaService() {
    }

    public void closeMeiqiaService() {
    }
}
