package com.galderen.movie.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.galderen.movie.R;
import com.galderen.movie.utils.ToastManager;
import com.galderen.vcinemalibrary.base.BaseApplication;

/**
 * Caps a text field at maxLength characters; what is typed past that is dropped, with a toast
 * telling the limit when showTip is true.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final int maxLength;
    private final boolean showTip;

    public MaxTextLengthFilter(int maxLength, boolean showTip) {
        this.maxLength = maxLength;
        this.showTip = showTip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (showTip) {
            ToastManager.getInstance().show(BaseApplication.getContext().getString(R.string.max_text_length_tip, maxLength), 2000);
        }
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
