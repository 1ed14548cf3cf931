/*
 * Binds each AdSectionItem to a view inflated from item_ad_section and does nothing on bind, so
 * the row shows only what the layout holds or what other code puts into the holder's ad_content
 * container.
 */
package app.mine.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;

import com.drakeet.multitype.ItemViewBinder;

public class AdSectionAdapter extends ItemViewBinder<AdSectionItem, AdSectionAdapter.AdViewHolder> {
    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_ad_section, parent, false);
        return new AdViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, @NonNull AdSectionItem item) {
        // No bindings needed.
    }

    /**
     * container is looked up once per inflated view and is null if the layout has no ad_content
     * view.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ad_content);
        }
    }
}
