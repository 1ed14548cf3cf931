// Stands in for the Meiqia customer-service SDK's imageloader.MQImageLoader (com.meiqia, not served): the app's image loader for the chat, which shows no images here.
package com.meiqia.meiqiasdk.imageloader;

public abstract class MQImageLoader {
}
