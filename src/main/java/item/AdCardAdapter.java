/*
 * MultiType binder that shows each Counter item as a row inflated from the same ad section layout
 * that AdSectionAdapter uses. Binding reads nothing from the Counter, and the holder exposes the
 * layout's ad content container.
 */
package item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;

import com.drakeet.multitype.ItemViewBinder;

public class AdCardAdapter extends ItemViewBinder<Counter, AdCardAdapter.AdCardHolder> {

    public AdCardAdapter() {}

    public AdCardAdapter(int i) {}

    @NonNull
    @Override
    public AdCardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ad_section, parent, false);
        return new AdCardHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull AdCardHolder holder, @NonNull Counter item) {

    }


    public static class AdCardHolder extends RecyclerView.ViewHolder {
        public ViewGroup adContainer;

        public AdCardHolder(@NonNull View itemView) {
            super(itemView);
            // Stays null if the inflated layout has no view with this id.
            adContainer = itemView.findViewById(R.id.ad_content);
        }
    }
}
