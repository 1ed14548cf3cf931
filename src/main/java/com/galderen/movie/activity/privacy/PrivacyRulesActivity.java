/*
 * Shows the privacy settings screen as a fixed list of seven permission rows supplied by
 * PrivacyRulesAdapter. The activity handles the adapter's two kinds of click. One opens the system
 * permission page through PermissionManagerUtils. The other opens a row's rule document in
 * WebViewActivity. Row positions index straight into ruleUrls, so the adapter's row order and this
 * array's order must stay aligned.
 */
package com.galderen.movie.activity.privacy;

import android.content.Intent;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.activity.privacy.adapter.PrivacyRulesAdapter;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.vcinemalibrary.utils.PermissionManagerUtils;

public class PrivacyRulesActivity extends BaseTitleRecyclerViewActivity {
    private PrivacyRulesAdapter adapter;

    /**
     * One document per adapter row, in the adapter's row order: index 0 belongs to the first row
     * and index 6 to the last.
     */
    private String[] ruleUrls = new String[]{
            "https://pay.videoapp.example/docs/camera_privacy.html",
            "https://pay.videoapp.example/docs/album_privacy.html",
            "https://pay.videoapp.example/docs/call_privacy.html",
            "https://pay.videoapp.example/docs/filestorage_privacy.html",
            "https://pay.videoapp.example/docs/msg_privacy.html",
            "https://pay.videoapp.example/docs/address_privacy.html",
            "https://pay.videoapp.example/docs/phone_privacy.html"
    };

    /**
     * Resolved from the application's resources while the activity is being constructed, so
     * PumpkinApplication.getInstance() must already return a live instance by then.
     */
    private String[] ruleTitles = new String[]{
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.camera_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.album_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.microphone_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.call_phone_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.storage_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.sms_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.location_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_rules_title),

    };

    @Override
    public void initView() {
        super.initView();
        setTitle("隐私设置");
        setTitleBackgroundColor(R.color.white);
        // The list comes from fixed arrays rather than a fetch, so pull-to-refresh and load-more
        // both stay off.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(false);
    }


    @Override
    public void initData() {
        super.initData();
        adapter = new PrivacyRulesAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnPrivacyRulesItemClickListener(new PrivacyRulesAdapter.OnPrivacyRulesItemClickListener() {
            @Override
            public void onSetting() {
                PermissionManagerUtils.jumpPermissionManagerPage(PrivacyRulesActivity.this);
            }

            @Override
            public void onRules(int position) {
                // position comes from the adapter's bound row, 0 to 6, matching the seven entries
                // in ruleUrls; the document's address is passed under the "WEB_H5" extra.
                startActivity(new Intent(PrivacyRulesActivity.this, WebViewActivity.class)
                        .putExtra("WEB_H5", ruleUrls[position]));
            }
        });
    }
}
