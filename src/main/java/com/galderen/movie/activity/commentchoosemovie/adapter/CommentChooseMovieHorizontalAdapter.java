/*
 * Lays out a horizontal strip of movie posters for one category. Each bind sizes the poster from
 * the device's shorter screen side, puts that size into the image URL template and loads the image
 * with Glide. It also shows a flag text and a score when the item has them. The first position
 * gets extra margins, and the values changed for it are reset for other positions because holders
 * are recycled. Taps go to the listener set through setOnMovieItemClick, with the position and the
 * movie id.
 */
package com.galderen.movie.activity.commentchoosemovie.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieInfo;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

public class CommentChooseMovieHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private static final String TAG = "HomeProductsRecyclerAdapter";
    private List<CommentChooseMovieInfo> movies;

    private OnMovieItemClick itemClickListener;

    public void setOnMovieItemClick(OnMovieItemClick itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Uses the same drawable as the placeholder while loading and as the image for failed loads.
     */
    private RequestOptions requestOptions;

    public CommentChooseMovieHorizontalAdapter(Context context, List<CommentChooseMovieInfo> movies) {
        this.movies = movies;
        this.context = context;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.pic_big_default);
        requestOptions.error(R.drawable.pic_big_default);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout params are not applied; the
        // poster and the bottom bar get explicit params in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_serial, null);
        return new SerialViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final SerialViewHolder serialHolder = (SerialViewHolder) holder;
        // A null entry clears the recycled holder's image, flags and click handler, then returns.
        if (movies.get(position) == null)
        {
            Glide.with(context).clear(serialHolder.imgSerial);
            serialHolder.vodFlagView.setVisibility(View.GONE);
            serialHolder.scoreView.setVisibility(View.GONE);
            serialHolder.imgSerial.setOnClickListener(null);
            return;
        }
        final String imgUrl = movies.get(position).movie_image_url;

        // Four space_14 gaps are taken off the screen side before scaling.
        float totalPaddingDimen = context.getResources().getDimension(R.dimen.space_14) * 4;
        int tempExpansionWidthPercent = 20;
        int tempExpansionHeightPercent = 69;
        float tempNormalWidthPercent = 24;
        float tempNormalHeightPercent = 71;
        int halfImageWidthReSize = 82;
        int halfImageHeightReSize = 119;

        int tempExpansionWidth = (int) (ScreenUtils.getScreenWidth(context) - totalPaddingDimen)
                * tempExpansionWidthPercent / tempExpansionHeightPercent;
        float tempNormalWidth = 0;
        // Uses whichever screen side is shorter, so portrait and landscape give the same poster
        // width; the sizes are read through PumpkinGlobal's context rather than this adapter's
        // context.
        if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)){
            tempNormalWidth = (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) - totalPaddingDimen)
                    * tempNormalWidthPercent / tempNormalHeightPercent;
        } else {
            tempNormalWidth = (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - totalPaddingDimen)
                    * tempNormalWidthPercent / tempNormalHeightPercent;
        }
        // Width is (short side minus padding) × 24 / 71, truncated. For example, a 1080 px short
        // side with 168 px of padding gives 912 × 24 / 71 ≈ 308.3, so the width is 308.
        int imageWidth = (int) tempNormalWidth;
        // Height keeps a 119:82 ratio using integer division, then adds 1: 308 × 119 = 36652,
        // 36652 / 82 = 446, so the height is 447.
        int imageHeight = (imageWidth * halfImageHeightReSize / halfImageWidthReSize)  +1;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Every poster has a right gap; only the first one also gets a left gap, so the strip
        // starts with a space.
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
        if (position == 0)
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
        serialHolder.imgSerial.setLayoutParams(layoutParams);



        // The bottom bar has the poster's width, is 32 dp high and is pinned to the bottom, with
        // the same margins as the poster.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (imageWidth, AppUtil.dp2px(context, 32));
        lp.rightMargin = (int) context.getResources().getDimension(R.dimen.space_7);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (position == 0)
        {
            lp.leftMargin = (int) context.getResources().getDimension(R.dimen.space_7);
        }
        serialHolder.bottomLayout.setLayoutParams(lp);



        // Changes the flag's existing params in place. Position 0 gets space_10, and every other
        // position gets back the margin stored in the holder, because a recycled holder may still
        // carry the first item's value.
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) serialHolder.vodFlagView.getLayoutParams();

        if (position == 0)
        {
            contentLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.space_10);
        }
        else
        {
            contentLayoutParams.leftMargin = serialHolder.vodFlagLeftMargin;
        }

        serialHolder.vodFlagView.setLayoutParams(contentLayoutParams);

        // Fills the URL's <width> and <height> placeholders with the computed pixel size; a URL
        // without them is loaded unchanged.
        final String url = imgUrl.replace("<width>", String.valueOf(imageWidth))
                .replace("<height>", String.valueOf(imageHeight));

        Glide.with(context).load(url).apply(requestOptions)
                .into(serialHolder.imgSerial);
        // The flag shows only when seed_movie_status_int is 1, with need_seed_desc_str as its
        // text; any exception while reading these fields hides the flag.
        try {
            if(movies.get(position).seed_movie_status_int == 1)
            {
                ((SerialViewHolder)holder).vodFlagView.setVisibility(View.VISIBLE);
                ((SerialViewHolder)holder).vodFlagView.setText(String.valueOf(movies.get(position).need_seed_desc_str));
            }else
            {
                ((SerialViewHolder)holder).vodFlagView.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            serialHolder.vodFlagView.setVisibility(View.GONE);
        }
        // The score shows only when its string is neither null nor empty.
        if (!TextUtils.isEmpty(movies.get(position).movie_score)) {
            serialHolder.scoreView.setText(movies.get(position).movie_score);
            serialHolder.scoreView.setVisibility(View.VISIBLE);
        } else {
            serialHolder.scoreView.setVisibility(View.GONE);
        }

        // position is captured at bind time, and the movie id is read from the list when the tap
        // happens; without a listener the tap does nothing.
        serialHolder.imgSerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null)
                {
                    itemClickListener.onItemClick(position,movies.get(position).movie_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports no items.
        if (movies != null && movies.size() != 0) {
            return movies.size();
        } else {
            return 0;
        }
    }

    public class SerialViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgSerial;
        TextView scoreView;
        TextView vodFlagView;
        RelativeLayout bottomLayout;
        /**
         * The flag's left margin from the XML layout, captured once so that onBindViewHolder can
         * restore it for positions other than the first.
         */
        int vodFlagLeftMargin;

        public SerialViewHolder(View itemView) {
            super(itemView);
            imgSerial = (ImageView) itemView.findViewById(R.id.img_serial1);
            scoreView = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
            vodFlagView = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            vodFlagLeftMargin = ((RelativeLayout.LayoutParams) vodFlagView.getLayoutParams()).leftMargin;
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.layout_mb);
        }
    }


    /**
     * Callback for poster taps, with the item position and its movie_id.
     */
    public interface OnMovieItemClick
    {
        public void onItemClick(int position,int movieId);
    }
}
