/*
 * MultiType binder that turns each AdItem into a row inflated from the ad section layout. The
 * holder looks up the layout's ad content container once and exposes it, so other code can place
 * views into it. AdItem carries no fields, so binding reads nothing from the item.
 */
package app.detail.desc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;

import com.drakeet.multitype.ItemViewBinder;

public class AdSectionAdapter extends ItemViewBinder<AdItem, AdSectionAdapter.AdSectionHolder> {

    @NonNull
    @Override
    public AdSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View root = inflater.inflate(R.layout.item_ad_section, parent, false);
        return new AdSectionHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull AdSectionHolder holder, @NonNull AdItem item) {

    }


    public static class AdSectionHolder extends RecyclerView.ViewHolder {
        public ViewGroup adContainer;

        public AdSectionHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView.findViewById(R.id.ad_content);
        }
    }
}
