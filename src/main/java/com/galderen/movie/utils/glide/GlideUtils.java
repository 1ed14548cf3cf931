package com.galderen.movie.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderen.movie.utils.MovieDetailFastBlurUtil;

/**
 * Image loading of the older version's screens, over Glide.
 */
public class GlideUtils {

    /**
     * The image address for the wanted size: the server's addresses carry &lt;width&gt; and
     * &lt;height&gt; where the size goes.
     */
    public static String getHandleWHUrl(String url, int width, int height) {
        return url == null ? null : url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
    }

    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        return options;
    }

    public static void loadImageViewLoading(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(options(placeholder, error)).into(view);
    }

    public static void loadImageViewLoadingFitCenter(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(options(placeholder, error).fitCenter()).into(view);
    }

    public static void loadImageViewLoadingFitCenterSaveDisk(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(options(placeholder, error).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
    }

    public static void loadImageViewLoadingCenterCrop(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(options(placeholder, error).centerCrop()).into(view);
    }

    public static void loadCircleImageView(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(options(placeholder, error).circleCrop().dontAnimate()).into(view);
    }

    /**
     * A round image with a ring of borderWidth dp in borderColor around it.
     */
    public static void loadNetCircleImage(Context context, String url, ImageView view, int borderWidth, int borderColor,
                                          int placeholder, int error) {
        if (view instanceof de.hdodenhof.circleimageview.CircleImageView) {
            de.hdodenhof.circleimageview.CircleImageView circle = (de.hdodenhof.circleimageview.CircleImageView) view;
            circle.setBorderWidth((int) (borderWidth * context.getResources().getDisplayMetrics().density + 0.5f));
            circle.setBorderColor(borderColor);
        }
        loadCircleImageView(context, url, view, placeholder, error);
    }

    /**
     * The image, blurred, as the view's picture (a blurred backdrop).
     */
    public static void loadBlurImage(Context context, String url, final ImageView view) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(MovieDetailFastBlurUtil.doBlur(resource, 25, false));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
