package com.galderen.vcinemalibrary.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the older version's activities. It counts the started activities of the process, so
 * that isBackground tells a screen that the app came back from the background.
 */
public class RootActivity extends AppCompatActivity {
    private static int startedCount;
    /**
     * Set when the last started activity stops (the app went to the background); whoever reacts to
     * the return clears it.
     */
    protected static boolean isBackground;

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        if (startedCount <= 0) {
            startedCount = 0;
            isBackground = true;
        }
    }
}
