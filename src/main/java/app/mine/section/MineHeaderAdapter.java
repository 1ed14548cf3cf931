/*
 * Binds each MineHeaderItem to a view inflated from item_mine_header_section; binding sets
 * nothing, so the header shows exactly what the layout defines and a rebind leaves it unchanged.
 */
package app.mine.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;

import com.drakeet.multitype.ItemViewBinder;

public class MineHeaderAdapter extends ItemViewBinder<MineHeaderItem, MineHeaderAdapter.MineHeaderViewHolder> {

	public MineHeaderAdapter() {
	}

	@NonNull
	@Override
	public MineHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View rootView = inflater.inflate(R.layout.item_mine_header_section, parent, false);
		return new MineHeaderViewHolder(rootView, 0);
	}

	@Override
	public void onBindViewHolder(@NonNull MineHeaderViewHolder holder, @NonNull MineHeaderItem item) {

	}

	public MineHeaderAdapter(int i) {
	}

	/**
	 * Holds no view references; both constructors only pass itemView to the parent.
	 */
	public static class MineHeaderViewHolder extends RecyclerView.ViewHolder {

		public MineHeaderViewHolder(@NonNull View itemView) {
			super(itemView);
		}

		public MineHeaderViewHolder(View itemView, int i) {
			super(itemView);
		}
	}
}
