/*
 * Shows the level of the user given by the "COMMENT_USER_ID" extra: avatar, current level text, a
 * LevelView built from the total level count and a progress string, and a pager of next-level
 * requirement pages. findContentLayout fetches once from initData and again on retry. On success,
 * showLevelInfo fills the views, stores totalLevel and installs a new MyLevelAdapter. The
 * page-change listener is registered before any adapter exists and reads the adapter's list and
 * totalLevel to update the next-level text and the progress bar.
 */
package com.galderen.movie.activity;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleActivity;
import com.galderen.movie.entity.LevelViewEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.bean.UserLevelBean;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.view.LevelView;
import com.galderen.movie.view.VpProgressView;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.List;

/**
 * 我的等级
 */
public class MyLevelActivity extends BaseTitleActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private MyLevelAdapter levelAdapter;
	private TextView myLevelText;
	private TextView nextLevelText;
	private VpProgressView  progressView;
	private LevelView levelView;
	private ImageView headImage;
	/**
	 * Filled from the response's total level string and used as the divisor for the progress
	 * percentage.
	 */
	private int totalLevel = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_level;
	}

	@Override
	protected void retry() {
		super.retry();
		findContentLayout();
	}

	@Override
	public void initView() {
		setTitle(R.string.my_level);
		setTitleBackgroundColor(R.color.white);
		viewPager = (ViewPager)findViewById(R.id.vp_my_level);
		myLevelText = (TextView) findViewById(R.id.my_level);
		nextLevelText = (TextView) findViewById(R.id.next_level);
		headImage = (ImageView) findViewById(R.id.iv_level_head);
		progressView = (VpProgressView) findViewById(R.id.vp_progress_view);
		levelView = (LevelView) findViewById(R.id.level_view);
	}

	@Override
	public void initData() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The next-level text follows the page being viewed and shows that item's level
				// value.
				nextLevelText.setText(String.valueOf(levelAdapter.levelItems.get(position).getNowLevel()));
				int nowLevel = levelAdapter.levelItems.get(position).getLevel();
				// Percentage truncated toward zero. For example, level 1 of a total of 3 gives
				// 33.33, which becomes 33.
				int ratio = (int) ((double)nowLevel / (double) totalLevel * 100.0);
				progressView.setProgress(ratio);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		findContentLayout();
	}

	/**
	 * 获取我的等级列表
	 */
	private void findContentLayout(){

		RequestManager.get_user_level(getIntent().getIntExtra("COMMENT_USER_ID",0), new ObserverCallback() {
			@Override
			public void onSuccess(BaseEntity obj) {
				showLevelInfo((UserLevelBean) obj);
			}

			@Override
			public void onFailed(String errorMsg) {
				PkLog.d("MyLevelActivity", String.valueOf(errorMsg));
			}

			@Override
			public void onNetError(String errorMsg) {
				super.onNetError(errorMsg);
				stateView.showRetry();
			}

			public void showLevelInfo(final UserLevelBean bean){
				stateView.showContent();

				GlideUtils.loadNetCircleImage(MyLevelActivity.this, bean.getContent().getUser_photo(),headImage,1, ContextCompat.getColor(MyLevelActivity.this,R.color.color_1c1c1c), R.drawable.logo_about,R.drawable.logo_about);

				myLevelText.setText(String.valueOf(bean.getContent().getUser_level_str()));
				LevelViewEntity entity = new LevelViewEntity();
				// Integer.parseInt throws NumberFormatException if the total level string is not a
				// plain integer.
				entity.setLevelNumber(Integer.parseInt(bean.getContent().getTotal_level_str()));
				entity.setNowLevel(bean.getContent().getUser_level_progress_str());
				levelView.setData(entity);
				totalLevel = Integer.parseInt(bean.getContent().getTotal_level_str());
				List<UserLevelBean.ContentBean.UserAllNextLevelBean> levelItems = bean.getContent().getUser_all_next_level();
				// With no next-level items the method returns before building the pager, leaving
				// the next-level text and progress untouched.
				if (levelItems == null || levelItems.size() == 0){
					return;
				}
				levelAdapter = new MyLevelAdapter(MyLevelActivity.this, levelItems);
				viewPager.setAdapter(levelAdapter);
				// Keeping as many offscreen pages as there are items keeps every page built while
				// the user swipes.
				viewPager.setOffscreenPageLimit(levelAdapter.getCount());
				// The strings are compared as text. When the user's level equals the total level,
				// next level shows "无" (none); otherwise it shows the first item's level.
				if(bean.getContent().getTotal_level_str().equals(bean.getContent().getUser_now_level_str())) {
					nextLevelText.setText(String.valueOf("无"));
				} else {
					nextLevelText.setText(String.valueOf(levelItems.get(0).getNowLevel()));
				}
				// Initial progress comes from the first item, matching the pager's starting page,
				// since onPageSelected fires only on later changes.
				int nowLevel = levelAdapter.levelItems.get(0).getLevel();
				int ratio = (int) ((double)nowLevel / (double) totalLevel * 100.0);
				progressView.setProgress(ratio);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected boolean isNeedRetryLoading() {
		return true;
	}

}
