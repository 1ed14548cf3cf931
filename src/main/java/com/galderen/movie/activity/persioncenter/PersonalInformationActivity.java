/*
 * Lets the signed-in user edit their profile: avatar, nickname, gender and birthday, with phone
 * number and city shown read-only. findContentLayout fills the views from the user info held by
 * LoginUserManager. Each edit sets one of four change flags and posts MSG_SAVE_ENABLE or
 * MSG_SAVE_DISABLE to UiHandler, which recolors the save text. Saving posts MSG_SAVE_INFO, which
 * asks the presenter to upload the avatar and/or the profile fields; the presenter answers through
 * the PersonalInformationView callbacks, which clear flags and post MSG_UPDATE_SUCCESS or
 * MSG_UPDATE_FAILED. A new avatar goes from camera or album through CropImageActivity and
 * UtilMethod.compressImage to MSG_COMPRESS_DONE, which stores the file for upload.
 */
package com.galderen.movie.activity.persioncenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.croping.CropImageActivity;
import com.common.view.library.croping.UtilMethod;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.persioncenter.presenter.PersonalInformationPresenter;
import com.galderen.movie.activity.persioncenter.presenter.PersonalInformationPresenterImpl;
import com.galderen.movie.activity.persioncenter.view.PersonalInformationView;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.ChoiceDialog;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description :  个人信息Activity类 包括更换用户头像，更改昵称，性别，出生日期，用户电话号码不能更改，用户所在地区
 */
public class PersonalInformationActivity extends PumpkinBaseActivity implements View.OnClickListener, PersonalInformationView {
    /**
     * The same object as this; used as the Context for crop intents, dp conversion and
     * runOnUiThread.
     */
    private PersonalInformationActivity activity;
    //Title back button
    private ImageView leftButton;
    //Title textView
    private TextView titleText;
    //Title save info button
    private TextView saveText;
    //更改头像布局
    private RelativeLayout headLayout;
    //用户头像
    private ImageView headImage;
    //昵称
    private EditText nicknameEdit;
    //用户性别
    private TextView genderText;
    //用户出生日期
    private TextView birthdayText;
    //用户所在城市
    private TextView locationText;
    //用户注册手机号
    private TextView phoneText;
    //拍照
    private static final int REQUEST_CAMERA = 41001;
    //相册
    private static final int REQUEST_ALBUM = 41002;
    //裁剪
    private static final int REQUEST_CROP = 41003;
    //保存用户信息
    private static final int MSG_SAVE_INFO = 41004;
    //修改信息时，保存字体显示可用状态
    private static final int MSG_SAVE_ENABLE = 41005;
    //修改信息时，保存字体显示禁用状态
    private static final int MSG_SAVE_DISABLE = 41006;
    //上传用户信息或头像成功
    private static final int MSG_UPDATE_SUCCESS = 41007;
    //上传用户信息和头像失败
    private static final int MSG_UPDATE_FAILED = 41008;
    //修改头像后,更新头像到更改头像布局
    private static final int MSG_COMPRESS_DONE = 41009;
    //获取小米相机应用系统目录
    private static final String DCIM_DIR = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;
    /**
     * Created in a field initializer while the activity is built on the main thread, so every
     * message it handles runs on the main thread and may touch views directly.
     */
    private UiHandler handler = new UiHandler(this);
    /**
     * Set in onCreate; the avatar click and requestStoragePermission both request permissions
     * through it.
     */
    private RxPermissions permissions;
    /**
     * Snapshot of the logged-in user taken in findContentLayout; every change check compares the
     * edited values against its fields, and MSG_UPDATE_SUCCESS writes the saved values back into
     * it before storing it again.
     */
    private UserInfo userInfo;
    /**
     * Built in onCreate with this activity as its view; its results return through
     * UpdatePersonalInformation, UpdatePersonalHeadImage and the two failure callbacks.
     */
    private PersonalInformationPresenter presenter;
    /**
     * Used only in showCompressedHead, where it is cleared and given a single "content" entry each
     * time, so its loop body runs exactly once per compressed image.
     */
    private Map<String, String> pendingValues = new HashMap<String, String>(); // 未上传的数据的标题和内容
    /**
     * The compressed avatar file set by showCompressedHead; MSG_SAVE_INFO uploads it as multipart
     * data while headChanged is true, and MSG_UPDATE_SUCCESS uses it being non-null to tell that
     * an avatar was uploaded.
     */
    private File photoFile = null;
    /**
     * Path string of photoFile; after the avatar upload succeeds it is loaded into headImage and
     * copied into userInfo.user_photo.
     */
    private String selectedImagePath; //选择的图片path
    //是不是修改了用户头像
    private boolean headChanged = false;
    //是不是修改了用户昵称
    private boolean nicknameChanged = false;
    //是不是修改了用户性别
    private boolean genderChanged = false;
    //是不是修改了用户生日
    private boolean birthdayChanged = false;
    //用户照相对应的图片
    private Uri photoUri;
    /**
     * Absolute path of the camera output file, read by UtilMethod.readPictureDegree so the crop
     * screen can be told how far to rotate the photo.
     */
    private String photoPath;
    //用户上次上传头像的url
    private String lastHeadUrl;
    //用户性别信息提交给服务器
    private String gender = "";
    private String placeholderUrl;

