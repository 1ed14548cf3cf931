/*
 * RecyclerView adapter that lists countries by name and number and shows a letter header above the
 * first row of each group. A section index is the first character of sortLetters.
 * getSectionForPosition returns a row's first character, and getPositionForSection finds the first
 * row whose uppercased key starts with that character, which turns an index letter into a scroll
 * position. Headers are correct only if the list is already sorted so rows with the same letter
 * sit together. updateListView swaps the list and redraws it, and row taps are reported by
 * position to an optional listener.
 */
package com.galderen.movie.utils.areacodetools;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galderen.movie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends RecyclerView.Adapter<CountrySortAdapter.CountryViewHolder> implements SectionIndexer{

    private List<CountrySortModel> models;
    private CountrySortAdapter.OnCountrySortAdapterItemClickListener itemClickListener;
    private Context context;

    public void setOnCountrySortAdapterItemClickListener(CountrySortAdapter.OnCountrySortAdapterItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * A null list is replaced by an empty one, so models is never null after construction.
     */
    public CountrySortAdapter(Context context, List<CountrySortModel> models) {
        this.context = context;
        if (models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
    }

    @NonNull
    @Override
    public CountrySortAdapter.CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.coogame_country_item, parent, false);
        return new CountrySortAdapter.CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountrySortAdapter.CountryViewHolder holder, final int position) {

        CountrySortModel model = models.get(position);
        // Example: with keys A, A, B in rows 0 to 2, row 1 has section 'A' and
        // getPositionForSection('A') is 0, so its header is hidden; row 2 is the first 'B' and
        // shows its header.
        int section = getSectionForPosition(position);
        if(position == getPositionForSection(section)){
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(model.sortLetters);
        }else{
            holder.catalogText.setVisibility(View.GONE);
        }
        holder.nameText.setText(models.get(position).countryName);
        holder.numberText.setText(models.get(position).countryNumber);
        // The listener captures the position from this bind and is attached again on every bind,
        // so it reports the position from the most recent bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object[] getSections() {
        // Returns null, so no section labels are offered; lookups go through getPositionForSection
        // with a character code.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // '*' and a null list map to row 0, matching the top entry of SideBar.LETTERS. A letter
        // with no matching row returns -1, which callers must not use as a scroll position.
        if (sectionIndex == '*' || models == null) {
            return 0;
        }

        for (int i = 0; i < models.size(); i++) {
            // Locale.CHINESE is fixed so that uppercasing does not depend on the device locale.
            // Every sortLetters must be non-empty, or charAt(0) throws.
            String prifix = models.get(i).sortLetters.toUpperCase(Locale.CHINESE);
            char firstChar = prifix.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code itself, for example 65 for "A…", so a section index is a char
        // value, not a count of sections.
        return models.get(position).sortLetters.charAt(0);
    }

    /**
     * Stores the given list reference itself and calls notifyDataSetChanged, so every visible row
     * is bound again. null clears the list.
     */
    public void updateListView(List<CountrySortModel> models) {
        if (models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the header, name and number views once for each row view, so binding does not
     * search the view tree again.
     */
    class CountryViewHolder extends RecyclerView.ViewHolder{

        public TextView catalogText;
        public TextView nameText;
        public TextView numberText;

        public CountryViewHolder(View itemView){
            super(itemView);
            catalogText = itemView.findViewById(R.id.country_catalog);
            nameText = itemView.findViewById(R.id.country_name);
            numberText = itemView.findViewById(R.id.country_number);
        }
    }

    public interface OnCountrySortAdapterItemClickListener{
        void onItemClick(int position);
    }
}
