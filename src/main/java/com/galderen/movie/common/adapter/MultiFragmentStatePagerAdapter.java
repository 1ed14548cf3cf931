/*
 * Pager adapter that builds each page's fragment and title on demand from one data item, handing
 * both jobs to a caller-supplied FragmentCreator. The data list is replaced through setDataList,
 * which also tells the pager to refresh. A null list shows zero pages.
 */
package com.galderen.movie.common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MultiFragmentStatePagerAdapter<E, F extends Fragment> extends BaseFragmentStatePagerAdapter {

	public interface FragmentCreator<E, F> {
		F createFragment(E data, int position);

		String getTitle(E data, int position);
	}

	public List<E> dataList = null;
	public final FragmentCreator<E, F> creator;

	public MultiFragmentStatePagerAdapter(@NonNull FragmentManager fm, FragmentCreator<E, F> creator) {
		super(fm);
		this.creator = creator;
	}

	public List<E> getDataList() {
		return dataList;
	}

	public void setDataList(List<E> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public @NonNull
	Fragment getItem(int position) {
		// dataList is not null when the pager calls this, because getCount returns 0 for a null
		// list and the pager only asks for positions below the count.
		return creator.createFragment(dataList.get(position), position);
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return creator.getTitle(dataList.get(position), position);
	}
}
