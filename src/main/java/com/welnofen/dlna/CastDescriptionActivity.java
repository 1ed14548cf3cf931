package com.welnofen.dlna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnofen.R;

/**
 * Help page for DLNA casting, opened from the help button of the device picker. The system back
 * key closes it.
 */
public class CastDescriptionActivity extends AppCompatActivity {

    /**
     * Starts the page. A context that is not an activity gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CastDescriptionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_description);
    }
}
