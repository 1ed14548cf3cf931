/*
 * Binds FooterItem values into a RecyclerView through the MultiType ItemViewBinder contract.
 * onCreateViewHolder inflates the footer layout and keeps its title view in the holder, and
 * onBindViewHolder copies the item's title into that view.
 */
package footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;

import com.drakeet.multitype.ItemViewBinder;

public class FooterSectionAdapter extends ItemViewBinder<FooterItem, FooterSectionAdapter.FooterViewHolder> {
    public FooterSectionAdapter() {
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public FooterSectionAdapter(int unused) {
    }

    @Override
    public void onBindViewHolder(@NonNull FooterViewHolder holder, @NonNull FooterItem item) {
        holder.titleView.setText(item.getTitle());
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = inflater.inflate(R.layout.item_footer_section, parent, false);
        return new FooterViewHolder(itemView);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.footer_title);
        }
    }
}
