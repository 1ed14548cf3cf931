/*
 * Chooses and caches the floating-window implementation for a display mode. getOrCreateImpl builds
 * the overlay or picture-in-picture implementation from the current view and reuses it while
 * implCreated is true. setDisplayMode clears that flag only when the mode actually changes, then
 * rebuilds at once. setView forwards to windowImpl, so an implementation must already exist.
 */
package app.floatwindow.pip;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.welnofen.floatwindow.impl.FloatWindowBase;
import com.welnofen.floatwindow.impl.FloatWindowImpl;
import com.welnofen.floatwindow.impl.PictureInPictureImpl;

public class FloatWindowManager {


    public enum Mode {

        /**
         * Application内
         */
        APP_OVERLAY,
        /**
         * 画中画
         */
        PICTURE_IN_PICTURE,


        ;

        /**
         * Returns the constants in declaration order.
         */
        public static Mode[] getAll() {
            return Mode.class.getEnumConstants();
        }
    }


    public final Context context;
    public FloatWindowBase windowImpl;
    public Mode displayMode = Mode.APP_OVERLAY;
    /**
     * Passed to the implementation when it is built; later changes go through setView.
     */
    public View view;

    public FloatWindowManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public FloatWindowBase getWindowImpl() {
        return windowImpl;
    }

    public Mode getDisplayMode() {
        return displayMode;
    }

    public FloatWindowManager setDisplayMode(Mode displayMode) {
        // Setting the same mode keeps the cached implementation, which getOrCreateImpl then
        // returns.
        if (this.displayMode != displayMode) {
            implCreated = false;
        }
        this.displayMode = displayMode;
        getOrCreateImpl();
        return this;
    }


    public boolean implCreated = false;

    public FloatWindowBase getOrCreateImpl() {
        if (implCreated) {
            return windowImpl;
        }
        switch (displayMode) {
            case APP_OVERLAY:
                windowImpl = new FloatWindowImpl(context, view);
                break;
            case PICTURE_IN_PICTURE:
                // Picture-in-picture needs API 26; the throw leaves implCreated false, so a later
                // call tries again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    throw new RuntimeException("当前系统版本过低，无法使用画中画功能");
                } else {
                    windowImpl = new PictureInPictureImpl(context, view);
                }
                break;
        }
        implCreated = true;
        return windowImpl;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
        // windowImpl is null until getOrCreateImpl or setDisplayMode has run.
        windowImpl.setView(view);
    }

}
