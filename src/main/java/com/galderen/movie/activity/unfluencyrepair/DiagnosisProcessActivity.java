package com.galderen.movie.activity.unfluencyrepair;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinNoSwipBaseActivity;
import com.galderen.movie.entity.diagnosisinfo.UploadDiagnosisResult;
import com.galderen.movie.netdiagnosis.DiagnosisPlayInfo;
import com.galderen.movie.netdiagnosis.GetDnsInfo;
import com.galderen.movie.netdiagnosis.GetEnvInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * The network diagnosis of the play repair (PlayRepairActivity hands on playUrl, definition and
 * FROM_PAGE_CODE): it shows the device and network details, resolves the API host, then reports
 * the result to the server, whose answer names the address a test play would use.
 */
public class DiagnosisProcessActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {
    private TextView reportText;
    private GetEnvInfo.DevInfo devInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_process);
        ImageView leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.top_title_content)).setText(R.string.play_repair_title);
        reportText = (TextView) findViewById(R.id.diagnosis_report);
        devInfo = new GetEnvInfo().getDevInfo(this);
        reportText.setText(devInfo.toString());
        new GetDnsInfo().parseDns(this, Uri.parse(Network.getAppBaseUrl()).getHost(), new GetDnsInfo.DnsDomainParseLisener() {
            @Override
            public void parseResult(GetDnsInfo.DnsInfo dnsInfo) {
                if (dnsInfo != null) {
                    reportText.append(dnsInfo.toString());
                }
                upload();
            }
        });
    }

    private void upload() {
        UploadDiagnosisResult result = new UploadDiagnosisResult();
        result.setUserID(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
        result.setUserPhone(UserInfoGlobal.getInstance().getPhone());
        result.setEnvInfo(devInfo.getDevBrand(), devInfo.getDevModel(), devInfo.getDevSystemVersion(), devInfo.getDeviceID());
        result.setPlayInfo("", getIntent().getStringExtra("definition"));
        RequestManager.network_analysis_info(result, new ObserverCallback<DiagnosisPlayInfo>() {
            @Override
            public void onSuccess(DiagnosisPlayInfo info) {
                String playUrl = getIntent().getStringExtra("playUrl");
                if (info != null && info.content != null) {
                    playUrl = info.content.play_url;
                }
                reportText.append(getString(R.string.diagnosis_done, String.valueOf(playUrl)));
            }

            @Override
            public void onFailed(String errorMessage) {
                reportText.append(getString(R.string.diagnosis_failed, String.valueOf(errorMessage)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }
}
