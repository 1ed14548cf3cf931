package com.galderen.movie.imagecache;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation that crops an image to a circle (Glide's own CircleCrop).
 */
public class GlideCircleTransform extends CircleCrop {
    public GlideCircleTransform(Context context) {
    }
}
