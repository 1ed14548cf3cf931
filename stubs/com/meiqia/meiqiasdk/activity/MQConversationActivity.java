// Stands in for the Meiqia customer-service SDK's chat screen (com.meiqia, not served): there is no chat service here, so it says so.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.galderen.movie.R;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.customer_service_unavailable);
        setContentView(text);
    }
}
