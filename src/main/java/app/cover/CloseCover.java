/*
 * Draws a close icon over the player, and a tap on it sends receiver event -101 to the other
 * receivers. Player, error and receiver events are all ignored.
 */
package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welnofen.R;

import app.player.notch.NotchAdapter;

public class CloseCover extends NotchAdapter implements View.OnClickListener {
    public ImageView closeIcon;

    public CloseCover(Context context) {
        super(context);
    }

    /**
     * The int argument is ignored, so this behaves the same as the one-argument constructor.
     */
    public CloseCover(Context context, int i) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_close_cover, null);
    }

    @Override
    public void onErrorEvent(int code, Bundle args) {
    }

    @Override
    public void onPlayerEvent(int code, Bundle args) {
    }

    @Override
    public void onReceiverEvent(int code, Bundle args) {
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        closeIcon = getView().findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public int getCoverLevel() {
        // Uses 10 within the high level, while AdCover and ErrorCover use levelHigh(0).
        return levelHigh(10);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            notifyReceiverEvent(-101, null);
        }
    }
}
