package com.galderen.movie.ui.activity;

import com.galderen.movie.databinding.ActivitySplashBinding;

import java.util.Locale;

import io.reactivex.functions.Consumer;

public class SkipCountConsumer implements Consumer<Integer> {
    public final SplashActivity activity;

    public SkipCountConsumer(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void accept(Integer integer) throws Exception {
        // Each received value goes to setSkipCount first and is then shown on the skip button as
        // "跳过 n".
        SplashActivity.setSkipCount(activity, integer);
        ((ActivitySplashBinding) activity.binding).skipAdButton.setText(String.format(Locale.getDefault(), "跳过 %d", integer));
    }
}
