package com.galderen.movie.utils.glide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.galderen.movie.utils.Config;

/**
 * A round avatar whose ring tells the user's gender: blue for a man, pink otherwise.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void handleGender(String gender) {
        setBorderWidth(4);
        setBorderColor(Config.INSTANCE.MEN.equals(gender) ? Color.parseColor("#3B8BF5") : Color.parseColor("#FE4284"));
    }
}
