/*
 * Shows the disclaimer layout under a toolbar with the up button enabled; it loads no data, so
 * `initData` is empty.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.databinding.ActivityDisclaimerBinding;

public class DisclaimerActivity extends BaseAppActivity<ActivityDisclaimerBinding> {
    public static void start(Context context) {
        Intent starter = new Intent(context, DisclaimerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast needs the layout's toolbar id to hold an androidx Toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {

    }
}
