/*
 * Static helpers for Android color ints: they classify colors and bitmaps as dark or light by a
 * luminance threshold of 0.5, pick the most populous palette swatch, resolve theme colors with a
 * resource fallback, and change alpha or HSL lightness. getLightness chains findDominantSwatch
 * into isColorDark, and isBitmapDark samples a small palette before falling back to one pixel.
 * scaleLightness feeds isColorDark into adjustLightness, so dark colors are pushed darker and
 * light ones lighter.
 */
package com.k.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;
import androidx.palette.graphics.Palette;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ColorUtils {
    public static final int LIGHT = 0;

    public static final int DARK = 1;

    public static final int UNKNOWN = 2;

    @IntDef({UNKNOWN, LIGHT, DARK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Lightness {

    }

    @ColorInt
    public static int scaleLightness(@ColorInt int color, @FloatRange(from = 0.0f, to = 1.0f) float f) {
        // Example: a light color with HSL lightness 0.6 and f 0.5 becomes 0.6 * 1.5 = 0.9.
        return adjustLightness(color, isColorDark(color), f);
    }

    @Nullable
    public static Palette.Swatch findDominantSwatch(Palette palette) {
        Palette.Swatch swatch = null;
        if (palette != null) {
            for (Palette.Swatch s : palette.getSwatches()) {
                // The strict comparison keeps the first swatch on ties; a null palette or one with
                // no swatches yields null.
                if (swatch == null || s.getPopulation() > swatch.getPopulation()) {
                    swatch = s;
                }
            }
        }
        return swatch;
    }

    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int attrRes, @ColorRes int colorRes) {
        TypedValue typedValue = new TypedValue();
        // Resolving references lets an attribute that points at a color resource still yield the
        // final color int.
        if (context.getTheme().resolveAttribute(attrRes, typedValue, true)) {
            return typedValue.data;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    @Lightness
    @SuppressWarnings("ResourceType")
    public static int getLightness(Palette palette) {
        Palette.Swatch findDominantSwatch = findDominantSwatch(palette);
        return findDominantSwatch == null ? UNKNOWN : isColorDark(findDominantSwatch.getRgb()) ? DARK : LIGHT;
    }

    public static boolean isColorDark(@ColorInt int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5d;
    }

    public static boolean isBitmapDarkAt(@NonNull Bitmap resource, int x, int y) {
        // Three colors keep palette generation cheap; the pixel at x, y is consulted only when no
        // swatch is found.
        Palette generate = Palette.from(resource).maximumColorCount(3).generate();
        if (generate != null && generate.getSwatches().size() > 0) {
            return getLightness(generate) == DARK;
        }
        return isColorDark(resource.getPixel(x, y));
    }

    public static boolean isBitmapDark(@NonNull Bitmap resource) {
        return isBitmapDarkAt(resource, resource.getWidth() / 2, resource.getHeight() / 2);
    }

    @CheckResult
    @ColorInt
    public static int withAlphaFraction(@ColorInt int color, @FloatRange(from = 0.0f, to = 1.0f) float f) {
        // Truncation rounds down, so f 0.5 gives alpha 127, not 128.
        return withAlpha(color, (int) (255.0f * f));
    }

    @CheckResult
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Keeps the low 24 RGB bits and replaces the top byte with alpha.
        return color & 16777215 | (alpha << 24);
    }

    // Scales the HSL lightness by (1 - f) when isDark is set, otherwise by (1 + f).
    @ColorInt
    public static int adjustLightness(@ColorInt int color, boolean isDark, @FloatRange(from = 0.0f, to = 1.0f) float f) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        if (isDark) {
            f = 1.0f - f;
        } else {
            f += 1.0f;
        }
        // Clamping stops brightening past white, e.g. lightness 0.8 with f 0.5 gives 1.2, stored
        // as 1.0.
        hsl[2] = MathUtils.clamp(hsl[2] * f, 0.0f, 1.0f);
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl);
    }
}
