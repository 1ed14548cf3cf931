package com.galderen.movie.view;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader over Glide; the view's scale type decides whether the picture is
 * cropped (the picker's grid, the comment page's tiles) or fitted (the preview's pages).
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(activity).load(new File(path)).apply(options).into(imageView);
    }
}
