/*
 * Glide bitmap transformation that shrinks a bitmap by a power-of-two factor when its estimated
 * size, at 4 bytes per pixel, exceeds MAX_BITMAP_BYTES, and otherwise returns the bitmap
 * unchanged. Glide identifies it through updateDiskCacheKey, equals and hashCode, which are the
 * same for every instance, so all instances share one cache identity.
 */
package app.image;

import java.nio.charset.StandardCharsets;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import logging.Logger;

/** 将占用超过100MB的大图按2的幂次方缩小*/
public class DownsampleTransform extends BitmapTransformation {

    // 这里的ID作为缓存Key，应该唯一
    public static final String KEY = "o00oOO.OooOo";
    /**
     * The disk cache key bytes come from the class name, not from KEY; KEY is used only by
     * hashCode.
     */
    public static final byte[] ID_BYTES = DownsampleTransform.class.getName().getBytes(StandardCharsets.UTF_8);

    // 100MB
    public static final int MAX_BITMAP_BYTES = 100 * 1024 * 1024;

    public DownsampleTransform() {
        super();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The factor doubles while width*height*4/factor² is above the limit: an 8000x6000 bitmap
        // estimates 192,000,000 bytes, which is above 104,857,600, so the factor becomes 2 and the
        // estimate drops to 48,000,000.
        int inSampleSize = 1;

        // 每次将缩放比例翻倍 (2的幂次方)，直到估算的内存大小不超过 MAX_BITMAP_BYTES
        while (width * height * 4 / (inSampleSize * inSampleSize) > MAX_BITMAP_BYTES) {
            inSampleSize *= 2;
        }

        Logger.i("inSampleSize = %d", inSampleSize);

        if(inSampleSize > 1) {
            // 缩放图片，只保留部分像素
            Matrix matrix = new Matrix();
            matrix.setScale(1f / inSampleSize, 1f / inSampleSize);
            // Passing false for filter scales without bilinear filtering, so in the example the
            // 8000x6000 bitmap becomes a 4000x3000 bitmap.
            Bitmap scaledBitmap = Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, false);
            Logger.i("scaledBitmap size = %d x %d", scaledBitmap.getWidth(), scaledBitmap.getHeight());
            return scaledBitmap;
        }

        // 如果inSampleSize为1，则不需要进行缩放处理，直接返回原始Bitmap
        return toTransform;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Any two instances compare equal because the transform has no parameters.
        return other instanceof DownsampleTransform;
    }

    @Override
    public int hashCode() {
        return KEY.hashCode();
    }
}
