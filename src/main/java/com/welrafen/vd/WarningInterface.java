package com.welrafen.vd;

import android.view.View;

import com.welrafen.entity.BaseTipMessage;

/**
 * An overlay that a video view puts over the picture and takes away: the mobile network warning,
 * the copyright tips. Its two buttons go on playing and leave.
 */
public interface WarningInterface {

    boolean isShowing();

    void show(BaseTipMessage message);

    void hide();

    View getGoOnPlayView();

    View getCancelOrBackView();
}
