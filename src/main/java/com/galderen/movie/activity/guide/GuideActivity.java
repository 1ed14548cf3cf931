/*
 * Full-screen onboarding that pages through four guide images and then leaves for the next screen.
 * onCreate builds one page per drawable into a list for GuideViewPagerAdapter and shows a jump
 * button only on the last page. The user leaves either by tapping that button or by dragging past
 * the last page. The page-change callbacks track whether the last page is selected and whether a
 * drag is under way, and onPageScrolled calls openNextScreen once when both hold at zero offset.
 * openNextScreen saves the app version code as the seen guide version and picks the destination
 * from the logged-in user.
 */
package com.galderen.movie.activity.guide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinNoSwipBaseActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends PumpkinNoSwipBaseActivity implements ViewPager.OnPageChangeListener {

    private final static String TAG7 = "GuideActivity";
    /**
     * Defaults to 0 and is only set from guideImageIds.length in onCreate.
     */
    private int pageCount = 0; // 引导页的所有页面数量
    private int pageIndex;
    private ImageView[] dotViews;

    private ImageView imageView;
    private int[] guideImageIds =  new int[]{R.drawable.guide01, R.drawable.guide02, R.drawable.guide03, R.drawable.guide04};
    private LinearLayout rootLayout;
    private boolean isLastPageSelected = false;
    private boolean isPageScrolling = false;
    /**
     * Lets a drag past the last page trigger openNextScreen only once; the jump button does not
     * check it.
     */
    private boolean canAutoJump = true;
    private String title, subtitle, summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        setContentView(R.layout.guide_activity);
        // This must run before findContentLayout; with a count of 0 no pages are built and reading
        // index pageCount - 1 fails.
        pageCount = guideImageIds.length;
        findContentLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Above API 18 the sticky immersive flags also hide the navigation bar; older versions
        // only hide the status bar. Setting this in onResume reapplies it each time the screen
        // comes back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    ViewPager viewPager;
    GuideViewPagerAdapter pagerAdapter;
    List<View> pageViews;
    LayoutInflater inflater;

    private void findContentLayout() {
        rootLayout = (LinearLayout) findViewById(R.id.layout_guide);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        pageViews = new ArrayList<>();
        inflater = LayoutInflater.from(this);
        for (int i = 0; i < pageCount; i++) {
            // The page is inflated without a parent because the adapter attaches it to the pager
            // later.
            View view = inflater.inflate(R.layout.guide_view, null);
            ImageView imag_guide = (ImageView) view.findViewById(R.id.imag_guide);
            Glide.with(this).load(guideImageIds[i]).into(imag_guide);
            pageViews.add(view);
        }

        pagerAdapter = new GuideViewPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The jump button is made visible only on the last page, at index pageCount - 1 (3 for
        // four images).
        TextView tv_jump = (TextView) pageViews.get(pageCount - 1).findViewById(R.id.txt_jump);
        tv_jump.setVisibility(View.VISIBLE);
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNextScreen();
            }
        });
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // True only while the user's finger is dragging; the settling and idle states clear it.
        isPageScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PkLog.v(TAG7, isLastPageSelected + "   " + isPageScrolling + "   " + positionOffsetPixels  );
        // Example: on page 3 of 0..3, a drag toward a further page cannot move, so the offset
        // stays 0 while dragging, and this fires once.
        if (isLastPageSelected && isPageScrolling && positionOffsetPixels == 0 && canAutoJump) {
            canAutoJump = false;
            openNextScreen();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With four pages only position 3 sets this to true, and paging back clears it.
        isLastPageSelected = (position == pageCount - 1);
    }

    private void openNextScreen() {
        // The version is saved before any navigation, so every branch marks the guide as seen.
        SPUtils.getInstance().saveInt("GUIDE_VERSION", AppUtil.getVersionCode(this));
        if (null != LoginUserManager.getInstance().getUserInfo()) {
            // A value of 1 goes to MainActivity; any other value opens WebViewActivity with the
            // string saved under "CHOICE_LIKE_MOVIES" and CHOICE_MOVIE set to 1.
            if (LoginUserManager.getInstance().getUserInfo().user_is_first_start == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEB_H5", SPUtils.getInstance().getString("CHOICE_LIKE_MOVIES"));
                intent.putExtra("CHOICE_MOVIE", 1);
                startActivity(intent);
                finish();
            }
        } else {
            // With no user info, MultifunctionActivity opens with no transition animation.
            startActivity(new Intent(this, MultifunctionActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
