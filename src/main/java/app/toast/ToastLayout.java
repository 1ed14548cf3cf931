package app.toast;

import android.content.Context;
import android.view.View;

/**
 * Describes the view and placement of a toast
 */
public interface ToastLayout<V extends View>
{
    /**
     * Create the toast view
     */
    V createView(Context context);

    /**
     * Return desired gravity
     */
    int getGravity();

    /**
     * Return desired x-offset
     */
    int getXOffset();

    /**
     * Return desired y-offset
     */
    int getYOffset();

    /**
     * Return vertical margin
     */
    float getVerticalMargin();

    /**
     * Return horizontal margin
     */
    float getHorizontalMargin();
}
