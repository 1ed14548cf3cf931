/*
 * Five-tab bottom navigation bar that inflates its own layout, tracks the selected tab in
 * currentPosition and reports to a single OnCheckedChangedListener. Every tab container shares one
 * click listener, which repaints icons and text colors through setMenuItemSelect and then notifies
 * the listener. They also share one touch listener, which feeds a GestureDetector so that a double
 * tap reports the current tab. The stored USER_TYPE_INT preference decides whether tab 4 is
 * repainted, and dispatchTouchEvent stops ancestors from intercepting touches on the bar.
 */
package com.galderen.movie.view.bottom_menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.SPUtils;

/**
 * 底部导航
 */
public class BottomMenu extends LinearLayout {

    /**
     * Same object as this view, because inflating with this as root attaches the layout and
     * returns the root.
     */
    private LinearLayout rootLayout;
    private TextView tabText0, tabText1, tabText2, tabText3, tabText4, redDotText;
    private ImageView tabIcon0, tabIcon1, tabIcon2, tabIcon3, tabIcon4;
    /**
     * Filled by initColors; selectedColor gives tab 0 its starting text color.
     */
    private int selectedColor = 0, unselectedColor = 0;
    private LinearLayout tabLayout0, tabLayout1, tabLayout2, tabLayout3, tabLayout4, shaderLayout;
    /**
     * While this is null, tab clicks neither change the selection nor repaint anything.
     */
    private OnCheckedChangedListener checkedChangedListener;
    /**
     * 手势检测器
     */
    private GestureDetector gestureDetector;


    public BottomMenu(Context context) {
        super(context);
        initViews(context);
    }

