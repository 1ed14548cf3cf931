package com.galderen.movie.activity.upgradeprogress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.download.DownloadAppService;
import com.galderen.vcinemalibrary.base.BaseActivity;

/**
 * Progress of a forced update's download. DownloadAppService opens it (in a new task) when the
 * update is forced and broadcasts UPDATEPROGRESS with the percentage in "progress"; the
 * installation that follows closes every screen.
 */
public class ProgressDialogActivity extends BaseActivity {
    private ProgressBar progressBar;
    private TextView progressText;

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showProgress(intent.getIntExtra("progress", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_progress);
        progressBar = (ProgressBar) findViewById(R.id.upgrade_progress_bar);
        progressText = (TextView) findViewById(R.id.upgrade_progress_text);
        showProgress(0);
        registerReceiver(progressReceiver, new IntentFilter(DownloadAppService.UPDATEPROGRESS));
    }

    private void showProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(getString(R.string.upgrade_progress, progress));
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
