/*
 * A ViewPager adapter with one page per next-level item. Each page inflates a layout with two
 * CircleTimeViews showing the remaining watch hours and login days with their proportions. The
 * page view itself serves as the page key, so isViewFromObject compares identity and destroyItem
 * removes that view. The fields have package access, so MyLevelActivity reads levelItems directly.
 */
package com.galderen.movie.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galderen.movie.R;
import com.galderen.movie.user.bean.UserLevelBean;
import com.galderen.movie.view.CircleTimeView;

import java.util.List;

/**
 * 我的等级横向滚动列表适配器
 *
 */
public class MyLevelAdapter extends PagerAdapter {

	Context context;

	List<UserLevelBean.ContentBean.UserAllNextLevelBean> levelItems;

	public MyLevelAdapter(Context context, List<UserLevelBean.ContentBean.UserAllNextLevelBean> levelItems) {
		this.context = context;
		this.levelItems = levelItems;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages instead of failing.
		return levelItems == null ? 0 : levelItems.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View)object);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Inflated without attaching and then added explicitly, because instantiateItem must put
		// the page into the container itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_my_level_view_pager, container, false);
		CircleTimeView hourTimeView = (CircleTimeView) view.findViewById(R.id.surplus_hour);
		CircleTimeView dayTimeView = (CircleTimeView) view.findViewById(R.id.surplus_day);
		UserLevelBean.ContentBean.UserAllNextLevelBean levelBean = levelItems.get(position);
		// The label reads "还需N小时" (N more hours needed); the day view below uses the same pattern
		// with "天" (days).
		hourTimeView.setData(levelBean.getWatchHoursProportion(),String.valueOf("还需" + levelBean.getWatchHours() + "小时"));
		dayTimeView.setData(levelBean.getLoginDaysProportion(),String.valueOf("还需" + levelBean.getLoginDays() + "天"));
		container.addView(view);
		return view;
	}
}
