/*
 * FragmentStatePagerAdapter over a caller-supplied list of ready-made fragments, with optional tab
 * titles. The list is read in place and is written back as the FragmentManager hands out
 * instances.
 */
package com.galderen.movie.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

	public List<Fragment> fragments;
	public List<String> titles;

	public TabFragmentStatePagerAdapter(FragmentManager fm, int type) {
		// type is passed straight through as the FragmentStatePagerAdapter behavior flag, which
		// decides whether off-screen pages are capped below the resumed state.
		super(fm, type);
	}
	public TabFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
		this.notifyDataSetChanged();
	}

	public void setTitles(List<String> titles) {
		// Does not notify the pager; new titles appear on the next getPageTitle call.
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
		// Titles are used only when their count equals the fragment count; otherwise the base
		// result, null, is returned.
		if (titles != null && titles.size() == getCount())
			return titles.get(position);
		return super.getPageTitle(position);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		final Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// A restored fragment may come back instead of the list entry, so the list is updated to
		// the live instance and must support set.
		fragments.set(position, fragment);
		return fragment;
	}
}
