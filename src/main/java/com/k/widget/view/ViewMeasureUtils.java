/*
 * Helpers for keeping a view's measured size at a given aspect ratio. applyAspectRatio reads a
 * pair of measure specs from a mutable holder. When one layout dimension is WRAP_CONTENT or 0, it
 * derives that dimension from the other spec's size and writes it back as an EXACTLY spec.
 */
package com.k.widget.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewMeasureUtils {

    public static boolean isWrapOrZero(int dimen) {
        // MATCH_PARENT (-1) and fixed sizes return false. Only zero and WRAP_CONTENT count as free
        // dimensions.
        return dimen == 0 || dimen == ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    /**
     * This is a mutable in/out pair, so applyAspectRatio can return two specs through one
     * argument. Both constructors leave the fields at 0.
     */
    public static class MeasureSpecHolder {
        public int widthSpec;
        public int heightSpec;

        public MeasureSpecHolder() {}

        public MeasureSpecHolder(int i) {}
    }
    /**
     * 自动适配宽高
     *
     * @param measureSpec
     * @param aspectRatio
     * @param layoutParams
     * @param paddingHorizontal
     * @param paddingVertical
     */
    public static void applyAspectRatio(@NonNull MeasureSpecHolder measureSpec, float aspectRatio,
                                        @Nullable ViewGroup.LayoutParams layoutParams,
                                        int paddingHorizontal,
                                        int paddingVertical) {
        if (aspectRatio <= 0 || layoutParams == null) {
            return;
        }

        // Height is checked first. When both dimensions are free, the height is derived from the
        // width. When neither is free, nothing changes.
        if (isWrapOrZero(layoutParams.height)) {
            // 根据宽度大小重新适配高度
            final int widthMeasuredSpecSize = ((View.MeasureSpec.getSize(measureSpec.widthSpec)) - paddingHorizontal);
            // For example, take a width size of 300, horizontal padding of 20 and a ratio of 1.4.
            // That gives 280 / 1.4 = 200. Adding vertical padding of 10 gives 210 before
            // resolving.
            final float height = widthMeasuredSpecSize / aspectRatio;
            // resolveSize keeps 210 when the spec is UNSPECIFIED, or AT_MOST with room. It caps at
            // the spec size under AT_MOST 150, giving 150. Under EXACTLY it takes the spec size.
            final int resolvedHeight = View.resolveSize((int) (height + paddingVertical), measureSpec.heightSpec);
            measureSpec.heightSpec = View.MeasureSpec.makeMeasureSpec(resolvedHeight, View.MeasureSpec.EXACTLY);
        } else {
            if (isWrapOrZero(layoutParams.width)) {
                // 根据高度重新适配宽度
                final int heightMeasureSpecSize = (View.MeasureSpec.getSize(measureSpec.heightSpec) - paddingVertical);
                final float width = heightMeasureSpecSize * aspectRatio;
                // The cast truncates, so 199.7 becomes 199 before the padding is added.
                final int resolvedWidth = View.resolveSize((int) (width + paddingHorizontal), measureSpec.widthSpec);
                measureSpec.widthSpec = View.MeasureSpec.makeMeasureSpec(resolvedWidth, View.MeasureSpec.EXACTLY);
            }
        }
    }
}
