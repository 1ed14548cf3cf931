/*
 * Extends the library LabelsView so that the label background is read from attributes, its
 * resource id is tracked, and that id survives state save and restore. Text color and text size
 * entries are stripped from the state bundle in both directions. Every path that sets a background
 * resource goes through the overridden setLabelBackgroundResource, which keeps the tracked id
 * current.
 */
package com.galderen.movie.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.galderen.movie.R;

/**
 * 优化 LabelsView
 */
public class LabelsView extends com.donkingliang.labels.LabelsView {

    private static final String KEY_TEXT_COLOR_STATE = "key_text_color_state";
    private static final String KEY_TEXT_SIZE_STATE = "key_text_size_state";
    private static final String KEY_BG_RES_ID_STATE = "key_bg_res_id_state";

    /**
     * Stays 0 when the one-argument constructor is used or when the attribute gave a plain color,
     * since neither path sets a resource id.
     */
    @DrawableRes
    private int mLabelBgResId;

    public LabelsView(final Context context) {
        super(context);
    }

    public LabelsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        getAttr(context, attrs);
    }

    public LabelsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttr(context, attrs);
    }

    private void getAttr(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
            // The attribute at index 2 may hold a drawable reference or a color: a nonzero
            // resource id is applied as a resource, otherwise it is read as a color and wrapped in
            // a ColorDrawable. If the attribute is absent, default_label_bg is used.
            if (typedArray.hasValue(2)) {
                final int resId = typedArray.getResourceId(2, 0);
                if (resId != 0) {
                    mLabelBgResId = resId;
                    setLabelBackgroundResource(resId);
                } else {
                    final int color = typedArray.getColor(2,
                            Color.TRANSPARENT);
                    setLabelBackgroundDrawable(new ColorDrawable(color));
                }
            } else {
                mLabelBgResId = R.drawable.default_label_bg;
                setLabelBackgroundResource(R.drawable.default_label_bg);
            }

            typedArray.recycle();
        }
    }

    @Override
    public void setLabelBackgroundResource(final int resid) {
        // Recording the id here means the save step below persists whatever background resource
        // was last applied, whoever set it.
        mLabelBgResId = resid;
        setLabelBackgroundDrawable(ContextCompat.getDrawable(getContext(), resid));
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        final boolean isBundle = state instanceof Bundle;
        if (isBundle) {
            final Bundle bundle = (Bundle) state;
            // Removed before the superclass restores, so it finds no text color or size entries in
            // the bundle.
            bundle.remove(KEY_TEXT_COLOR_STATE);
            bundle.remove(KEY_TEXT_SIZE_STATE);
        }

        super.onRestoreInstanceState(state);

        if (isBundle) {
            final Bundle bundle = (Bundle) state;
            // If the key is missing, the current id is used instead. A result of 0 skips the call
            // and leaves whatever background the superclass restored.
            final int labelBgResId = bundle.getInt(KEY_BG_RES_ID_STATE, mLabelBgResId);
            if (labelBgResId != 0) {
                setLabelBackgroundResource(labelBgResId);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Relies on the superclass returning a Bundle; the cast and the later calls depend on
        // that.
        final Bundle bundle = (Bundle) super.onSaveInstanceState();

        // Text color and size are not kept; only the background resource id is added.
        bundle.remove(KEY_TEXT_COLOR_STATE);
        bundle.remove(KEY_TEXT_SIZE_STATE);
        bundle.putInt(KEY_BG_RES_ID_STATE, mLabelBgResId);

        return bundle;
    }
}