    public BottomMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Does nothing below API 16, where View.setBackground is not available.
     */
    @Deprecated
    public void setMenuBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setBackground(drawable);
        }
    }

    /**
     * GONE removes the layout_shader overlay from layout entirely, rather than just hiding it.
     */
    public void shader(boolean isShader) {
        if (isShader) {
            shaderLayout.setVisibility(View.VISIBLE);
        } else {
            shaderLayout.setVisibility(View.GONE);
        }
    }

    private void initColors(Context context) {
        selectedColor = ContextCompat.getColor(context, R.color.tab_select);
        unselectedColor = ContextCompat.getColor(context, R.color.color_9f9f9f);
    }

    private void initViews(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //双击当前tab后的回调
                if (null != checkedChangedListener) {
                    // Reports getCurrentPosition(). By the time the second tap's down arrives, the
                    // first tap's click has already selected the tapped tab, so with a listener
                    // set, the position reported is that tab's.
                    checkedChangedListener.onMenuItemDoubleClick(getCurrentPosition());
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Keeping the default false means ACTION_DOWN is not consumed, so each tab's own
                // click handling still runs; a double tap therefore also yields a click for each
                // tap.
                return super.onDown(e);
            }
        });
        initColors(context);
        // inflate attaches the layout to this and returns this, so the lookups below can use
        // rootLayout or this interchangeably, as the icon lookups do.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bottom_menu, this);
        //tabItem背景view
        tabLayout0 = (LinearLayout) rootLayout.findViewById(R.id.layout_0);
        tabLayout1 = (LinearLayout) rootLayout.findViewById(R.id.layout_1);
        tabLayout2 = (LinearLayout) rootLayout.findViewById(R.id.layout_2);
        tabLayout3 = (LinearLayout) rootLayout.findViewById(R.id.layout_3);
        tabLayout4 = (LinearLayout) rootLayout.findViewById(R.id.layout_4);
        shaderLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_shader);

        //tabItem的文字
        tabText0 = (TextView) rootLayout.findViewById(R.id.tv_0);
        tabText1 = (TextView) rootLayout.findViewById(R.id.tv_1);
        tabText2 = (TextView) rootLayout.findViewById(R.id.tv_2);
        tabText3 = (TextView) rootLayout.findViewById(R.id.tv_3);
        tabText4 = (TextView) rootLayout.findViewById(R.id.tv_4);
        // Badge on tab 4, shown or hidden by setRedMineDotVisibility.
        redDotText = (TextView) rootLayout.findViewById(R.id.tv_red_dot_4);

        //tabItem的图标
        tabIcon0 = (ImageView) findViewById(R.id.img_0);
        tabIcon1 = (ImageView) findViewById(R.id.img_1);
        tabIcon2 = (ImageView) findViewById(R.id.img_2);
        tabIcon3 = (ImageView) findViewById(R.id.img_3);
        tabIcon4 = (ImageView) findViewById(R.id.img_4);

        //background view 与 monitor关联
        tabLayout0.setOnTouchListener(touchListener);
        tabLayout1.setOnTouchListener(touchListener);
        tabLayout2.setOnTouchListener(touchListener);
        tabLayout3.setOnTouchListener(touchListener);
        tabLayout4.setOnTouchListener(touchListener);

        // These fire because touchListener does not consume the events.
        tabLayout0.setOnClickListener(clickListener);
        tabLayout1.setOnClickListener(clickListener);
        tabLayout2.setOnClickListener(clickListener);
        tabLayout3.setOnClickListener(clickListener);
        tabLayout4.setOnClickListener(clickListener);

        //文字颜色
        tabText0.setTextColor(selectedColor);
    }

    /**
     * Exposes tab 4's text view; setMenuItemSelect may overwrite changes made through it when the
     * user type is 0 or 1.
     */
    public TextView getTv_4() {
        return tabText4;
    }

    public ImageView getImg_4() {
        return tabIcon4;
    }

    /**
     * Set only by setMenuItemSelect, which stores the position even when it lies outside 0 to 4
     * and no tab is repainted.
     */
    private int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Repaints every tab so that one looks selected: its text gets tab_select and the others get
     * color_9B9CB5. USER_TYPE_INT is read on each call, and tab 4 is repainted only when that
     * value is 0 or 1 (both branches set the same resources). Calling this directly does not
     * notify the listener.
     */
    public void setMenuItemSelect(int position) {
        int type=SPUtils.getInstance().getInt("USER_TYPE_INT");
        currentPosition= position;
        switch (position) {
            case 0:
                tabIcon0.setImageResource(R.drawable.tab_home_check);
                tabIcon1.setImageResource(R.drawable.tab_rank_uncheck);
                tabIcon2.setImageResource(R.drawable.icon_tab_comment_normal);
                tabIcon3.setImageResource(R.drawable.tab_find_uncheck);
                tabText0.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_select));
                tabText1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText2.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText3.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                if(type== 0){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }else if(type== 1){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }
               break;
            case 1:
                tabIcon0.setImageResource(R.drawable.tab_home_uncheck);
                tabIcon1.setImageResource(R.drawable.tab_rank_check);
                tabIcon2.setImageResource(R.drawable.icon_tab_comment_normal);
                tabIcon3.setImageResource(R.drawable.tab_find_uncheck);
                tabText0.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText1.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_select));
                tabText2.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText3.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                if(type== 0){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }else if(type== 1){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }
                break;
            case 2:
                tabIcon0.setImageResource(R.drawable.tab_home_uncheck);
                tabIcon1.setImageResource(R.drawable.tab_rank_uncheck);
                tabIcon2.setImageResource(R.drawable.icon_tab_comment_check);
                tabIcon3.setImageResource(R.drawable.tab_find_uncheck);
                tabText0.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText2.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_select));
                tabText3.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                if(type== 0){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }else if(type== 1){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }
                break;
            case 3:
                tabIcon0.setImageResource(R.drawable.tab_home_uncheck);
                tabIcon1.setImageResource(R.drawable.tab_rank_uncheck);
                tabIcon2.setImageResource(R.drawable.icon_tab_comment_normal);
                tabIcon3.setImageResource(R.drawable.tab_find_check);
                tabText0.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText2.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText3.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_select));
                if(type== 0){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }else if(type== 1){
                    tabIcon4.setImageResource(R.drawable.tab_self_uncheck);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                }
                break;
            // Tab 4 is marked selected only for type 0 or 1; for any other type this case changes
            // only tabs 0 to 3.
            case 4:
                tabIcon0.setImageResource(R.drawable.tab_home_uncheck);
                tabIcon1.setImageResource(R.drawable.tab_rank_uncheck);
                tabIcon2.setImageResource(R.drawable.icon_tab_comment_normal);
                tabIcon3.setImageResource(R.drawable.tab_find_uncheck);
                tabText0.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText2.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                tabText3.setTextColor(ContextCompat.getColor(getContext(),R.color.color_9B9CB5));
                if(type== 0){
                    tabIcon4.setImageResource(R.drawable.tab_self_check);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_select));
                }else if(type== 1){
                    tabIcon4.setImageResource(R.drawable.tab_self_check);
                    tabText4.setTextColor(ContextCompat.getColor(getContext(),R.color.tab_select));
                }
                break;
        }
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        checkedChangedListener = onCheckedChangedListener;
    }

    /**
     * onCheckedChanged comes from a tab click with a position from 0 to 4; onMenuItemDoubleClick
     * comes from the gesture detector.
     */
    public interface OnCheckedChangedListener {
        void onCheckedChanged(int position);
        //双击当前tab后的回调
        void onMenuItemDoubleClick(int position);
    }

    /**
     * Returns the detector's result, which is false with the callbacks defined here, so the tab
     * still gets the event for its click handling.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    };

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener the click is ignored entirely, including the repaint.
            if (null == checkedChangedListener) return;
            switch (v.getId()) {
                case R.id.layout_0:
                    // The selection is repainted before the listener is told, so a listener that
                    // reads getCurrentPosition already sees the new tab.
                    setMenuItemSelect(0);
                    checkedChangedListener.onCheckedChanged(0);
                    break;
                case R.id.layout_1:
                    setMenuItemSelect(1);
                    checkedChangedListener.onCheckedChanged(1);
                    break;
                case R.id.layout_2:
                    setMenuItemSelect(2);
                    checkedChangedListener.onCheckedChanged(2);
                    break;
                case R.id.layout_3:
                    setMenuItemSelect(3);
                    checkedChangedListener.onCheckedChanged(3);
                    break;
                case R.id.layout_4:
                    setMenuItemSelect(4);
                    checkedChangedListener.onCheckedChanged(4);
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 请求父控件不要拦截event
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setRedMineDotVisibility(boolean show) {
        // INVISIBLE hides the badge but keeps its space, so tab 4's layout does not shift.
        redDotText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
