/*
 * Collects user feedback as a whole-star rating, selected preset tags and free text, and submits
 * it to the server. Tag clicks maintain selectedLabels as a pipe-terminated list, and the rating
 * listener maintains satisfaction. The submit click joins the tags and the Base64-encoded text
 * into one content string. Submission needs content or a non-zero rating, and it is limited to
 * four successful submissions per hour window. That limit is tracked in two persisted values,
 * feedbackcount and feedbacktime, which the submit click and the success callback update together.
 */
package com.galderen.movie.activity.setting;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.entity.FeedBack;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.MyRatingBar;
import com.galderen.movie.view.taggroup.TagGroup;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class FeedBackActivity extends PumpkinBaseActivity implements View.OnClickListener{

    ImageView leftButton;
    TextView titleText;
    TextView submitButton;
    EditText feedbackInput;
    ScrollView contentScroll;
    MyRatingBar ratingBar;
    TagGroup tagGroup;
    private String selectedLabels;
    private int iconHeight;
    private final String logTag=FeedBackActivity.class.getName();
    /**
     * Whole-star rating, where 0 means no star has been chosen.
     */
    private int  satisfaction = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        iconHeight = BitmapFactory.decodeResource(getResources(), R.drawable.ratingbar_pre_icon).getHeight();
        findContentLayout();
        requestStoragePermission();
    }

    private void findContentLayout() {
        leftButton= (ImageView) findViewById(R.id.left_button);
        titleText=(TextView)findViewById(R.id.top_title_content);
        titleText.setTextColor(Color.parseColor(("#000000")));
        submitButton=(TextView) findViewById(R.id.tv_submit);
        feedbackInput=(EditText) findViewById(R.id.et_feedback);
        contentScroll=(ScrollView)findViewById(R.id.sv_content);
        ratingBar=(MyRatingBar)findViewById(R.id.rb);
        tagGroup=(TagGroup)findViewById(R.id.tagGroup);
        leftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void requestStoragePermission() {
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.i_need_feedback);
        feedbackInput.clearFocus();
        hideSoftInput(feedbackInput);
        //实现EditText在ScrollView中滑动的功能
        feedbackInput.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input scrolls the page to the bottom. Returning false lets the
                // EditText still handle the touch for focus and cursor placement.
                contentScroll.fullScroll(ScrollView.FOCUS_DOWN);
                return false;
            }
        });


        ratingBar.setClickable(true);
        ratingBar.setStar(0.0f);
        ratingBar.setStepSize(MyRatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float ratingCount) {
                PkLog.d("RatingBar", "RatingBar" + "-Count=" + ratingCount);
                // Full step size yields whole numbers, so the cast keeps the star count; for
                // example, 3.0 becomes 3.
                satisfaction = (int)ratingCount;
            }
        });

        String[] lables = getResources().getStringArray(R.array.feedback_lables);
        tagGroup.setTags(lables);
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag,boolean isDeleteAction) {
                // When the flag is true, the tag is appended with a trailing "|", so "Lag" then
                // "Crash" gives "Lag|Crash|". When it is false, the "tag|" segment is removed, and
                // a value with no "|" is reset to empty.
                if(isDeleteAction){
                    if(selectedLabels!=null && !"".equals(selectedLabels)){
                        selectedLabels=selectedLabels+tag.toString()+"|";
                    }else{
                        selectedLabels=tag.toString()+"|";
                    }

                }else{
                    if( selectedLabels!=null && selectedLabels.toString().contains("|")) {
                        selectedLabels = selectedLabels.replace(tag + "|", "");
                    }else{
                        selectedLabels = "";
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v){
        hideSoftInput(v);
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_submit:
                showProgressDialog(this);
               try {

               String content = selectedLabels;
               // Tags plus text give the tag list followed directly by the Base64 text, for
               // example "Lag|" plus the encoded text. Tags alone drop the final "|", so
               // "Lag|Crash|" becomes "Lag|Crash". Text alone gives just the Base64 text, and with
               // neither, content stays null or empty.
               if(selectedLabels!=null && !"".equals(selectedLabels)) {
                   if(feedbackInput.getText().toString().trim()!=null && feedbackInput.getText().toString().trim().length()>0) {

                       String  text = Base64.encodeToString(feedbackInput.getText().toString().trim().getBytes(), Base64.DEFAULT);
                       content=selectedLabels+text;
                   }else{
                       if(selectedLabels.contains("|"))
                        content=selectedLabels.substring(0, selectedLabels.toString().lastIndexOf("|"));
                   }
               }else {
                   if(feedbackInput.getText().toString().trim()!=null && feedbackInput.getText().toString().trim().length()>0) {
                       String  text = Base64.encodeToString(feedbackInput.getText().toString().trim().getBytes(), Base64.DEFAULT);
                       content=text;
                   }
               }
               // A rating with no tags or text is still submitted, with content left null or
               // empty.
               if( (content!=null && !"".equals(content))||(satisfaction!=0) ) {
                   int feedbackcount = SPUtils.getInstance().getInt("feedbackcount");
                   long feedbacktime = SPUtils.getInstance().getLong("feedbacktime");
                   long currenttime = System.currentTimeMillis();
                   // Four or more successes within an hour of feedbacktime block this submit, and
                   // the screen closes without sending. Once the hour has passed, the count is
                   // reset here and the next success stamps a new feedbacktime, so each window is
                   // fixed from the first success in it rather than sliding. For example,
                   // successes at minutes 0, 10, 20 and 30 block every attempt before minute 60.
                   if (feedbackcount >= 4 && (currenttime - feedbacktime) <= 60 * 60 * 1000) {
                       ToastUtil.cancelToast();
                       ToastUtil.showToast(R.string.submit_too_freq, 2000);
                       selectedLabels = "";
                       finish();
                       break;
                   } else if ((currenttime - feedbacktime) > 60 * 60 * 1000) {
                       SPUtils.getInstance().saveInt("feedbackcount", 0);
                   }
                   FeedBack feedBack = new FeedBack();
                   feedBack.user_id = UserInfoGlobal.getInstance().getUserId();
                   feedBack.phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                   feedBack.content = content;
                   feedBack.remark = content;
                   feedBack.satisfaction = satisfaction;
                   submitFeedback(feedBack);
               }else{
                   dismissProgressDialog();
                   ToastUtil.cancelToast();
                   ToastUtil.showToast(R.string.submit_empty, 2000);
               }
                }catch(Exception e){
                   // Any exception while building or sending is only printed, and the screen stays
                   // open.
                   e.printStackTrace();
               }
                break;
            default:
                break;
        }
    }
    private void submitFeedback(final FeedBack feedBack) {
        RequestManager.add_feedback(feedBack, new ObserverCallback<ResponseEntity>() {
            @Override
            public void onSuccess(ResponseEntity entity) {
                onFeedbackSuccess(entity);
            }
            // The first success in a window (count 0) records the window's start time. The count
            // is then incremented toward the limit, and the screen closes.
            public void onFeedbackSuccess(ResponseEntity entity) {

                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.feedback_submit_successd, 2000);
                selectedLabels = "";
                int feedbackcount = SPUtils.getInstance().getInt("feedbackcount");
                if (feedbackcount == 0) {
                    SPUtils.getInstance().saveLong("feedbacktime", System.currentTimeMillis());
                }

                feedbackcount++;
                SPUtils.getInstance().saveInt("feedbackcount", feedbackcount);
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onFailed(String msg) {
                // On failure the count is left unchanged and the screen stays open, so the user
                // can submit again.
                dismissProgressDialog();
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.submit_fail, 2000);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        VCLogGlobal.getInstance().setActionLog("W0");
        super.onDestroy();
    }
}
