/*
 * Lets a user report a comment. onCreate reads the comment id, user name and report type from the
 * launching intent and looks up the views. It then attaches listeners: a radio-group listener
 * stores the chosen category in selectedContent, and the submit listener reads that field when
 * tapped, builds a GetReportBody and hands it to the presenter. The presenter answers through
 * getReportSuccess or onFailed, which show a toast and usually close the screen.
 */
package com.galderen.movie.activity.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.report.presenter.IReportPresenter;
import com.galderen.movie.activity.report.presenter.ReportPresenterImpl;
import com.galderen.movie.activity.report.view.IReportView;
import com.galderen.movie.entity.report.GetReportBody;
import com.galderen.movie.entity.report.GetReportBodyEntity;
import com.galderen.movie.entity.report.ReportResult;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends PumpkinBaseActivity implements IReportView{

    private ImageView leftButton;
    private TextView topTitle;
    private TextView reportTitle;
    private RadioGroup reportGroup;
    private TextView reportButton;
    private EditText contentEdit;
    private String commentId;
    private String userName;
    private int reportType;
    private IReportPresenter presenter;
    private String selectedContent;
    /**
     * Sent as inform_type. The same list instance is reused on every submit, so it must be cleared
     * before each request is built.
     */
    private List<String> informTypes = new ArrayList<>();
    /**
     * Category labels sent as the selected text, filled in onCreate.
     */
    private String reportOptions[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // The order here must match the radio ids in the switch below: index 0 belongs to
        // report_content_one, through index 5 for report_content_six.
        reportOptions = new String[]{"色情低俗", "政治敏感", "违法有害", "广告骚扰", "诈骗", "其他问题"};
        presenter = new ReportPresenterImpl(this);
        // commentId and userName stay null if the extras are missing, and reportType falls back to
        // 0.
        commentId = getIntent().getStringExtra("COMMENT_REPORT_ID");
        userName = getIntent().getStringExtra("COMMENT_REPORT_USER_NAME");
        reportType = getIntent().getIntExtra("COMMENT_REPORT_TYPE", 0);
        // Must run before the next call, because that call attaches listeners to the views looked
        // up here.
        findContentLayout();
        requestStoragePermission();
    }

    private void findContentLayout() {
        leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setVisibility(View.VISIBLE);
        topTitle = (TextView) findViewById(R.id.top_title_content);
        topTitle.setText(R.string.report_title);
        reportTitle = (TextView) findViewById(R.id.report_title);
        // The reported user's name is formatted into the tip string resource.
        reportTitle.setText(getResources().getString(R.string.title_report_tip, userName));
        reportGroup = (RadioGroup) findViewById(R.id.layout_report_rg);
        contentEdit = (EditText) findViewById(R.id.report_edit_content);
        reportButton = (TextView) findViewById(R.id.report_btn);
    }

    @Override
    public void onFailed(String message) {
        // The message is ignored: every failure shows the same toast and closes the screen, so any
        // typed text is lost.
        ToastUtil.showToast(R.string.report_fail, 2000);
        finish();
    }

    @Override
    public void getReportSuccess(ReportResult result) {
        // A null result or a null content field is treated as a failure, but unlike onFailed the
        // screen stays open so the user can submit again.
        if (result == null || result.content == null) {
            ToastUtil.showToast(R.string.report_fail, 2000);
            return;
        }
        ToastUtil.showToast(R.string.report_success, 2000);
        finish();
    }

    private void requestStoragePermission() {
        // Despite the method's name, this only wires the submit, back and category-selection
        // listeners.
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps rejected by the fast-click guard do nothing at all, not even a toast.
                if (NoFastClickUtils.noFastClick()) {
                    // The connection is checked before any validation, so an offline user sees
                    // only the network toast.
                    if (!NetworkUtil.isConnectNetwork(ReportActivity.this)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        return;
                    }
                    // Rebuilds the list on every submit tap, holding only the current selection
                    // and staying empty when nothing is picked.
                    informTypes.clear();
                    if (!TextUtils.isEmpty(selectedContent)) {
                        informTypes.add(selectedContent);
                    }
                    // A report needs either a category or non-blank text. For example, no category
                    // and "   " trims to length 0 and shows the prompt toast, while no category
                    // and "spam" is sent with an empty inform_type.
                    if ((TextUtils.isEmpty(selectedContent) || informTypes == null || informTypes.size() == 0)
                            && contentEdit.getText().toString().trim().length() == 0) {
                        ToastUtil.showToast(R.string.report_content, 2000);
                        return;
                    }
                    GetReportBody collectionBody = new GetReportBody();
                    GetReportBodyEntity contentBody = new GetReportBodyEntity();
                    contentBody.user_id = UserInfoGlobal.getInstance().getUserId();
                    contentBody.inform_type = informTypes;
                    // Unlike the check above, the text is sent untrimmed.
                    contentBody.infrom_content = contentEdit.getText().toString();
                    collectionBody.inform_contents = contentBody;
                    collectionBody._id = commentId;
                    collectionBody.type = reportType;
                    // The outcome comes back asynchronously through getReportSuccess or onFailed
                    // on this activity.
                    presenter.getReport(collectionBody);
                }
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without sending anything.
                finish();
            }
        });
        reportGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id outside these six cases leaves selectedContent unchanged.
                switch (i) {
                    case R.id.report_content_one:
                        selectedContent = reportOptions[0];
                        break;
                    case R.id.report_content_two:
                        selectedContent = reportOptions[1];
                        break;
                    case R.id.report_content_three:
                        selectedContent = reportOptions[2];
                        break;
                    case R.id.report_content_four:
                        selectedContent = reportOptions[3];
                        break;
                    case R.id.report_content_five:
                        selectedContent = reportOptions[4];
                        break;
                    case R.id.report_content_six:
                        selectedContent = reportOptions[5];
                        break;
                }
            }
        });
    }
}
