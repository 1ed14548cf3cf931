/*
 * Binds payment-record entries to list rows, showing the product description, price, formatted
 * purchase time and order number. A badge image is shown only when order_pic_status is 1. The
 * constructor's int is the row layout resource handed to BaseQuickAdapter. Each ViewHolder scales
 * its content layout once, when the holder is created, rather than on every bind.
 */
package com.galderen.movie.activity.web.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.user.PayRecordEntity;
import com.galderen.movie.utils.ResolutionUtil;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordEntity.PayRecordResult, PayRecordAdapter.ViewHolder> {

    public PayRecordAdapter(int data) {
        super(data);
    }

    @Override
    protected void convert(ViewHolder helper, PayRecordEntity.PayRecordResult item) {
        // The time and order number are placed into string resources as format arguments.
        helper.setText(R.id.tv_type, item.product_desc_str)
                .setText(R.id.tv_money, item.price)
                .setText(R.id.tv_buydate, new SpannableString(getContext().getString(R.string.pay_record_buytime, item.create_date_str)))
                .setText(R.id.tv_order_number, new SpannableString(getContext().getString(R.string.pay_record_order_number, item.order_number)));
        ImageView imageView = helper.getView(R.id.img_type);
        // Any other status hides the image, which clears a badge left on a recycled row.
        if (item.order_pic_status == 1) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.pay_record_free_iv).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        RelativeLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            // Runs once per holder, so rows bound again later keep the scaled size.
            ResolutionUtil.getInstance(getContext()).scaleView(contentLayout);
        }
    }
}
