/*
 * Screen for writing a movie comment with up to nine attached images. It starts either by fetching
 * basic movie info by id or by reading movie details from intent extras, then configures the
 * picker, binds views and restores a draft saved for the same movie id. Submitting checks for 20
 * to 2000 characters and uploads each image through the presenter. getAddCommentPic collects the
 * returned keys, sorts them by position and posts MSG_UPLOAD_DONE, whose handler builds and sends
 * the comment body. A once-per-second TimeoutChecker runs beside the uploads, and leaving with
 * unsent content offers to save it as a draft.
 */
package com.galderen.movie.activity.commentfilm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.commentfilm.adapter.ImagePickerAdapter;
import com.galderen.movie.activity.commentfilm.presenter.IIssueCommentPresenter;
import com.galderen.movie.activity.commentfilm.presenter.IssueCommentPresenterImpl;
import com.galderen.movie.activity.commentfilm.view.IIssueCommentView;
import com.galderen.movie.entity.issuecomment.BasicMovieInfoResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.IssueCommentPicResult;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.imagepicker.ImagePicker;
import com.galderen.movie.imagepicker.bean.ImageItem;
import com.galderen.movie.imagepicker.ui.ImageGridActivity;
import com.galderen.movie.imagepicker.ui.ImagePreviewDelActivity;
import com.galderen.movie.imagepicker.view.CropImageView;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CacheConfirmDialog;
import com.galderen.movie.view.GlideImageLoader;
import com.galderen.movie.view.MaxTextLengthFilter;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能:圈子发帖页
 */

public class IssueCommentActivity extends PumpkinBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, IIssueCommentView {

    /**
     * Tells handler4 that uploads are finished, or that there were none, so the comment text
     * itself can be submitted.
     */
    private static final int MSG_UPLOAD_DONE = 0x66;
    private final static String TAG6 = "IssueCommentActivity";
    /**
     * Position onItemClick receives for the add-image cell; any other position opens the preview
     * of that image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult pairs with the picker's result codes: select goes with
     * RESULT_CODE_ITEMS, preview with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private TextView leftButton;
    private TextView rightButton;
    private EditText contentEdit;
    /**
     * Uploads that came back with a non-empty key; submission waits until this equals picTotal.
     */
    private int successCount;
    /**
     * Every upload answer, counted in both getAddCommentPic and onFailed; when it reaches picTotal
     * the progress dialog closes.
     */
    private int responseCount;
    private RecyclerView recyclerView;
    private ImagePickerAdapter imageAdapter;
    //电影名字
    private TextView movieNameView;
    //导演
    private TextView directorView;
    //演员
    private TextView actorView;
    //电影海报
    private ImageView posterView;
    //评论字数
    private TextView textNumView;

    /**
     * Source of the header fields; it comes from the intent or is built in
     * getBasicMovieInfoSuccess, and supplies movie_id on the non-lobby path.
     */
    private MovieDetailEntity movieDetail;

    private SharedPreferences preferences;
    private IIssueCommentPresenter presenter;
    /**
     * Picks the start path and also decides which movie id the submitted comment carries.
     */
    private boolean fromLobbyJump;

    private String splendidMovieId;
    /**
     * Id from the intent, which is also what a saved draft's movie_id is matched against.
     */
    private int movieId;
    private int movieType;
    private String categoryId;
    private String categoryPageType;
    private String categoryOutsideId;
    private boolean isFromSplash;
    private boolean isFromHotSearch;
    private boolean isFromCountryAllSearch;
    /**
     * Limit used for the adapter and the picker; onItemClick lowers the picker limit by the number
     * of images already attached.
     */
    private int maxImageCount = 9;
    private List<String> selectedPaths = new ArrayList<>();
    private String moviePosition = "";
    private String fromPageCode = "XX";

    /**
     *选择图片返回的list
     */
    private ArrayList<ImageItem> pickedItems = null;

