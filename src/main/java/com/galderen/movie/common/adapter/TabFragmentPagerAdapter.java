/*
 * FragmentPagerAdapter over a caller-supplied list of ready-made fragments, with optional tab
 * titles. The list is read in place and is written back as the FragmentManager hands out
 * instances.
 */
package com.galderen.movie.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

	public List<Fragment> fragments;
	public List<String> titles;

	public TabFragmentPagerAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
		this.notifyDataSetChanged();
	}

	/**
	 * Does not notify the pager; new titles appear on the next getPageTitle call.
	 */
	public void setTitles(List<String> titles) {
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are used only when their count equals the fragment count. Otherwise the base
		// PagerAdapter result, null, is returned: for example, 3 fragments with 2 titles gives no
		// titles at all.
		if (titles != null && titles.size() == getCount())
			return titles.get(position);
		return super.getPageTitle(position);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		final Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// The FragmentManager may return a fragment it already holds, such as one restored after
		// recreation, rather than the list entry. Writing it back keeps the list pointing at the
		// live instance, so the list must support set.
		fragments.set(position, fragment);
		return fragment;
	}
}
