/*
 * Records whether the Home key was pressed while this activity was in the foreground, using
 * HomeKeyWatcher. Watching starts in onCreate and again in onRestart, and stops in onStop.
 * Subclasses read the flag through isHomeKeyPressed.
 */
package com.galderen.movie.activity.base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.galderen.vcinemalibrary.base.HomeKeyWatcher;

/**
 * 兼容V7包下的activity可监听Home键事件的基类
 *
 */
public class CompatHomeKeyActivity extends AppCompatActivity {
    private HomeKeyWatcher homeKeyWatcher;
    private boolean homeKeyPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                homeKeyPressed = true;
            }
        });
        // Cleared only after the listener is set, so each new instance starts out unpressed.
        homeKeyPressed = false;
        homeKeyWatcher.startWatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeKeyWatcher.stopWatch();
    }

    @Override
    protected void onRestart() {
        homeKeyWatcher.startWatch();
        // Cleared on restart, so a press from before the activity was stopped is not reported
        // again.
        homeKeyPressed = false;
        super.onRestart();
    }

    protected boolean isHomeKeyPressed() {
        return homeKeyPressed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
