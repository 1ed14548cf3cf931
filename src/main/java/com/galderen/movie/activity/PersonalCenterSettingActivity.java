/*
 * Lets the user turn three settings, collection, history and like, on or off with checkboxes that
 * mirror the server. initData loads the current statuses once and sets the boxes. Every later
 * change of a box's checked state goes through onCheckedChanged, which sends status 1 for checked
 * or 2 for unchecked through updateSetting. A failed update puts the box back without sending
 * another request. The three status fields hold the values from the last load and only decide
 * whether checking a box also writes an action log.
 */
package com.galderen.movie.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleActivity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.bean.GetSettingStatus;
import com.galderen.movie.user.bean.SetSettingStatus;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class PersonalCenterSettingActivity extends BaseTitleActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox collectCheckBox;
    CheckBox historyCheckBox;
    CheckBox likeCheckBox;
    /**
     * Last loaded server status; stays 0 until the settings load succeeds and is not changed by
     * later toggles.
     */
    private int collectionStatus = 0;
    private int historyStatus = 0;
    private int likeStatus = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_setting;
    }

    @Override
    public void initView() {
        setTitle(R.string.personal_setting);
        setTitleBackgroundColor(R.color.white);

        collectCheckBox = (CheckBox) findViewById(R.id.cb_is_show_collect);
        historyCheckBox = (CheckBox) findViewById(R.id.cb_is_show_history);
        likeCheckBox = (CheckBox) findViewById(R.id.cb_is_show_like);

        collectCheckBox.setOnCheckedChangeListener(this);
        historyCheckBox.setOnCheckedChangeListener(this);
        likeCheckBox.setOnCheckedChangeListener(this);

        collectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
        findContentLayout();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (isChecked) {
            switch (id) {
                case R.id.cb_is_show_collect:
                    updateSetting("collection", 1);

                    // GS1 is logged only while the stored status is 0, meaning no load has
                    // succeeded or the server reported 0; a loaded 1 or 2 skips the log.
                    if (collectionStatus == 0) {
                        VCLogGlobal.getInstance().setActionLog("GS1");//统计
                    }

                    break;
                case R.id.cb_is_show_history:
                    updateSetting("history", 1);
                    if (historyStatus == 0) {
                        VCLogGlobal.getInstance().setActionLog("GS2");//统计
                    }
                    break;
                case R.id.cb_is_show_like:
                    updateSetting("like", 1);
                    if (likeStatus == 0) {
                        VCLogGlobal.getInstance().setActionLog("GS3");//统计
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (id) {
                case R.id.cb_is_show_collect:
                    // Unchecking sends 2, not 0, and writes no action log.
                    updateSetting("collection", 2);

                    break;
                case R.id.cb_is_show_history:
                    updateSetting("history", 2);
                    break;
                case R.id.cb_is_show_like:
                    updateSetting("like", 2);
                    break;
                default:
                    break;
            }
        }
    }

    private void findContentLayout() {
        // A failed load is silent: the boxes keep their layout state and the three statuses stay
        // 0.
        RequestManager.get_user_setting(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleSettingStatus((GetSettingStatus) baseEntity);
            }

            @Override
            public void onFailed(String message) {
            }

            private void handleSettingStatus(GetSettingStatus getSettingStatus) {

                // The statuses are stored before the setChecked calls because a box that flips to
                // checked fires onCheckedChanged, which sends an update and reads these fields;
                // with a loaded value of 1, no GS log is written for the load itself.
                collectionStatus = getSettingStatus.getContent().getCollection_status();
                historyStatus = getSettingStatus.getContent().getHistory_status();
                likeStatus = getSettingStatus.getContent().getLike_status();

                // Only a status of 1 checks a box; 2 and any other value leave it unchecked.
                collectCheckBox.setChecked(getSettingStatus.getContent().getCollection_status() == 1);
                historyCheckBox.setChecked(getSettingStatus.getContent().getHistory_status() == 1);
                likeCheckBox.setChecked(getSettingStatus.getContent().getLike_status() == 1);


            }
        });
    }

    /**
     * The response is ignored. When the request fails, the checkbox is reverted without sending
     * another update and the failure message is shown.
     */
    private void updateSetting(final String type, final int status) {
        // The user id is read from UserInfoGlobal at call time; type names the setting, and status
        // is 1 or 2 as chosen in onCheckedChanged.
        RequestManager.add_or_remove_user_setting(UserInfoGlobal.getInstance().getUserId(),
                type, status, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleUpdateResult((SetSettingStatus) baseEntity);
            }

            @Override
            public void onFailed(String message) {
                // Maps type back to its box; any type other than collection or history falls
                // through to likeCheckBox.
                CheckBox box = "collection".equals(type) ? collectCheckBox
                        : "history".equals(type) ? historyCheckBox : likeCheckBox;
                // The listener is detached because the revert would otherwise fire
                // onCheckedChanged; status != 1 restores the prior state, so a failed 1 unchecks
                // the box and a failed 2 checks it again.
                box.setOnCheckedChangeListener(null);
                box.setChecked(status != 1);
                box.setOnCheckedChangeListener(PersonalCenterSettingActivity.this);
                Toast.makeText(PersonalCenterSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            private void handleUpdateResult(SetSettingStatus setSettingStatus) {
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