    /**
     * 所有上传本地图片后，服务器返回的图片Key所组成的List
     */
    private List<String> imageKeys = new ArrayList<String>();
    /**
     * Upload results appended in answer order, then sorted by position before their keys are
     * copied into imageKeys.
     */
    private List<ImageKey> imageKeyList = new ArrayList<>();
    private TimeoutChecker timeoutChecker = new TimeoutChecker();
    /**
     * 已经等待秒数
     */
    private int waitTicks = 0;
    /**
     * With one tick per second, polling continues while waitTicks is at most 15, so the timeout
     * toast appears on the 17th run, about 17 seconds after submitting.
     */
    private static final int MAX_WAIT_TICKS = 15;
    /**
     * Images currently attached; replaced by the restored list when a draft is loaded and kept in
     * step with the adapter after removals.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    /**
     * Rebuilt from imageItems on every submit, so file index i matches image index i.
     */
    private List<File> imageFiles = new ArrayList<>();

    //上传本地照片的数量
    private int picTotal;


    /**
     * Runs both the timeout checker and MSG_UPLOAD_DONE, so clearing its queue stops both.
     */
    private IssueCommentActivity.MessageHandler handler4 = new IssueCommentActivity.MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_comment);
        // The draft lives in a private preferences file with a single movie_id, comment_content
        // and movie_pic (image list as JSON), so only one draft exists at a time.
        preferences = getSharedPreferences("issue_comment", MODE_PRIVATE);
        // Created before findContentLayout because the lobby path calls the presenter right away.
        presenter = new IssueCommentPresenterImpl(this);
        findContentLayout();
    }

    /**
     * Lobby path: needs network, and the UI is built only when getBasicMovieInfoSuccess arrives.
     * Other path: details come from intent extras and the UI is built at once.
     */
    private void findContentLayout() {

        fromLobbyJump = getIntent().getBooleanExtra("FROM_LOBBY_JUMP", false);
        movieId = getIntent().getIntExtra("FROM_LOBBY_JUMP_MOVIE_ID", 0);
        PkLog.d(TAG6, "mMovieId = " + movieId);
        if (fromLobbyJump) {
            // With no network on the lobby path nothing can fill the screen, so it closes
            // immediately.
            if (!NetworkUtil.isConnectNetwork(this)) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                unregisterJumpReceiver();
            } else {
                presenter.getBasicMovieInfo(movieId);
            }
        } else {
            // May be null if the extra is absent, in which case registerJumpReceiver skips the
            // header but still handles the draft.
            movieDetail = (MovieDetailEntity) getIntent().getSerializableExtra("JUMP_ISSUE_DETAIL_DATA");
            splendidMovieId = getIntent().getStringExtra("FROM_SPLENDID_MOVIE_ID");
            movieId = getIntent().getIntExtra("MOVIE_ID", 0);
            movieType = getIntent().getIntExtra("MOVIE_TYPE", 0);
            categoryId = getIntent().getStringExtra("CATEGORY_ID");
            categoryPageType = getIntent().getStringExtra("CATEGORY_PAGE_TYPE");
            categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
            fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
            moviePosition = getIntent().getStringExtra("MOVIE_POSITION");
            isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH",false);
            isFromHotSearch = getIntent().getBooleanExtra("IS_FROM_HOT_SEARCH",false);
            isFromCountryAllSearch = getIntent().getBooleanExtra("IS_FROM_COUNTRY_ALL_SEARCH",false);
            // Order matters: openCustomerService creates the views and adapter that
            // registerJumpReceiver then fills from movieDetail and the draft.
            requestStoragePermission();
            openCustomerService();
            registerJumpReceiver();

        }

    }

    /**
     * Configures the shared ImagePicker singleton for multi-select with a camera button and no
     * crop, capped at maxImageCount.
     */
    private void requestStoragePermission() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    /**
     * Binds the views and sets up a three-column image grid with this activity as click listener.
     * Also wires the length counter and a 2000-character input filter.
     */
    private void openCustomerService() {

        leftButton = (TextView) findViewById(R.id.left_button);
        rightButton = (TextView) findViewById(R.id.txt_right);
        contentEdit = (EditText) findViewById(R.id.issue_comment_content);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_issue);
        imageAdapter = new ImagePickerAdapter(this, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setAdapter(imageAdapter);
        movieNameView = (TextView) findViewById(R.id.issue_comment_movie_name);
        directorView = (TextView) findViewById(R.id.issue_comment_movie_doctor);
        actorView = (TextView) findViewById(R.id.issue_comment_movie_actor);
        posterView = (ImageView) findViewById(R.id.issue_comment_movie_poster);
        textNumView = (TextView) findViewById(R.id.issue_comment_text_num);
        textNumView.setText("0/2000");

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Captured before any edits so the button can go back to its original colours when the
        // text falls below 20 characters.
        final ColorStateList defaultRightColors = rightButton.getTextColors();
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 2000 characters this only shows a toast and returns, leaving the counter
                // and button colour unchanged.
                if (contentEdit.getText().toString().length() > 2000) {
                    ToastUtil.showToast(R.string.comment_response_exceed_content,2000);
                    return;
                }
                // 20 is the minimum onClick accepts, so the button takes color_FE4284 from exactly
                // that length; for example, 19 characters keep the default colours and 20 switch
                // them.
                if(contentEdit.getText().toString().length() >= 20) {
                    rightButton.setTextColor(getResources().getColor(R.color.color_FE4284));
                } else {
                    rightButton.setTextColor(defaultRightColors);
                }
                textNumView.setText(contentEdit.getText().toString().length() + "/2000");
            }
        });
        contentEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(2000, true)});
    }

    /**
     * Shows the movie header when movieDetail is set, then restores a draft whose movie_id matches
     * movieId. Any other stored draft is wiped.
     */
    private void registerJumpReceiver() {

        if (movieDetail != null) {
            if (!TextUtils.isEmpty(movieDetail.movie_name)) {
                movieNameView.setText(movieDetail.movie_name);
            }
            directorView.setText(getResources().getString(R.string.video_detail_director, movieDetail.movie_director));
            actorView.setText(getResources().getString(R.string.video_detail_actor, movieDetail.movie_actor));
            if (!TextUtils.isEmpty(movieDetail.movie_image_url)) {
                // The image URL is a template whose width and height placeholders are filled with
                // 98 and 136 for this header.
                String url = movieDetail.movie_image_url.replace("<width>",
                        String.valueOf(98)).
                        replace("<height>", String.valueOf(136));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.pic_big_default)
                        .error(R.drawable.pic_big_default)
                        .priority(Priority.HIGH);
                // Loads through the context held by PumpkinGlobal, showing pic_big_default while
                // loading and on error.
                Glide.with(PumpkinGlobal.getInstance().mContext).load(url).apply(options).
                        transition(new DrawableTransitionOptions().crossFade()).into(posterView);
            }
        }
        //根据电影ID，返回电影发帖缓存的内容
        if (preferences.getInt("movie_id", 0) == movieId) {
            // Reached when the stored movie_id equals movieId; with no draft saved, getInt's
            // default 0 matches only when movieId is also 0.
            String content = preferences.getString("comment_content", "");
            if(!TextUtils.isEmpty(content)) {
                contentEdit.setText(content);
                if (!TextUtils.isEmpty(content)) {
                    // Puts the cursor after the restored text.
                    contentEdit.setSelection(content.length());
                }
                textNumView.setText(contentEdit.getText().toString().length() + "/2000");
            }

            String json = preferences.getString("movie_pic","");
            ArrayList<ImageItem> cacheList = new ArrayList<>();
            Gson gson = new Gson();
            // An empty or missing movie_pic string makes Gson return null, and the adapter then
            // keeps its current list.
            cacheList = gson.fromJson(json,new TypeToken<List<ImageItem>>(){}.getType());
            if(cacheList != null) {
                // imageItems now refers to the restored list, which is also handed to the adapter.
                imageItems = cacheList;
                imageAdapter.setImages(cacheList);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            // commit writes synchronously, so the wipe is done before the screen continues.
            editor.clear().commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button: {
                //缓存发帖内容
                /***************用户行为收集逻辑*****************/
                VCLogGlobal.getInstance().setActionLog("FB2");
                //若无缓存内容，则退出
                if (TextUtils.isEmpty(contentEdit.getText().toString()) && (imageItems == null || imageItems.size() <= 0)) {
                    // No text and no images: clear any stored draft and leave without asking.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear().commit();
                    unregisterJumpReceiver();
                } else {
                    // Confirm saves the draft and leaves, cancel clears it and leaves, and back
                    // only closes the dialog.
                    final CacheConfirmDialog dialog = new CacheConfirmDialog(this,R.string.save_comment_content,
                            R.string.cancel_issume_comment,R.string.save_issume_comment);
                    dialog.show();
                    dialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {

                        @Override
                        public void onBack() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            VCLogGlobal.getInstance().setActionLog("FB3");
                            Gson gson = new Gson();
                            // registerJumpReceiver reads this JSON back with a TypeToken for
                            // List<ImageItem>.
                            String json = gson.toJson(imageItems);
                            PkLog.e(TAG6,"imageJson:"+json);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("movie_id",movieId);
                            editor.putString("movie_pic",json);
                            editor.putString("comment_content",contentEdit.getText().toString());
                            editor.commit();
                            unregisterJumpReceiver();
                        }

                        @Override
                        public void doCancel() {
                            /***************用户行为收集逻辑*****************/
                            VCLogGlobal.getInstance().setActionLog("FB4");
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.clear().commit();
                            unregisterJumpReceiver();
                        }
                    });

                }
                break;
            }

            case R.id.txt_right: {
                /***************用户行为收集逻辑*****************/
                VCLogGlobal.getInstance().setActionLog("FB1");
                // Every check below shows a toast and returns, leaving the screen and draft
                // untouched.
                if (!NetworkUtil.isConnectNetwork(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                if(contentEdit.getText() == null) {
                    ToastUtil.showToast(R.string.no_comment_content_text_num,2000);
                    return;
                }
                // Requires at least 20 characters, the same threshold that highlights the button.
                // Whitespace-only text passes this check and is stopped by the trim test below.
                String commentContent = contentEdit.getText().toString();
                if (contentEdit.getText() == null ||
                        TextUtils.isEmpty(commentContent) ||
                        commentContent.length() < 20) {
                    ToastUtil.showToast(R.string.no_comment_content_text_num,2000);
                    return;
                }
                if(TextUtils.isEmpty(commentContent.trim())) {
                    ToastUtil.showToast(R.string.no_comment_content_text_num,2000);
                    return;
                }

                if (commentContent.length() > 2000) {
                    ToastUtil.showToast(R.string.exceed_comment_content_text_num,2000);
                    return;
                }
                // The stored draft is cleared before uploading, so a failed submission leaves no
                // saved draft.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear().commit();
                // Resets counters and key lists so answers from an earlier attempt don't mix with
                // this one.
                successCount = 0;
                responseCount = 0;
                imageKeyList.clear();
                imageKeys.clear();
                showProgressDialog(this);
                if(imageFiles != null) {
                    imageFiles.clear();
                }
                // One File per attached path, in imageItems order; this index is the one passed to
                // the upload.
                if(imageItems != null && imageItems.size() > 0) {
                    for(int i = 0; i < imageItems.size(); i++) {
                        String path = imageItems.get(i).path;
                        File file = new File(path);
                        imageFiles.add(file);
                    }
                }

                if(imageFiles != null) {
                    // Number of answers getAddCommentPic and onFailed wait for.
                    picTotal = imageFiles.size();
                }


                //开始计时，超时后提示上传图片超时
                waitTicks = 0;
                // Removing before posting keeps a repeated tap from running two checkers at once.
                handler4.removeCallbacks(timeoutChecker);
                handler4.postDelayed(timeoutChecker, 1000L);
                //上传所有本地图片，并获取服务器端生成的 image key
                Map<String,File> fileMap = new HashMap<>();
                if(imageFiles != null && imageFiles.size() > 0) {
                    for (int i = 0; i < imageFiles.size(); i++) {
                        // Each file is sent as a multipart/form-data body and handed to the
                        // presenter with its index i.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFiles.get(i));
                        presenter.uploadCommentPic(i, requestBody);

                    }
                }
                // With no images no upload answer will ever come, so the comment is submitted
                // straight away through the handler.
                if (picTotal == 0) {
                    handler4.sendEmptyMessage(MSG_UPLOAD_DONE);
                }


                break;
            }
        }
    }


    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult) {
        PkLog.d(TAG6, "getAddOrDelCommentSuccess.....");
        // Code 3000 counts as success: toast, broadcast issue_comment_success and close.
        if (addOrDelCommentResult != null && addOrDelCommentResult.content != null && addOrDelCommentResult.content.code == 3000) {
            ToastUtil.showToast(R.string.comment_success,2000);
            PkLog.d(TAG6, "send receiver issue_comment_success");
            sendBroadcast(new Intent("issue_comment_success"));
            unregisterJumpReceiver();
        } else {
            // Any other code with a server message shows that message and still sends the same
            // broadcast; without a message a generic failure toast appears. The screen closes in
            // both cases.
            if (addOrDelCommentResult != null &&
                    addOrDelCommentResult.content != null &&
                    !TextUtils.isEmpty(addOrDelCommentResult.content.message)) {
                ToastUtil.showToast(addOrDelCommentResult.content.message, 2000);
                PkLog.d(TAG6, "send receiver issue_comment_success  " + addOrDelCommentResult.content.code);
                sendBroadcast(new Intent("issue_comment_success"));
            } else {
                ToastUtil.showToast(R.string.comment_fail, 2000);
            }
            unregisterJumpReceiver();
        }
    }

    /**
     * 上传图片的回调，收集服务器返回的图片 key，全部成功后提交评论
     *
     * @param addCommentPicResult 上传图片的结果
     */
    @Override
    public void getAddCommentPic(IssueCommentPicResult addCommentPicResult) {
        // Counted even when the answer is empty, so responseCount reaches picTotal once every
        // upload has answered.
        responseCount++;
        if(addCommentPicResult!= null && addCommentPicResult.content != null && addCommentPicResult.content.size() > 0) {
            ImageKey imageKey = new ImageKey();
            // pic_index from the answer becomes the position the keys are later sorted by.
            imageKey.setImagePosition(addCommentPicResult.content.get(0).pic_index);
            if(!TextUtils.isEmpty(addCommentPicResult.content.get(0).result_key_str)) {
                successCount++;
                imageKey.setImageKey(addCommentPicResult.content.get(0).result_key_str);
            } else {
                // With no key the server's status text is shown; the ImageKey is still added,
                // holding no key, and successCount does not grow.
                ToastUtil.showToast(addCommentPicResult.content.get(0).status_desc_str, 2000);
            }
            imageKeyList.add(imageKey);
        }
        if (responseCount == picTotal) {
            dismissProgressDialog();
        }
        // Submission happens only if every upload returned a key; for example, 3 images with one
        // failure leave successCount at 2, so no comment is sent.
        if(successCount == picTotal){
            // Sorting restores attachment order whatever order the answers came in; for example,
            // answers for positions 2, 0, 1 yield keys for 0, 1, 2.
            Collections.sort(imageKeyList);
            for(ImageKey key: imageKeyList) {
                imageKeys.add(key.getImageKey());
            }
            handler4.sendEmptyMessage(MSG_UPLOAD_DONE);
        }

    }

    @Override
    public void getBasicMovieInfoSuccess(BasicMovieInfoResult basicMovieInfoResult) {
        // With a null result or content nothing is built, and the screen keeps its empty layout.
        if(basicMovieInfoResult != null && basicMovieInfoResult.content != null) {
            // movie_id is not set here; the handler uses movieId instead when fromLobbyJump is
            // true.
            movieDetail = new MovieDetailEntity();
            movieDetail.movie_name = basicMovieInfoResult.content.movie_name;
            movieDetail.movie_image_url = basicMovieInfoResult.content.movie_image_url;
            movieDetail.movie_director = basicMovieInfoResult.content.movie_director;
            movieDetail.movie_actor = basicMovieInfoResult.content.movie_actor;

            // Builds the UI the same way the non-lobby path does, but only after the movie info
            // has arrived.
            requestStoragePermission();
            openCustomerService();
            registerJumpReceiver();
        }
    }

    @Override
    public void onFailed(String type, int tag) {
        // Any failure cancels the timeout checker and any pending MSG_UPLOAD_DONE.
        handler4.removeCallbacksAndMessages(null);
        // A failed upload counts as an answer but never as a success, so successCount stays below
        // picTotal and no comment is sent.
        if(tag == IssueCommentConstants.GET_COMMENT_PIC_TAG) {
            responseCount++;
            if(responseCount == picTotal) {
                dismissProgressDialog();
            }
        } else if (tag == IssueCommentConstants.GET_COMMENT_CONTENT_TAG){
            // For a comment failure, type is shown as the toast text.
            dismissProgressDialog();
            ToastUtil.showToast(type, 2000);
        }
    }

    /**
     * 关闭进度框并退出本 Activity
     */
    private void unregisterJumpReceiver() {
        // Calls super.onBackPressed directly, skipping this class's draft prompt.
        dismissProgressDialog();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {

        if (position == IMAGE_ITEM_ADD) {
            /***************用户行为收集逻辑*****************/
            VCLogGlobal.getInstance().setActionLog("FB5");
            // Picker limit becomes the free slots; for example, 4 attached images leave 9 - 4 = 5.
            ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);

        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the tapped index, and its edits come
            // back with RESULT_CODE_BACK.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }

    }

    @Override
    public void onRemoveItem(int position) {
        // Re-reads the adapter's list after a removal so the submit and draft code see the same
        // images.
        imageItems = imageAdapter.getImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CODE_ITEMS is accepted only for the select request and RESULT_CODE_BACK only for
        // the preview request.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //从图库选择图片中返回
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedItems != null) {
                    // Newly picked images are appended after those already attached.
                    imageItems.addAll(pickedItems);
                    imageAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {

            //从预览中返回的图片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (pickedItems != null) {
                    // The preview returns the whole remaining list, so it replaces imageItems
                    // instead of being appended.
                    imageItems.clear();
                    imageItems.addAll(pickedItems);
                    imageAdapter.setImages(imageItems);
                }

            }
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the timeout checker and queued messages so neither runs after the activity is
        // destroyed.
        handler4.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //有未发布的内容时，询问是否缓存
        if (contentEdit != null && (!TextUtils.isEmpty(contentEdit.getText().toString()) || imageItems != null && imageItems.size() > 0)) {
            // Same save, discard or stay dialog as the left button, without the action logs.
            final CacheConfirmDialog dialog = new CacheConfirmDialog(this,R.string.save_comment_content,
                    R.string.cancel_issume_comment,R.string.save_issume_comment);
            dialog.show();
            dialog.setClicklistener(new CacheConfirmDialog.ClickListenerInterface() {

                @Override
                public void onBack() {
                    dialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    Gson gson = new Gson();
                    String json = gson.toJson(imageItems);
                    PkLog.e(TAG6,"imageJson:"+json);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("movie_id",movieId);
                    editor.putString("movie_pic",json);
                    editor.putString("comment_content",contentEdit.getText().toString());
                    editor.commit();
                    unregisterJumpReceiver();
                }

                @Override
                public void doCancel() {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear().commit();
                    unregisterJumpReceiver();
                }
            });
        } else {
            unregisterJumpReceiver();
        }
    }

    /**
     * Polls once per second on handler4 during uploads. Once the tick limit is passed it shows a
     * timeout toast and clears handler4's queue, which also stops this checker and drops a queued
     * MSG_UPLOAD_DONE.
     */
    class TimeoutChecker implements Runnable {
        @Override
        public void run() {
            if (waitTicks <= MAX_WAIT_TICKS) {

                waitTicks += 1;
                // Re-posts itself so polling continues until the limit or until the queue is
                // cleared.
                handler4.postDelayed(this, 1000L);
            } else {
                //超时了还没完成
                ToastUtil.showToast(R.string.upload_pic_timeout, 2000);
                handler4.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Holds the activity weakly and ignores messages once the activity is gone or finishing.
     */
    private class MessageHandler extends Handler {
        private WeakReference<IssueCommentActivity> activityRef;

        public MessageHandler(IssueCommentActivity activity) {
            activityRef = new WeakReference<IssueCommentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            IssueCommentActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (msg.what == MSG_UPLOAD_DONE) {
                // Removes any further queued MSG_UPLOAD_DONE so one batch leads to a single
                // submission.
                handler4.removeMessages(MSG_UPLOAD_DONE);
                // Without network only a toast appears and no comment is sent.
                if (!NetworkUtil.isConnectNetwork(IssueCommentActivity.this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                } else {
                    GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
                    body.user_id = "" + UserInfoGlobal.getInstance().getUserId();
                    // On the lobby path movieDetail carries no movie_id, so the intent's id is
                    // used; otherwise it comes from the passed-in entity.
                    if(fromLobbyJump) {
                        body.movie_id = "" + movieId;
                    } else {
                        body.movie_id = "" + movieDetail.movie_id;
                    }
                    body.comment_content = contentEdit.getText().toString();
                    // Empty when no images were attached; otherwise it holds the keys in
                    // attachment order.
                    body.images_url = imageKeys;
                    body.type = 1;
                    presenter.addOrDelComment(body);

                }

            }

        }
    }

}
