package com.galderen.movie.common.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * State pager adapter that remembers the fragment currently instantiated at each position, so a
 * host can reach the live page (for example to forward a repeated tab tap).
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

	public final SparseArray<Fragment> fragments = new SparseArray<>();

	public BaseFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// The returned fragment may be a restored instance rather than a newly created one.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	/**
	 * The page at this position, or null when it is not instantiated.
	 */
	@Nullable
	public Fragment getFragment(int position) {
		return fragments.get(position);
	}
}
