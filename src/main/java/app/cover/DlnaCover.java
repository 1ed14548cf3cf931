package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welnofen.R;

import app.player.notch.NotchAdapter;

public class DlnaCover extends NotchAdapter implements View.OnClickListener {

    public DlnaCover(Context context) {
        super(context);
    }

    @Override
    public void onErrorEvent(int i, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int i, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(1);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        setVisible(false);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_dlna_cover, null);
    }

    public final void setVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
}
