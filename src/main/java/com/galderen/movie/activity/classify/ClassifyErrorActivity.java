/*
 * Prompt page shown for a category error. It reads a movie id and a category id from the launching
 * intent and, when the user leaves, passes both on to SplendidPreviewActivity. That hand-off
 * happens from three places: at once in onCreate when the global vipStatus is 3, from the left
 * button, and from the back key. In each case the preview only starts when the movie id is
 * non-empty, so a missing id just closes the screen.
 */
package com.galderen.movie.activity.classify;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.splendidpreview.SplendidPreviewActivity;
import com.galderen.movie.utils.singleton.PumpkinGlobal;

/**
 * desc   : 分类错误跳转提示页
 */
public class ClassifyErrorActivity extends PumpkinBaseActivity implements View.OnClickListener {


    private String movieId;
    private String categoryId;
    private ImageView leftButton;
    private ImageView errorImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_error);
        // Either extra may be absent; getStringExtra then yields null, which TextUtils.isEmpty
        // treats the same as an empty id.
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        movieId = getIntent().getStringExtra("MOVIE_ID");


        // 3 为会员状态，会员直接跳转精彩预告页
        if (PumpkinGlobal.getInstance().vipStatus == 3)
        {
            if (!TextUtils.isEmpty(movieId)) {
                Intent playSplendidIntent = new Intent(ClassifyErrorActivity.this, SplendidPreviewActivity.class);
                playSplendidIntent.putExtra("MOVIE_ID", movieId);
                playSplendidIntent.putExtra("CATEGORY_ID", categoryId);
                startActivity(playSplendidIntent);
            }
            // finish() does not end onCreate, so findContentLayout below still runs and binds the
            // views on this path too.
            finish();
        }
        findContentLayout();
    }

    private void findContentLayout() {
        leftButton = (ImageView) findViewById(R.id.left_button);
        errorImageView = (ImageView) findViewById(R.id.error_iv);

        leftButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                if (!TextUtils.isEmpty(movieId)) {
                    Intent playSplendidIntent = new Intent(ClassifyErrorActivity.this, SplendidPreviewActivity.class);
                    playSplendidIntent.putExtra("MOVIE_ID", movieId);
                    playSplendidIntent.putExtra("CATEGORY_ID", categoryId);
                    startActivity(playSplendidIntent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the inherited back handling first and then starts the preview, so leaving by the back
     * key also passes the ids on.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(movieId)) {
            Intent playSplendidIntent = new Intent(ClassifyErrorActivity.this, SplendidPreviewActivity.class);
            playSplendidIntent.putExtra("MOVIE_ID", movieId);
            playSplendidIntent.putExtra("CATEGORY_ID", categoryId);
            startActivity(playSplendidIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
