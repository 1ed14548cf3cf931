/*
 * Dialog that shows a swipeable row of images, one per BaseContent item, with page-indicator dots
 * and an action button whose label and reported action type follow the visible page. Callers
 * construct it, may set a title, pass items through setData, and register an OnClickListener to
 * receive cancel, enter(actionType) or buy. Page selections flow from PageChangeListener into
 * updateActionText and updateDots, which rewrite the shared actionType field and the dot
 * backgrounds. The buy line is shown only when a movie name is given.
 */
package com.galderen.movie.activity.renew.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.vcinemalibrary.utils.AppUtil;

import java.util.List;

public class GetPumpkinSeedTypeDialog extends AlertDialog implements View.OnClickListener {

    //写影评
    public static final String CRITICISM = "criticism";
    //看电影
    public static final String MOVIE = "movie";
    //去续费
    public static final String PAY = "pay";
    private TextView titleView, cancelView, actionView, buyView;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Action type of the page currently shown; written by updateActionText and handed to
     * listener.enter.
     */
    private String actionType;
    /**
     * Replaced on each setData call; updateActionText reads items from it, so setData must run
     * before any page change.
     */
    private ImagePagerAdapter adapter;

    /**
     * Null until setOnclickListener is called; until then, taps on the three buttons do nothing.
     */
    private OnClickListener listener;

    public GetPumpkinSeedTypeDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GetPumpkinSeedTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public GetPumpkinSeedTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Shared by all three constructors: inflates the layout, sets it as the dialog's view, finds
     * the children and binds clicks, so after construction only adapter, actionType and listener
     * remain unset.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.get_pumpkin_seed_type_dialog, null);
        setView(view);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        actionView = (TextView) view.findViewById(R.id.tv_right_action);
        buyView = (TextView) view.findViewById(R.id.tv_buy);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) view.findViewById(R.id.layout_dot);
        bindClicks();
    }

    private void bindClicks() {
        cancelView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }


    /**
     * A null or empty title keeps the layout's existing text; returning this allows chained calls.
     */
    public GetPumpkinSeedTypeDialog setTitleText(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public void setData(List<? extends BaseContent> data) {
        setData(data, null);
    }

    /**
     * A null list returns without touching the views; otherwise the list needs at least one item,
     * because page 0's action type is read immediately.
     */
    public void setData(List<? extends BaseContent> data, String movieName) {
        if (data == null) return;
        buyView.setVisibility(TextUtils.isEmpty(movieName) ? View.GONE : View.VISIBLE);
        adapter = new ImagePagerAdapter(data);
        viewPager.setAdapter(adapter);
        // Keeping every page alive means all images load at once and none are destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(data.size());
        viewPager.setCurrentItem(0);
        // The page listener is only added below, so the dots and label for page 0 are set by hand
        // here.
        buildDots(data.size());
        updateActionText(0);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // The buy text is a fixed five-character prefix (its last character is a space), then the
        // movie name, then a fixed suffix.
        String action = movieName + "\u8d2d\u4e70\u672c\u7247";
        ColorStateList csl = ColorStateList.valueOf(0xFFF42C2C);
        SpannableString span = new SpannableString("\u60a8\u4e5f\u53ef\u4ee5 " + action);
        // The span covers the whole movie-name-plus-suffix part: for a 2-character name, action
        // has 6 characters, so the span runs from index 5 to 11. A size of 0 leaves the text size
        // unchanged and only applies the color.
        span.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null), "\u60a8\u4e5f\u53ef\u4ee5 ".length(), "\u60a8\u4e5f\u53ef\u4ee5 ".length() + action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyView.setText(span);
    }

    /**
     * Rebuilds the indicator from scratch, one 12dp by 2dp view per page, the first white and each
     * later one grey with a 5dp left gap; three pages give white, grey, grey.
     */
    private void buildDots(int size) {
        dotLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(getContext(), 12), AppUtil.dp2px(getContext(), 2));
            if (i == 0) {
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corners_renew_dot_white_bg));
            } else {
                params.leftMargin = AppUtil.dp2px(getContext(), 5);
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corners_renew_dot_grey_bg));
            }
            textView.setLayoutParams(params);
            dotLayout.addView(textView);
        }
    }

    /**
     * Only backgrounds change; the margins from buildDots stay, so spacing is the same whichever
     * page is selected.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            TextView child = (TextView) dotLayout.getChildAt(i);
            if (position == i) {
                child.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corners_renew_dot_white_bg));
            } else {
                child.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corners_renew_dot_grey_bg));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.cancel();
                }

                break;
            case R.id.tv_right_action:
                // Sends the action type of the page visible at click time; no branch dismisses the
                // dialog, which is left to the listener.
                if (listener != null) {
                    listener.enter(actionType);
                }
                break;
            case R.id.tv_buy:
                if (listener != null) {
                    listener.buy();
                }
                break;
        }
    }

    /**
     * A type that matches none of the three constants still updates actionType but leaves the
     * button's previous label.
     */
    private void updateActionText(int position) {
        actionType = adapter.items.get(position).getActionType();
        switch (actionType) {
            case CRITICISM:
                actionView.setText(getContext().getResources().getString(R.string.write_movie_comment));
                break;
            case MOVIE:
                actionView.setText(getContext().getResources().getString(R.string.play_vod_movie));
                break;
            case PAY:
                actionView.setText(getContext().getResources().getString(R.string.go_renew));
                break;
        }
    }


    public void setOnclickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void cancel();

        void enter(String actionType);

        void buy();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Selection is the only event used; it keeps actionType and the dots in step with the
         * visible page.
         */
        @Override
        public void onPageSelected(int position) {
            updateActionText(position);
            updateDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class ImagePagerAdapter extends PagerAdapter {

        List<? extends BaseContent> items;

        ImagePagerAdapter(List<? extends BaseContent> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own root view, which instantiateItem returns as the page
            // object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with no parent, so the item layout's root layout attributes are dropped;
            // the view is added to the container by hand below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_get_pumpkin_seed_type_dialog, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            GlideUtils.loadImageViewLoadingCenterCrop(getContext(), items.get(position).getImageUrl(), imageView, 0, 0);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Items the dialog can show; getActionType should return CRITICISM, MOVIE or PAY for the
     * action button to get a label.
     */
    public static abstract class BaseContent {

        public abstract String getActionType();

        public abstract String getImageUrl();
    }
}
