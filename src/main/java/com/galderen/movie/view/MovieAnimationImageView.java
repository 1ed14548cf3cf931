package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galderen.movie.R;

/**
 * A movie poster with a collect button on its corner: a tap on the button tells the listener
 * (collectMovie); collectSuccess() then shows the movie as collected, with a short pop of the
 * button.
 */
public class MovieAnimationImageView extends FrameLayout {
    public interface CollectListener {
        void collectMovie(MovieAnimationImageView imageView);
    }

    private final ImageView moviePictureIv;
    private final ImageView collectIv;
    private CollectListener collectListener;

    public MovieAnimationImageView(Context context) {
        this(context, null);
    }

    public MovieAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moviePictureIv = new ImageView(context);
        moviePictureIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(moviePictureIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        collectIv = new ImageView(context);
        collectIv.setImageResource(R.drawable.icon_video_detail_collect);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(collectIv, new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
        collectIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.collectMovie(MovieAnimationImageView.this);
                }
            }
        });
    }

    public ImageView getMoviePictureIv() {
        return moviePictureIv;
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void collectSuccess() {
        collectIv.setImageResource(R.drawable.icon_video_detail_collect_success);
        collectIv.setEnabled(false);
        collectIv.setScaleX(1.4f);
        collectIv.setScaleY(1.4f);
        collectIv.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
