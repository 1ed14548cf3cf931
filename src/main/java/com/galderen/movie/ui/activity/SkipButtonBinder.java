/*
 * Runs when the splash countdown is subscribed. It wires the skip button to cancel the countdown,
 * open MainActivity and close the splash, then makes the button visible.
 */
package com.galderen.movie.ui.activity;

import android.content.Intent;
import android.view.View;

import com.galderen.movie.databinding.ActivitySplashBinding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SkipButtonBinder implements Consumer<Disposable> {
    public final SplashActivity activity;

    public SkipButtonBinder(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        ((ActivitySplashBinding) SplashActivity.binding(activity)).skipAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopCountdown runs before MainActivity starts, and finishing afterwards removes
                // the splash from the back stack.
                SplashActivity.stopCountdown(activity);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
        ((ActivitySplashBinding) activity.binding).skipAdButton.setVisibility(View.VISIBLE);
    }
}
