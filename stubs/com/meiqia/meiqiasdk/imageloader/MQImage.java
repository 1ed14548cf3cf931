// Stands in for the Meiqia customer-service SDK's imageloader.MQImage (com.meiqia, not served): holds the image loader the chat would use.
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
