/*
 * Clickable text span that passes each click to the listener it wraps and draws its text in a
 * fixed colour with no underline.
 */
package com.galderen.movie.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

//处理要点击文字的下划线消除与改变文字颜色
public class Clickable extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener listener;

    public Clickable(View.OnClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent applies the default link colour and underline first, and the next two calls
        // override both, so this call must come first.
        super.updateDrawState(ds);
        ds.setColor(0xFFF42C2C);
        ds.setUnderlineText(false);
    }
}
