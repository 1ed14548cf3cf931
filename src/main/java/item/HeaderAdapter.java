/*
 * Binds a SectionItem to a header row. The item's title goes into the header text view, and its
 * moreVisible flag shows or hides the "more" view. The holder looks up both views once when it is
 * created, so each bind only sets text, visibility and a click listener.
 */
package item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;

import com.drakeet.multitype.ItemViewBinder;

public class HeaderAdapter extends ItemViewBinder<SectionItem, HeaderAdapter.HeaderHolder> {

    public HeaderAdapter() {}

    public HeaderAdapter(int i) {}

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recommend_header_section, parent, false);
        return new HeaderHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, @NonNull SectionItem item) {
        holder.titleView.setText(item.getTitle());
        // Both branches set visibility explicitly, because a recycled holder would otherwise keep
        // the previous section's state.
        if (item.isMoreVisible()) {
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.GONE);
        }
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView, moreView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.header);
            moreView = itemView.findViewById(R.id.more);
        }
    }
}
