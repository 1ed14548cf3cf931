/*
 * Spreads system-bar insets over the main screen. The root view takes the top and side insets as
 * padding. Below API level 35, the bottom inset goes to the bottom navigation's padding, and the
 * navigation view's own inset handling is replaced by a pass-through listener. The insets passed
 * on to children have their top set to 0.
 */
package com.galderen.movie.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.galderen.movie.databinding.ActivityMainBinding;

public class WindowInsetsListener implements OnApplyWindowInsetsListener {

    public final MainActivity activity;

    public WindowInsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
        // The top, left and right system bar insets become padding on the view from rootView. Its
        // bottom padding is forced to 0.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        int top = insets.top;
        int bottom = insets.bottom;
        MainActivity.rootView(activity).setPadding(insets.left, top, insets.right, 0);
        // The pass-through listener is set again on every dispatch, replacing the one from the
        // previous pass.
        if (Build.VERSION.SDK_INT < 35) {
            // 底部导航栏不再自行处理窗口边距
            ViewCompat.setOnApplyWindowInsetsListener(((ActivityMainBinding) activity.binding).navView,
                    new OnApplyWindowInsetsListener() {
                @Override
                @NonNull
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat compat) {
                    return compat;
                }
            });
            // Padding is changed only when it differs. For example, a bottom inset of 48 px makes
            // the bottom padding 48 while the other three sides keep their current padding.
            if (((ActivityMainBinding) activity.binding).navView.getPaddingBottom() != bottom) {
                ViewBinding viewBinding;
                ViewBinding binding = viewBinding = activity.binding;
                ((ActivityMainBinding) viewBinding).navView
                        .setPadding(((ActivityMainBinding) binding).navView.getPaddingLeft(),
                        ((ActivityMainBinding) activity.binding).navView.getPaddingTop(),
                        ((ActivityMainBinding) activity.binding).navView.getPaddingRight(), bottom);
            }
        }
        // The dispatched insets keep the left, right and bottom values but carry a top of 0,
        // because the root view has already padded the top.
        return new WindowInsetsCompat.Builder(windowInsets)
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(insets.left, 0, insets.right, insets.bottom))
                .build();
    }
}
