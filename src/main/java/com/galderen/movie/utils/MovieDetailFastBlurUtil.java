package com.galderen.movie.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap (a box blur run three times, close to a Gaussian blur) for the detail page's
 * background.
 */
public class MovieDetailFastBlurUtil {
    /**
     * The blurred bitmap: the given one itself when canReuseInBitmap is true and it is mutable,
     * else a copy. A radius below 1 returns the bitmap unchanged.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box blur along rows (horizontal) or columns, from src into dst, with a running sum.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0, n = 0;
            for (int k = 0; k < Math.min(len, r); k++) {
                int p = src[horizontal ? line * w + k : k * w + line];
                a += p >>> 24; red += p >> 16 & 0xff; g += p >> 8 & 0xff; b += p & 0xff; n++;
            }
            for (int i = 0; i < len; i++) {
                int in = i + r;
                if (in < len) {
                    int p = src[horizontal ? line * w + in : in * w + line];
                    a += p >>> 24; red += p >> 16 & 0xff; g += p >> 8 & 0xff; b += p & 0xff; n++;
                }
                int out = i - r - 1;
                if (out >= 0) {
                    int p = src[horizontal ? line * w + out : out * w + line];
                    a -= p >>> 24; red -= p >> 16 & 0xff; g -= p >> 8 & 0xff; b -= p & 0xff; n--;
                }
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
