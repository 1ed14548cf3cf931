package com.galderen.movie.activity.overseas;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderen.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * google play version of the VIP purchase list(item_renew_product)
 */

public class GooglePlayActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final  String TAG = "GooglePlayActivityAdapter";
    private List<SkuDetailsData> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = 0; //{default is the first one}
    private SkuViewHolder selectedHolder;
    private OnClickItemListener clickListener;

    public GooglePlayActivityAdapter(Context context, OnClickItemListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy. A null or empty list is ignored and the
     * previous data stays.
     */
    public void addAll(List<SkuDetailsData> datas){
        if(datas != null && datas.size() != 0){
            dataList = datas;
        }
    }

    public List<SkuDetailsData> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_renew_product, parent, false);
        return new SkuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items may be null; such rows are left with whatever the view already shows.
        final SkuDetailsData data = dataList.get(position);
        if(null == data){
            return;
        }
        SkuViewHolder h = (SkuViewHolder) holder;
        //{BACKGROUND: render highlight color}
        h.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        //{TITLE: google response sku title}
        h.tv_vip_type.setText(data.getSkuGoogleDetail().getTitle());
        //{SKU DISCOUNT TITLE: hidden}
        h.tv_vip_activity.setVisibility(View.GONE);
        //{DISCOUNT DESCRIPTION: google response sku description}
        h.tv_vip_type_introduce.setText(data.getSkuGoogleDetail().getDescription());
        //{original price invisible}
        h.tv_vip_origin_price.setVisibility(View.GONE);
        //{render the google price text as is}
        h.tv_vip_reality_price.setText(data.getSkuGoogleDetail().getPrice());
        //{render system default color(white),First, default selection of initial, select the background}
        h.rl_bg.setBackgroundResource(R.color.white);
        // The listener fires on every bind of the selected row, not only on taps. This includes
        // the first layout (position 0) and the rebind caused by notifyItemChanged after a click,
        // so it may receive the same item more than once.
        if(selectedPosition == position){
            h.rl_bg.setBackground(this.context.getResources().getDrawable(R.drawable.shape_renew_item_bg));
            // Remembered so the next click can clear this row's highlight directly before the
            // rebinds arrive.
            selectedHolder = h;
            //{listener start, transmit current selected product to upper floor}
            if (clickListener != null){
                clickListener.onClick(data);
            }
        }else{
            h.rl_bg.setBackgroundResource(R.color.white);
        }

        /**
         * item click listener
         */
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onClick(data);
                }
                //{cancel old item select}
                selectedHolder.rl_bg.setBackgroundResource(R.color.white);

                // Both the old and the new position are rebound; the new one picks up the
                // highlight and fires the listener again.
                notifyItemChanged(selectedPosition); //{notify the old option to render}
                selectedPosition = position;//{get the current selected position}
                notifyItemChanged(selectedPosition);//{render the currently selected option}

            }
        });
    }

    /**
     * each position gets its own view type, so holders are not shared between items.
     */
    @Override
    public int getItemViewType(int position) {
        // Because the type is the position, onCreateViewHolder inflates a fresh view for every
        // row. Rows are never recycled into other positions, so a long list creates one holder per
        // item.
        return position;
    }

    public class SkuViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_vip_type;
        public TextView tv_vip_activity;
        public TextView tv_vip_type_introduce;
        public TextView tv_vip_origin_price;
        public LinearLayout layout_reality_price;
        public TextView tv_vip_reality_price_symbol;
        public TextView tv_vip_reality_price;
        public RelativeLayout rl_bg;

        SkuViewHolder(View itemView) {
            super(itemView);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            tv_vip_type = itemView.findViewById(R.id.tv_vip_type);
            tv_vip_activity = itemView.findViewById(R.id.tv_vip_activity);
            tv_vip_type_introduce = itemView.findViewById(R.id.tv_vip_type_introduce);
            tv_vip_origin_price = itemView.findViewById(R.id.tv_vip_origin_price);
            layout_reality_price = itemView.findViewById(R.id.layout_reality_price);
            tv_vip_reality_price_symbol = itemView.findViewById(R.id.tv_vip_reality_price_symbol);
            tv_vip_reality_price = itemView.findViewById(R.id.tv_vip_reality_price);
        }
    }

    public interface OnClickItemListener{
        void onClick(SkuDetailsData data);
    }
}
