package com.k.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the right drawable only while there is text. Lifting a touch on it clears the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private OnRightDrawableClickListener rightClickListener;

    private Drawable rightDrawable;

    private Drawable leftDrawable;

    private Rect drawableBounds;

    public ClearEditText(Context context) {
        super(context);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setEditTextDrawable();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setEditTextDrawable();
                // Keeps the cursor right after the changed text.
                setSelection(start + count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setEditTextDrawable() {
        if (getText().toString().length() == 0) {
            setCompoundDrawables(leftDrawable, null, null , null);
        } else {
            setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The stored drawables are kept so they show again after re-attach.
        drawableBounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            drawableBounds = rightDrawable.getBounds();
            // Compares view x with the right edge in view coordinates, with 100 px of extra
            // slack left of the drawable.
            if ((int) event.getX() > getWidth() - drawableBounds.width() - 100) {
                if (rightClickListener != null)
                    rightClickListener.onRightDrawableClick();
                // The event is turned into a cancel before super sees it, so the tap is not
                // handled as a click on the text.
                event.setAction(MotionEvent.ACTION_CANCEL);
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Nulls never overwrite the stored drawables, so the clear icon can be hidden and shown
        // again.
        if (right != null) {
            rightDrawable = right;
        }
        if (left != null) {
            leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setOnRightDrawableClickListener(OnRightDrawableClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public interface OnRightDrawableClickListener {
        public void onRightDrawableClick();
    }

}
