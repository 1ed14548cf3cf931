package app.toast;

import android.view.Gravity;

/**
 * Default placement values for a toast layout.
 */
public final class ToastLayoutDefaults
{
    /**
     * Return the default gravity
     */
    public static int defaultGravity(ToastLayout<?> layout)
    {
        // The layout argument is ignored. Every layout gets centred gravity with zero x and y
        // offsets and zero horizontal and vertical margins.
        return Gravity.CENTER;
    }

    /**
     * Return the default horizontal margin
     */
    public static float defaultHorizontalMargin(ToastLayout<?> layout)
    {
        return 0;
    }

    /**
     * Return the default vertical margin
     */
    public static float defaultVerticalMargin(ToastLayout<?> layout)
    {
        return 0;
    }

    /**
     * Return the default x-offset
     */
    public static int defaultXOffset(ToastLayout<?> layout)
    {
        return 0;
    }

    /**
     * Return the default y-offset
     */
    public static int defaultYOffset(ToastLayout<?> layout)
    {
        return 0;
    }
}
