/*
 * Shows the start screen for stutter repair. onCreate first copies the play URL, definition and
 * source page code from the launching intent into fields, then wires the start button, back icon,
 * title and content panel. Pressing start logs action ND7, checks the network, and passes the
 * three stored values on to DiagnosisProcessActivity before closing this screen. The back icon
 * logs ND8 and closes the screen.
 */
package com.galderen.movie.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.unfluencyrepair.DiagnosisProcessActivity;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

/**
 * 卡顿检修首页
 */


public class PlayRepairActivity extends PumpkinBaseActivity implements View.OnClickListener {

    private static final String TAG = PlayRepairActivity.class.getName();

    private Button startButton;
    private ImageView leftButton;
    private TextView titleText;
    private RelativeLayout repairContent;

    private String playUrl;
    private String definition;
    private String fromPageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_repair);
        // Reads the extras before any click handler can forward them; an absent extra leaves its
        // field null, and that null is put into the next intent as is.
        findContentLayout();
        // Binds views and their listeners, which needs the layout set just above; without it
        // findViewById has nothing to search and the calls on the views fail.
        requestStoragePermission();

    }

    private void findContentLayout() {
        Intent intent = getIntent();
        playUrl = intent.getStringExtra("playUrl");
        definition = intent.getStringExtra("definition");
        fromPageCode = intent.getStringExtra("FROM_PAGE_CODE");
    }

    private void requestStoragePermission() {

        //开始测试按钮
        startButton = (Button) findViewById(R.id.btn_play_repair_start);
        startButton.setOnClickListener(this);

        //顶部左边图标
        leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        //顶部标题
        titleText = (TextView) findViewById(R.id.top_title_content);
        titleText.setText(R.string.play_repair_title);

        repairContent = (RelativeLayout) findViewById(R.id.repair_content);
        repairContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_repair_start:
                //卡顿检修-ND7-开始测试
                VCLogGlobal.getInstance().setActionLog("ND7");
                // With no network the screen stays open and shows a 2000 ms toast, but the ND7 log
                // above has already been recorded.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }

                Intent intentStart = new Intent(this, DiagnosisProcessActivity.class);
                intentStart.putExtra("playUrl", playUrl);
                intentStart.putExtra("definition", definition);
                intentStart.putExtra("FROM_PAGE_CODE", fromPageCode);
                startActivity(intentStart);
                // Closes this screen after starting the diagnosis, so going back from the
                // diagnosis does not return here.
                finish();

                break;
            case R.id.left_button:
                //卡顿检修-ND8-返回按钮
                VCLogGlobal.getInstance().setActionLog("ND8");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
