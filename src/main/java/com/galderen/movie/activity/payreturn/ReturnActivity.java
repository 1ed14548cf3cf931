/*
 * Shows the result of a payment from the query parameters of the data URI that launched this
 * screen, and marks the user as paid on success. Success needs is_success equal to "T" and a
 * trade_status of TRADE_FINISHED or TRADE_SUCCESS. On success it also switches the shared
 * PumpkinGlobal VIP status, logs the action and stores a PAY_OK flag through SPUtils. Both the
 * confirm button and the back key leave by opening GooglePlayActivity, passing the stored H5 pay
 * URL if one exists, and then finishing.
 */
package com.galderen.movie.activity.payreturn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

public class ReturnActivity extends PumpkinBaseActivity {
    private Button confirmButton;

    private TextView titleText;
    private ImageView iconImage;
    private TextView tipText;
    private TextView reminderText;
    private TextView totalFeeText;
    private static final String TAG = ReturnActivity.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrun);
        // Must run before the listener and the result branches below, since both dereference the
        // view fields that initView fills in.
        initView();
        //拿到Data数据参数
        Intent intent  =getIntent();
        String scheme = intent.getScheme();
        String dataString =intent.getDataString();
        Uri uri = intent.getData();
        PkLog.i(TAG, "uri:" + uri);
        // Confirm leaves the same way as the back key: it reopens GooglePlayActivity instead of
        // returning to whatever screen came before.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnActivity.this, GooglePlayActivity.class);
                String payH5Url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
                if (payH5Url != null){
                    intent.putExtra("PAY_H5_URL",payH5Url);
                }
                // With CLEAR_TOP, an existing GooglePlayActivity in the task is brought forward
                // and every activity above it is removed, so no second copy is stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ReturnActivity.this.startActivity(intent);
                ReturnActivity.this.finish();
            }
        });
         // A launch with no data URI cannot carry a result, so it gets the same failure display as
         // the else branch.
         if (uri == null){
             iconImage.setImageResource(R.drawable.pay_error_icon);
             tipText.setText(R.string.pay_failed);
             reminderText.setVisibility(View.GONE);
             totalFeeText.setVisibility(View.GONE);
         }
         else  if ("T".equals(uri.getQueryParameter("is_success")) && ("TRADE_FINISHED".equals(uri.getQueryParameter("trade_status")) || "TRADE_SUCCESS".equals(uri.getQueryParameter("trade_status")))) {
            // Reached only for is_success=T with a finished or successful trade. For example,
            // ?is_success=T&trade_status=TRADE_SUCCESS&total_fee=30 shows ¥30, while is_success=T
            // with any other trade_status shows failure. Because the constants come first in the
            // equals calls, a missing parameter simply fails the test.
            String total_fee = uri.getQueryParameter("total_fee");
            // The old VIP status is kept in tmpVipStatus before being overwritten with 2, so other
            // code can still read the value from before the payment.
            PumpkinGlobal.tmpVipStatus = PumpkinGlobal.getInstance().vipStatus;
            PumpkinGlobal.getInstance().vipStatus = 2;
            iconImage.setImageResource(R.drawable.pay_success_icon);
            tipText.setText(R.string.pay_success);
            reminderText.setText("已完成签约并代扣 dataString=" + dataString);
            totalFeeText.setText("¥" + total_fee);

            reminderText.setVisibility(View.GONE);
            totalFeeText.setVisibility(View.VISIBLE);
            String fromcode = SPUtils.getInstance().getString("PAY_FROM_CODE");

            VCLogGlobal.getInstance().setActionLog("P1",fromcode);

            // Persisted so the paid state outlives this activity and other screens can read it
            // back from SPUtils.
            SPUtils.getInstance().saveBoolean("PAY_OK", true);
        } else {
            iconImage.setImageResource(R.drawable.pay_error_icon);
            tipText.setText(R.string.pay_failed);
            reminderText.setVisibility(View.GONE);
            totalFeeText.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called, so the default finish does not happen. This method navigates exactly
     * like the confirm button and finishes explicitly.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ReturnActivity.this, GooglePlayActivity.class);
        String payH5Url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        if (payH5Url != null){
            intent.putExtra("PAY_H5_URL",payH5Url);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ReturnActivity.this.startActivity(intent);
        ReturnActivity.this.finish();
    }

    /**
     * Binds every view field and sets the fixed title. onCreate depends on it running first.
     */
    private void initView() {
        titleText = findViewById(R.id.top_title_content);
        iconImage = findViewById(R.id.image_icon);
        tipText = findViewById(R.id.txt_tip);
        reminderText = findViewById(R.id.txt_reminder);
        totalFeeText = findViewById(R.id.txt_total_fee);
        confirmButton = findViewById(R.id.btn_confirm);

        titleText.setText(R.string.pay_call_back);
    }
}
