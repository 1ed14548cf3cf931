package com.galderen.movie.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;

public class Tip48whView extends RelativeLayout {

    private RelativeLayout container;//容器布局
    private com.galderen.movie.utils.glide.CircleImageView avatarView;//圆形图片控件
    private TextView unreadText;   //未读消息展示

    public final static int TYPE_NORMAL = 0;  //标识
    public final static int TYPE_USER = 1;

    private int type;

    Drawable circleBadgeBg;
    Drawable roundBadgeBg;

    public Tip48whView(Context context) {
        super(context);
        initViews(context);
    }

    public Tip48whView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Tip48whView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    //初始化控件
    private void initViews(Context mContext) {
        // Inflating with this view as root adds the layout's children directly into this view.
        container = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_tip48wh_view, this);
        avatarView = (com.galderen.movie.utils.glide.CircleImageView) container.findViewById(R.id.imageView);
        unreadText = (TextView) container.findViewById(R.id.tv_unread);
        circleBadgeBg = ContextCompat.getDrawable(mContext, R.drawable.corners_circle_red_bg);
        roundBadgeBg = ContextCompat.getDrawable(mContext, R.drawable.corners_round_red_bg);
    }

    public Tip48whView setType(int type) {//对外开放配置类型
        this.type = type;
        // TYPE_USER sets only the border width and keeps whatever border color was set before. Any
        // other value only stores the type.
        switch (type) {
            case TYPE_NORMAL:
                avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.transparent));
                avatarView.setBorderWidth(0);
                break;
            case TYPE_USER:
                avatarView.setBorderWidth(4);
                break;
        }
        return Tip48whView.this;
    }

    public void setTipNum(int uMessage) {
        PkLog.d("Tip", String.valueOf("unread ;;; " + uMessage));
        // INVISIBLE keeps the badge's space in the layout when the count is 0.
        unreadText.setVisibility(uMessage == 0 ? INVISIBLE : VISIBLE);
        unreadText.setText(StringUtils.handleMore99Num(uMessage));

        // Styling follows the length of the displayed text, not the number itself.
        int tipLen = unreadText.getText().toString().length();

        // A single character gets the circle background. Longer text gets the rounded one.
        unreadText.setBackground(tipLen < 2 ? circleBadgeBg : roundBadgeBg);

        LayoutParams mLayoutParams = (LayoutParams) unreadText.getLayoutParams();

        // Wider text sits closer to the right edge: 10 dp for one character, 4 dp for two, 1 dp
        // for more.
        if (tipLen == 1) {
            mLayoutParams.rightMargin = AppUtil.dp2px(getContext(), 10);
        } else if (tipLen == 2) {
            mLayoutParams.rightMargin = AppUtil.dp2px(getContext(), 4);
        } else {
            mLayoutParams.rightMargin = AppUtil.dp2px(getContext(), 1);
        }
        unreadText.setLayoutParams(mLayoutParams);
    }

    public com.galderen.movie.utils.glide.CircleImageView getCircleImageView() {
        return avatarView;
    }
}
