package com.welrafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.welrafen.entity.PumpkinSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of a series as a grid, the one that plays marked. Choosing an episode (a tap, or
 * next) tells the select listener; without a network only downloaded episodes can be chosen.
 */
public class SeriesGridView extends GridView implements AdapterView.OnItemClickListener {

    private final List<PumpkinSeries> seriesList = new ArrayList<>();
    private int selectedIndex = -1;
    private OnSelectListener onSelectListener;
    private final SeriesAdapter adapter = new SeriesAdapter();

    public SeriesGridView(Context context) {
        this(context, null);
    }

    public SeriesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(5);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void loadSeriesData(List<PumpkinSeries> series) {
        seriesList.clear();
        if (series != null) {
            seriesList.addAll(series);
        }
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the episode numbered seriesNo as the one that plays, without telling the listener.
     */
    public void setDefaultSelect(int seriesNo) {
        for (int i = 0; i < seriesList.size(); i++) {
            if (seriesList.get(i).getsNo() == seriesNo) {
                selectedIndex = i;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public PumpkinSeries getSelectedSeries() {
        return selectedIndex < 0 || selectedIndex >= seriesList.size() ? null : seriesList.get(selectedIndex);
    }

    public boolean isLastSeries() {
        return selectedIndex == seriesList.size() - 1;
    }

    /**
     * Chooses the episode after the marked one; nothing after the last.
     */
    public void next() {
        if (selectedIndex + 1 < seriesList.size()) {
            PumpkinSeries series = seriesList.get(selectedIndex + 1);
            if (!series.isCache() && !PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
                if (onSelectListener != null) {
                    onSelectListener.onSelectNoCacheNoNetwork(series);
                }
                return;
            }
            select(selectedIndex + 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PumpkinSeries series = seriesList.get(position);
        if (onSelectListener != null) {
            onSelectListener.onItemClick(series);
        }
        if (position == selectedIndex) {
            return;
        }
        if (!series.isCache() && !PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
            if (onSelectListener != null) {
                onSelectListener.onSelectNoCacheNoNetwork(series);
            }
            return;
        }
        select(position);
    }

    private void select(int position) {
        selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (onSelectListener != null) {
            onSelectListener.onSelected(seriesList.get(position));
        }
    }

    public interface OnSelectListener {
        void onSelected(PumpkinSeries series);

        void onSelectNoCacheNoNetwork(PumpkinSeries series);

        void onItemClick(PumpkinSeries series);
    }

    private class SeriesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return seriesList.size();
        }

        @Override
        public Object getItem(int position) {
            return seriesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
            item.setText(String.valueOf(seriesList.get(position).getsNo()));
            item.setTextColor(ContextCompat.getColor(getContext(), position == selectedIndex
                    ? R.color.pumpkin_player_selected : R.color.pumpkin_player_text));
            return item;
        }
    }
}