    /**
     * Non-static inner handler, so it reads the activity's fields directly; the weak reference is
     * only used to drop every message once the activity is gone or finishing, so late presenter
     * results or compression output do not act on a closing screen.
     */
    private class UiHandler extends Handler {
        private WeakReference<PersonalInformationActivity> activityRef;

        UiHandler(PersonalInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PersonalInformationActivity ca = activityRef.get();
            if (ca == null || ca.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SAVE_INFO:
                    // Removing queued messages with the same what collapses repeated taps: if the
                    // save text is tapped three times quickly, the first message runs and the two
                    // still queued are discarded.
                    handler.removeMessages(MSG_SAVE_INFO);
                    if (NetworkUtil.isNetworkAvailable(PersonalInformationActivity.this)) {
                        PkLog.d("person info", "UPLOAD_PERSONAL_DATA is here");
                        // The nickname must be non-empty after trimming and must not equal the
                        // nick_reminder placeholder that findContentLayout shows when the user has
                        // none; either case shows a toast and sends nothing.
                        if (nicknameEdit.getText() == null || "".equals(nicknameEdit.getText().toString().trim())) {
                            ToastUtil.showToast(R.string.nick_reminder_is_null, 2000);
                            return;
                        } else if (nicknameEdit.getText().toString().trim().equals(ca.getResources().getString(R.string.nick_reminder))) {
                            ToastUtil.showToast(R.string.nick_is_no_change, 2000);
                            return;
                        }
                        // The avatar is uploaded first, as a multipart body built from the
                        // compressed file; the progress dialog is shown here so the profile branch
                        // below does not show it a second time.
                        if (headChanged && photoFile != null) {
                            showProgressDialog(PersonalInformationActivity.this);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                            presenter.UpdatePersonalHeadImage(requestFile);
                        }
                        PkLog.i("9999", "birthdayChange:" + birthdayChanged);
                        // The profile request goes out only when a text field changed; if the
                        // avatar was also changed, both requests are in flight under the one
                        // dialog shown above.
                        if (nicknameChanged || genderChanged || birthdayChanged) {
                            if (!headChanged) {
                                showProgressDialog(PersonalInformationActivity.this);
                            }
                            String nickname = nicknameEdit.getText().toString().trim();
                            try {
                                // Starts from the stored user object, overwrites nickname, gender
                                // and birthday with the screen values and sends it; any exception
                                // while doing so is reported through ExceptionErrorCollectManager
                                // instead of crashing the screen.
                                UserInfo tempUserInfo = LoginUserManager.getInstance().getUserInfo();
                                tempUserInfo.user_nickname = nickname;
                                tempUserInfo.user_gender = gender;
                                tempUserInfo.user_date_of_birth = birthdayText.getText().toString().trim();
                                PkLog.i("9999", "userInfo.user_date_of_birth:" + tempUserInfo.user_date_of_birth);
                                presenter.UpdatePersonalInformation(tempUserInfo);
                            } catch (Exception e) {
                                //收集异常信息
                                ExceptionErrorCollectManager.getInstance().collectError(e);
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                    break;
                case MSG_SAVE_ENABLE:
                    handler.removeMessages(MSG_SAVE_ENABLE);
                    saveText.setTextColor(getResources().getColor(R.color.color_FE4284));
                    break;
                case MSG_SAVE_DISABLE:
                    handler.removeMessages(MSG_SAVE_DISABLE);
                    // Grays the save text only when none of the four flags remain set, so
                    // reverting the nickname while a new gender is still pending keeps save
                    // highlighted.
                    if (!headChanged && !nicknameChanged && !genderChanged && !birthdayChanged) {
                        saveText.setTextColor(getResources().getColor(R.color.color_6c6c6c));
                    }
                    break;
                // Posted by both success callbacks after each clears its own flag(s); with an
                // avatar and a nickname both pending, the first response finds the other flag
                // still set and stops at the early return, and only the second one finishes the
                // activity.
                case MSG_UPDATE_SUCCESS:
                    handler.removeMessages(MSG_UPDATE_SUCCESS);
                    // A non-null photoFile together with a cleared headChanged means the avatar
                    // upload has completed, so the local file path becomes the user's photo.
                    if (photoFile != null && !headChanged) {
                        userInfo.user_photo = selectedImagePath;
                    }
                    // Once no text flag remains, the current screen values are copied into
                    // userInfo; an empty gender is stored as "1".
                    if (!nicknameChanged && !genderChanged && !birthdayChanged) {
                        userInfo.user_nickname = nicknameEdit.getText().toString().trim();
                        if (gender == null || gender.equals("")) {
                            gender = "1";
                        }
                        userInfo.user_gender = gender;
                        userInfo.user_date_of_birth = birthdayText.getText().toString().trim();
                    }
                    // The updated snapshot is stored back in LoginUserManager after every success,
                    // even when another request is still pending.
                    LoginUserManager.getInstance().setUserInfo(userInfo);
                    dismissProgressDialog();
                    // Returns while any upload is still pending, so the screen stays open until
                    // the last outstanding request reports success.
                    if (headChanged || nicknameChanged || genderChanged || birthdayChanged) {
                        return;
                    }
                    //Avoid HeadChanged or nicknameChanged or genderChanged or birthdayChanged have no error,We set the color again
                    saveText.setTextColor(getResources().getColor(R.color.color_6c6c6c));
                    //save success finish
                    PersonalInformationActivity.this.finish();
                    break;
                // On failure only the dialog is closed; the change flags stay set, so the save
                // text stays active and the user can retry or is still asked on leaving.
                case MSG_UPDATE_FAILED:
                    handler.removeMessages(MSG_UPDATE_FAILED);
                    dismissProgressDialog();
                    break;
                case MSG_COMPRESS_DONE:
                    handler.removeMessages(MSG_COMPRESS_DONE);
                    // msg.obj comes from UtilMethod.compressImage, which was given this handler
                    // and MSG_COMPRESS_DONE; its toString() is used as the compressed file's path.
                    showCompressedHead(msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Installs a VM policy built from an empty builder, replacing any earlier VM policy; the
        // detectFileUriExposure call afterwards only changes the builder, not the policy already
        // installed.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        permissions = new RxPermissions(this);
        // Swipe-back is turned off so leaving goes through the back button or back key, both of
        // which ask before discarding pending edits.
        getSwipeBackLayout().setEnableGesture(false);
        activity = this;
        presenter = new PersonalInformationPresenterImpl(this);
        findContentLayout();
    }

    /**
     * find View
     */
    private void findContentLayout() {
        leftButton = findViewById(R.id.left_button);
        titleText = findViewById(R.id.top_title_content);
        saveText = findViewById(R.id.txt_right);
        headLayout = findViewById(R.id.rl_update_head);
        headImage = findViewById(R.id.img_head);
        nicknameEdit = findViewById(R.id.et_nickname);
        genderText = findViewById(R.id.txt_gender);
        birthdayText = findViewById(R.id.txt_birthday);
        phoneText = findViewById(R.id.txt_phone);
        locationText = findViewById(R.id.txt_location);

        // May return null; the view filling below is guarded against that.
        userInfo = LoginUserManager.getInstance().getUserInfo();
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.personal_title);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(R.string.personal_information_save);
        saveText.setTextColor(getResources().getColor(R.color.color_6c6c6c));
        // The city is read from the "LOCATION_CITY" preference and only displayed; it is never
        // part of a save request.
        String city = SPUtils.getInstance().getString("LOCATION_CITY");
        locationText.setText(city);
        // Chooses the avatar source: an empty headUrl means the remote user_photo is loaded;
        // otherwise headUrl is taken as a local file path and loaded if the file exists, falling
        // back to the remote photo when it does not.
        if (TextUtils.isEmpty(LoginUserManager.getInstance().headUrl)) {
            // lastHeadUrl is still null here on the first pass, so the comparison fails and the
            // remote photo is loaded whenever userInfo is present.
            if (userInfo != null && !userInfo.user_photo.equals(lastHeadUrl)) {
                lastHeadUrl = userInfo.user_photo;
                // Fills the "<width>" and "<height>" placeholders of a templated URL with the
                // pixel size from getDimension; since that returns a float, a 204 px dimension is
                // written as "204.0".
                if (userInfo.user_photo.contains("<width>")) {
                    lastHeadUrl = userInfo.user_photo.replace("<width>", "" + getResources().getDimension(R.dimen.base_dimen_68)).replace("<height>", "" + getResources().getDimension(R.dimen.base_dimen_68));
                }
                // The remote load gets an error image, a circular crop and no animation, but no
                // placeholder, unlike the local-file branch below.
                RequestOptions requestOptimize = new RequestOptions();
                requestOptimize.error(R.drawable.logo_about);
                requestOptimize.transform(new GlideCircleTransform(this));
                requestOptimize.dontAnimate();
                Glide.with(PumpkinGlobal.getInstance().mContext)
                        .load(lastHeadUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptimize)
                        .into(headImage);
            }
        } else {
            // headUrl holds a local file path here.
            File imageFile = new File(LoginUserManager.getInstance().headUrl);
            if (imageFile != null && imageFile.exists()) {
                RequestOptions requestOptimize = new RequestOptions();
                requestOptimize.placeholder(R.drawable.logo_about);
                requestOptimize.error(R.drawable.logo_about);
                requestOptimize.transform(new GlideCircleTransform(this));
                requestOptimize.dontAnimate();
                Glide.with(PumpkinGlobal.getInstance().mContext)
                        .load(imageFile)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptimize)
                        .into(headImage);
            } else if (userInfo != null && !userInfo.user_photo.equals(lastHeadUrl)) {
                // Same remote fallback as the empty-headUrl branch, used when the local file no
                // longer exists.
                lastHeadUrl = userInfo.user_photo;
                if (userInfo.user_photo.contains("<width>")) {
                    lastHeadUrl = userInfo.user_photo.replace("<width>", "" + getResources().getDimension(R.dimen.base_dimen_68)).replace("<height>", "" + getResources().getDimension(R.dimen.base_dimen_68));
                }
                RequestOptions requestOptimize = new RequestOptions();
                requestOptimize.error(R.drawable.logo_about);
                requestOptimize.transform(new GlideCircleTransform(this));
                requestOptimize.dontAnimate();
                Glide.with(PumpkinGlobal.getInstance().mContext)
                        .load(lastHeadUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptimize)
                        .into(headImage);
            }
        }
        if (userInfo != null) {
            //用户昵称
            if (userInfo.user_nickname != null && !"".equals(userInfo.user_nickname)) {
                nicknameEdit.setText(userInfo.user_nickname);
                //对于大于10个字符的nickname,设置光标位置为最后面
                if (userInfo.user_nickname.toString().trim().length() > 10) {
                    nicknameEdit.setSelection(10);//max 10
                } else {
                    //设置光标置为最后面
                    nicknameEdit.setSelection(userInfo.user_nickname.toString().trim().length());
                }
            } else {
                // The placeholder text goes into the field itself; MSG_SAVE_INFO refuses to save
                // while it is left unchanged.
                nicknameEdit.setText(R.string.nick_reminder);
                //Set the cursor the last
                nicknameEdit.setSelection(nicknameEdit.getText().toString().trim().length());
            }
            //用户性别 保存用户的性别信息gender
            if (userInfo.user_gender != null && userInfo.user_gender.equals("1")) {
                genderText.setText(R.string.male);
                gender = "1";
            } else if (userInfo.user_gender != null && userInfo.user_gender.equals("2")) {
                genderText.setText(R.string.female);
                gender = "2";
            }
            //设置用户生日
            if (userInfo.user_date_of_birth != null && !"".equals(userInfo.user_date_of_birth)) {
                birthdayText.setText(userInfo.user_date_of_birth);
            } else {
                PkLog.i("9999", "userInfo.user_date_of_birth is null");
            }
            //用户注册手机号，不允许更改
            String phone = userInfo.user_phone;
            // The phone number is shown only when it has more than 7 characters and is never
            // editable here.
            if (phone != null && phone.length() > 7) {
                phoneText.setText(phone);
            }
        }
        leftButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        genderText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);

        //输入用户昵称时，注册用户昵称文本改变监听
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!nicknameEdit.getText().toString().trim().equals(userInfo.user_nickname)) {
                    nicknameChanged = true;
                    handler.sendEmptyMessage(MSG_SAVE_ENABLE);
                } else if (nicknameEdit.getText().toString().trim().equals(userInfo.user_nickname)) {
                    nicknameChanged = false;
                    handler.sendEmptyMessage(MSG_SAVE_DISABLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // With pending edits the user must choose: confirm posts a save without closing
                // the dialog or the screen, and cancel discards the edits and finishes.
                if (headChanged || nicknameChanged || genderChanged || birthdayChanged) {
                    final ConfirmDialog dialog = new ConfirmDialog(PersonalInformationActivity.this, R.string.personal_data_changed, R.string.personal_information_save, R.string.cancel);
                    dialog.show();
                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onBack() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            VCLogGlobal.getInstance().setActionLog("D8");
                            handler.sendEmptyMessage(MSG_SAVE_INFO);
                        }

                        @Override
                        public void doCancel() {
                            // Clearing headUrl makes the next visit load the server photo instead
                            // of any local file from this session.
                            LoginUserManager.getInstance().headUrl = "";

                            VCLogGlobal.getInstance().setActionLog("D9");
                            PersonalInformationActivity.this.finish();
                        }
                    });
                } else {
                    VCLogGlobal.getInstance().setActionLog("D0");
                    PersonalInformationActivity.this.finish();
                }
                break;
            case R.id.txt_right:
                VCLogGlobal.getInstance().setActionLog("D7");
                // Posted even when nothing changed; with no flag set the handler only validates
                // the nickname and sends no request.
                handler.sendEmptyMessage(MSG_SAVE_INFO);
                break;
            case R.id.rl_update_head:
                VCLogGlobal.getInstance().setActionLog("D1");
                // Camera and storage are requested together; RxPermissions emits true only when
                // both are granted, otherwise a toast is shown and no chooser appears.
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        ChoiceDialog.choiceItem(PersonalInformationActivity.this, R.string.choice_head_title, R.string.photograph,
                                R.string.photo_album, new ChoiceDialog.OnItemClickListener() {
                                    @Override
                                    public void onOneClick() {
                                        VCLogGlobal.getInstance().setActionLog("D3");
                                        // When Build.BRAND equals "MIUI" the photo is written to a
                                        // fixed DCIM path; on every other device the storage
                                        // permission is requested again and UtilMethod chooses the
                                        // output location.
                                        if (android.os.Build.BRAND.equals("MIUI")) {
                                            takephotoForXiaomi();
                                        } else {
                                            requestStoragePermission();
                                        }
                                    }

                                    @Override
                                    public void onTwoClick() {
                                        VCLogGlobal.getInstance().setActionLog("D2");
                                        // The second choice opens the system picker for an image
                                        // instead of the camera.
                                        openCustomerService();
                                    }
                                });
                    } else {
                        ToastUtil.showToast(R.string.camera_parameters_tips, 2000);
                    }
                });
                break;
            case R.id.txt_gender:
                // Each option sets the label and gender code, then compares the code with the
                // stored one, so picking the user's current gender clears the flag.
                ChoiceDialog.choiceItem(PersonalInformationActivity.this, R.string.sex_title, R.string.male, R.string.female, new ChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onOneClick() {
                        VCLogGlobal.getInstance().setActionLog("D4");
                        genderText.setText(R.string.male);
                        gender = "1";
                        if (!gender.equals(userInfo.user_gender)) {
                            genderChanged = true;
                            handler.sendEmptyMessage(MSG_SAVE_ENABLE);
                        } else {
                            genderChanged = false;
                            handler.sendEmptyMessage(MSG_SAVE_DISABLE);
                        }
                    }

                    @Override
                    public void onTwoClick() {
                        VCLogGlobal.getInstance().setActionLog("D5");
                        genderText.setText(R.string.female);
                        gender = "2";
                        if (!gender.equals(userInfo.user_gender)) {
                            genderChanged = true;
                            handler.sendEmptyMessage(MSG_SAVE_ENABLE);
                        } else {
                            genderChanged = false;
                            handler.sendEmptyMessage(MSG_SAVE_DISABLE);
                        }
                    }
                });
                break;
            case R.id.txt_birthday:
                VCLogGlobal.getInstance().setActionLog("D6");
                // A stored "1995-07-12" opens the wheel at 1995, 7, 12, since Integer.valueOf
                // accepts the leading zero; with no birthday the wheel starts at 1990, 1, 1.
                String birthday = birthdayText.getText().toString();
                if (birthday != null && !"".equals(birthday)) {
                    String[] dateArray = birthday.split("-");
                    final String year = dateArray[0];
                    final String month = dateArray[1];
                    final String day = dateArray[2];
                    ChoiceDialog.showDateWheel(PersonalInformationActivity.this, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), new ChoiceDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick(String appointTime) {
                            birthdayText.setText(appointTime);
                            // Choosing the stored birthday again clears the flag instead of
                            // leaving save active.
                            if (!appointTime.equals(userInfo.user_date_of_birth)) {
                                birthdayChanged = true;
                                handler.sendEmptyMessage(MSG_SAVE_ENABLE);
                            } else {
                                birthdayChanged = false;
                                handler.sendEmptyMessage(MSG_SAVE_DISABLE);
                            }
                        }
                    });
                } else {
                    ChoiceDialog.showDateWheel(PersonalInformationActivity.this, 1990, 1, 1, new ChoiceDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick(String appointTime) {
                            birthdayText.setText(appointTime);
                            if (!appointTime.equals(userInfo.user_date_of_birth)) {
                                birthdayChanged = true;
                                handler.sendEmptyMessage(MSG_SAVE_ENABLE);
                            } else {
                                birthdayChanged = false;
                                handler.sendEmptyMessage(MSG_SAVE_DISABLE);
                            }
                        }
                    });
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求存储权限后打开相机拍照
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // 请求权限全部结果
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The result is indexed as [Uri, path]: the Uri goes to the camera as its output
                // target and the path is kept for readPictureDegree.
                Object[] temp = UtilMethod.uriSaveFromCamera(this);
                photoUri = (Uri) temp[0];
                photoPath = String.valueOf(temp[1]);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                ToastUtil.showToast(R.string.no_permission_tips, 2000);
            }
        });
    }


    /**
     * 小米拍照
     */
    public void takephotoForXiaomi() {
        //指定开启系统相机的Action
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name comes from the current time in "yyyyMMdd_hhmmss" format plus ".png" inside
        // DCIM_DIR; photoPath briefly holds just the name and then the absolute path.
        String filename;
        DateFormat timeFormat = new DateFormat();
        filename = timeFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        photoPath = filename;
        File temppfile = new File(DCIM_DIR, photoPath);//创建photo文件路径
        photoUri = Uri.fromFile(temppfile);
        photoPath = temppfile.getAbsolutePath();
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePhotoIntent, REQUEST_CAMERA);
    }

    /**
     * 系统相册
     */
    private void openCustomerService() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 添加剪切需要的参数
     */
    private Intent addCropExtras(Intent intent) {
        // The same value is used for aspect and output size, so the crop is square; at a density
        // of 3.0, 90 dp gives 270 by 270 pixels.
        int imageWidth = UtilMethod.dp2px(activity, 90.0F);
        intent.putExtra("aspectX", imageWidth);
        intent.putExtra("aspectY", imageWidth);
        intent.putExtra("outputX", imageWidth);
        intent.putExtra("outputY", imageWidth);
        return intent;
    }

    /**
     * 将压缩后的头像显示出来
     */
    private void showCompressedHead(final Object value) {
        // Called from the handler on the main thread, so runOnUiThread runs the block right away.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (value != null) {
                    //修改头像后的最新图片saveUrl内容
                    pendingValues.clear();
                    // value.toString() is the compressed file's path; the single entry makes the
                    // loop below run once.
                    pendingValues.put("content", value.toString());

                    if (pendingValues != null) {
                        Iterator it = pendingValues.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry ent = (Map.Entry) it.next();
                            String title = (String) ent.getKey();
                            String inputValue = (String) ent.getValue();
                            selectedImagePath = inputValue;
                            PkLog.i("KKKK", "inputValue:" + selectedImagePath);
                            photoFile = new File(selectedImagePath);
                            PkLog.i("KKKK", "file:" + photoFile);
                            RequestOptions requestOptimize = new RequestOptions();
                            requestOptimize.placeholder(R.drawable.userphoto_default);
                            requestOptimize.error(R.drawable.userphoto_default);
                            requestOptimize.transform(new GlideCircleTransform(PumpkinGlobal.getInstance().mContext));
                            Glide.with(PumpkinGlobal.getInstance().mContext)
                                    .load(photoFile)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .apply(requestOptimize)
                                    .into(headImage);
                            // Marks the avatar as changed only after the compressed file is shown,
                            // which makes MSG_SAVE_INFO upload it on the next save.
                            headChanged = true;
                            handler.sendEmptyMessage(MSG_SAVE_ENABLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void UpdatePersonalInformation(ResponseEntity response) {
        PkLog.d("person info", "UpdatePersonalInformation is here");
        // Error codes "0" and "19908" both count as success; any other code posts
        // MSG_UPDATE_FAILED and shows the server's error_info text.
        if (!response.error_code.equals("0") && !response.error_code.equals("19908")) {
            handler.sendEmptyMessage(MSG_UPDATE_FAILED);
            ToastUtil.showToast(response.error_info.toString(), 2000);
            return;
        }
        // The flags are cleared before MSG_UPDATE_SUCCESS is posted, so the handler sees this
        // request as done when it decides whether to finish.
        nicknameChanged = false;
        genderChanged = false;
        birthdayChanged = false;
        handler.sendEmptyMessage(MSG_UPDATE_SUCCESS);
        // Code "19908" shows a fixed local success text; code "0" shows the server's message.
        if (response.error_code.equals("19908")) {
            ToastUtil.showToast(R.string.personal_information_save_success, 2000);

        } else {
            ToastUtil.showToast(response.message.toString(), 2000);
        }
    }

    @Override
    public void UpdatePersonalHeadImage(ResponseEntity response) {
        // Uses the same success codes as the profile update.
        if (!response.error_code.equals("0") && !response.error_code.equals("19908")) {
            ToastUtil.showToast(response.error_info.toString(), 2000);
            handler.sendEmptyMessage(MSG_UPDATE_FAILED);
            return;
        }
        RequestOptions requestOptimize = new RequestOptions();
        requestOptimize.placeholder(R.drawable.userphoto_default);
        requestOptimize.error(R.drawable.userphoto_default);
        requestOptimize.transform(new GlideCircleTransform(this));
        // Reloads the avatar from the uploaded local file rather than from any server URL.
        Glide.with(PumpkinGlobal.getInstance().mContext).load(selectedImagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptimize)
                .into(headImage);
        // Cleared before posting MSG_UPDATE_SUCCESS so the handler treats the avatar as uploaded
        // and can set user_photo.
        headChanged = false;
        handler.sendEmptyMessage(MSG_UPDATE_SUCCESS);
        ToastUtil.showToast(response.message.toString(), 2000);
    }

    @Override
    public void updatePersonalInformationFailed(String throwable) {
        // Posting MSG_UPDATE_FAILED closes the dialog; the toast is the network error text when
        // offline and the presenter's message otherwise, with nothing shown for an empty message.
        handler.sendEmptyMessage(MSG_UPDATE_FAILED);
        if (NetworkUtil.isNetworkAvailable(PersonalInformationActivity.this)) {
            if (throwable != null && !"".equals(throwable)) {
                ToastUtil.showToast(throwable.toString(), 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void updatePersonalHeadFailed(String throwable) {
        // Same handling as the profile failure: the dialog is closed and flags stay set.
        handler.sendEmptyMessage(MSG_UPDATE_FAILED);
        if (NetworkUtil.isNetworkAvailable(PersonalInformationActivity.this)) {
            if (throwable != null && !"".equals(throwable)) {
                ToastUtil.showToast(throwable.toString(), 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * brief 当拍照结束返回者执行该函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PkLog.i("PPPP", "requestCode:" + requestCode);
        // Camera result: the photo's EXIF rotation is read and passed on only when non-zero, and
        // then the image is sent to CropImageActivity with the square crop extras.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                PkLog.i("PPPP", "mUri:" + (photoUri == null ? 0 : photoUri));
                if (photoUri != null && photoUri.toString().length() > 0) {
                    int degree = UtilMethod.readPictureDegree(photoPath);

                    Intent intent = new Intent(activity, CropImageActivity.class);
                    intent.putExtra("image_path", photoUri.toString());
                    if (degree != 0) {
                        intent.putExtra("image_rotate", degree);
                    }
                    intent = addCropExtras(intent);
                    startActivityForResult(intent, REQUEST_CROP);
                }
            }
        } else if (requestCode == REQUEST_ALBUM) {
            // Album result: a cancelled pick or a result without a data Uri ends here, so no crop
            // screen is opened.
            if (resultCode != RESULT_OK) {
                return;
            }
            Intent intent = new Intent(activity, CropImageActivity.class);
            String panelPath = null;
            if (data.getData() != null) {
                panelPath = data.getData().toString();
                intent.putExtra("image_path", panelPath);
            }
            if (panelPath == null) {
                return;
            }
            intent = addCropExtras(intent);
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // Crop result: the cropped bitmap arrives in the "CROPBITMAP" extra and is handed to
            // UtilMethod.compressImage, which reports the saved file back through
            // MSG_COMPRESS_DONE.
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("CROPBITMAP");
                if (bitmap != null) {
                    UtilMethod.compressImage(bitmap, handler, MSG_COMPRESS_DONE);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onBackPressed() {

        // Same prompt as the title back button, so the back key cannot discard pending edits
        // without asking.
        if (headChanged || nicknameChanged || genderChanged || birthdayChanged) {
            final ConfirmDialog dialog = new ConfirmDialog(PersonalInformationActivity.this, R.string.personal_data_changed, R.string.personal_information_save, R.string.cancel);
            dialog.show();
            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                @Override
                public void onBack() {
                    dialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    VCLogGlobal.getInstance().setActionLog("D8");
                    handler.sendEmptyMessage(MSG_SAVE_INFO);
                }

                @Override
                public void doCancel() {
                    VCLogGlobal.getInstance().setActionLog("D9");
                    LoginUserManager.getInstance().headUrl = "";
                    PersonalInformationActivity.this.finish();
                }
            });
        } else {
            VCLogGlobal.getInstance().setActionLog("D0");
            PersonalInformationActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
