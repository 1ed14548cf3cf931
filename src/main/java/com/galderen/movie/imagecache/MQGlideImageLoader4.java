package com.galderen.movie.imagecache;

import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * The customer-service chat's image loader, on Glide 4. The chat here (a stand-in) shows no
 * images, so it asks nothing of it.
 */
public class MQGlideImageLoader4 extends MQImageLoader {
}
