/*
 * Binds one movie's detail header inside a multi-type RecyclerView list: its name, score, remark
 * and resolution tag, plus collect, download, parse, share and info buttons. onCreateViewHolder
 * inflates the section and DescViewHolder looks up its views once. onBindViewHolder then fills
 * them from the BoundItem and routes clicks either to the item's listener or to PlaybackStore for
 * collecting. Two helpers fade views in and out by alpha, cancelling any running animation on that
 * view first, and apply their final state through view.post calls.
 */
package app.detail.desc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.k.widget.view.DrawableTextView;
import com.galderen.movie.R;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.util.ThemeUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import com.drakeet.multitype.ItemViewBinder;

public class DetailDescAdapter extends ItemViewBinder<BoundItem, DetailDescAdapter.DescViewHolder> {
    public DetailDescAdapter() {}

    /**
     * The int argument is ignored; like the no-argument constructor, this one sets up no state.
     */
    public DetailDescAdapter(int i) {}

    // Fades the view in (enabling it) or out (disabling and hiding it).
    public void setViewVisibleAnimated(AppCompatTextView textView, boolean visible) {
        // A null view is skipped so callers can pass an optional view without checking it.
        if (textView == null) {
            return;
        }
        // Hiding a view that is already GONE returns early, so repeated binds with visible false
        // start no fade and don't touch the view.
        if (!visible && textView.getVisibility() == View.GONE) {
            return;
        }
        // Cancelling first lets a new call take over from a fade still running on the same view,
        // instead of two fades fighting over alpha.
        textView.animate().cancel();
        if (visible) {
            // Fade-in: when the animation starts, a posted task resets the view to transparent,
            // disabled and VISIBLE. When it ends, another posted task sets full alpha and enables
            // it, so the view only takes clicks once the fade has finished.
            textView.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            textView.setAlpha(0f);
                            textView.setEnabled(false);
                            textView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            textView.setAlpha(1f);
                            textView.setEnabled(true);
                        }
                    });
                }
            }).start();
        } else {
            // Fade-out: the view stays VISIBLE while alpha drops. Only after the animation ends is
            // it disabled and set to GONE, so the fade can be seen before the space collapses.
            textView.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            textView.setEnabled(false);
                            textView.setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
        }
    }

    // Fades the text in when it is non-empty, otherwise fades the view out and hides it.
    public void setTextAnimated(AppCompatTextView textView, String text) {
        // Like setViewVisibleAnimated, a null view is ignored, but there is no early return for an
        // already-hidden view, so an empty text always runs the fade-out.
        if (textView == null) {
            return;
        }
        textView.animate().cancel();
        // TextUtils.isEmpty treats both null and "" as empty. For example, a tag of "HD" fades in,
        // while a null tag fades the view out.
        if (!TextUtils.isEmpty(text)) {
            textView.animate().alpha(1).setDuration(300)
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            textView.post(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(text);
                                    textView.setAlpha(0f);
                                    textView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            textView.post(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setAlpha(1f);
                                }
                            });
                        }
                    })
                    .start();
        } else {
            textView.animate().alpha(0).setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            textView.post(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(text);
                                    textView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }).start();
        }
    }

    @NonNull
    @Override
    public DescViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is passed only so the layout params resolve.
        View root = inflater.inflate(R.layout.item_detail_desc_section, parent, false);
        return new DescViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull DescViewHolder holder, @NonNull BoundItem item) {
        final Context context = holder.itemView.getContext();
        // Every field read here goes through item.getItem().getMovieInfoBean(), so the bound item
        // must carry a movie info object.
        final String name = item.getItem().getMovieInfoBean().getMovieName();
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            // An empty string is set explicitly so a recycled holder doesn't keep the previous
            // movie's name.
            holder.nameView.setText("");
        }
        final String rating = item.getItem().getMovieInfoBean().getMovieScore();
        if (!TextUtils.isEmpty(rating)) {
            holder.ratingView.setText(rating);
            holder.ratingView.setVisibility(View.VISIBLE);
        } else {
            // A missing score hides the rating view and leaves "0.0" in it, so stale text from a
            // recycled row isn't shown if it reappears.
            holder.ratingView.setText("0.0");
            holder.ratingView.setVisibility(View.GONE);
        }
        final String remark = item.getItem().getMovieInfoBean().getMovieRemark();
        if (!TextUtils.isEmpty(remark)) {
            holder.sortView.setText(remark);
            holder.sortView.setVisibility(View.VISIBLE);
        } else {
            // Without a remark the sort view is only hidden; its old text is left in place.
            holder.sortView.setVisibility(View.GONE);
        }
        // All click listeners are created again on each bind, replacing the previous ones, so they
        // capture the item now bound to this holder.
        holder.infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener call checks for null, so an item without a listener just ignores
                // the tap.
                if (item.getListener() != null) {
                    item.getListener().collect(item.getItem());
                }
            }
        });
        // mutate() gives this bind its own drawable state, so tinting it doesn't recolour the same
        // icon used elsewhere. The click handler below re-tints this same instance.
        final Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_round_favorite_border_24).mutate();
        // The item counts as collected when PlaybackStore.isCollected returns any non-null value.
        boolean collected = PlaybackStore.isCollected(item.getItem()) != null;
        if (collected) {
            DrawableCompat.setTint(icon, ThemeUtils.getThemeColor(context, com.p2p.R.attr.colorError));
            holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            holder.collectView.setTextColor(ThemeUtils.getThemeColor(context, com.p2p.R.attr.colorError));
        } else {
            DrawableCompat.setTint(icon, ContextCompat.getColor(context, com.welnofen.R.color.common_icon_inner_color));
            holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            holder.collectView.setTextColor(ContextCompat.getColor(context, com.welnofen.R.color.common_text_secondary_color));
        }
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addToCollect's boolean picks the new look. True shows the collected look with
                // the error-colour tint, logs "video_collect" and shows a toast. False shows the
                // uncollected look with secondary colours and logs "video_uncollect".
                boolean success = PlaybackStore.addToCollect(item.getItem());
                if (success) {
                    MobclickAgent.onEvent(context, "video_collect");
                    ToastUtils.show("已收藏");
                    DrawableCompat.setTint(icon, ThemeUtils.getThemeColor(context, com.p2p.R.attr.colorError));
                    holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    holder.collectView.setTextColor(ThemeUtils.getThemeColor(context, com.p2p.R.attr.colorError));
                } else {
                    MobclickAgent.onEvent(context, "video_uncollect");
                    ToastUtils.show("已取消收藏");
                    DrawableCompat.setTint(icon, ContextCompat.getColor(context, com.welnofen.R.color.common_icon_inner_color));
                    holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    holder.collectView.setTextColor(ContextCompat.getColor(context, com.welnofen.R.color.common_text_secondary_color));
                }
            }
        });
        holder.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download analytics event is sent even when no listener is set; only the
                // callback is guarded.
                MobclickAgent.onEvent(context, "video_download");
                if (item.getListener() != null) {
                    item.getListener().download(item.getItem());
                }
            }
        });
        holder.parseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getListener() != null) {
                    item.getListener().parse(item.getItem());
                }
            }
        });
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "video_share");
                if (item.getListener() != null) {
                    item.getListener().share(item.getItem());
                }
            }
        });
        // The resolution label comes from the item's tag and fades out when the tag is empty.
        setTextAnimated(holder.resolutionView, item.getTag());
        // The parse button is shown only while the item is selected. Calling this with false on an
        // already-hidden button does nothing.
        setViewVisibleAnimated(holder.parseView, item.isSelected());
    }

    /**
     * Holds the section's views, looked up once when the holder is created, so binding never
     * searches the view tree again.
     */
    public static class DescViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView sortView;
        public AppCompatTextView resolutionView;
        public AppCompatTextView ratingView;
        /**
         * The info view is typed as DrawableTextView, unlike the other views here, which are
         * AppCompatTextView.
         */
        public DrawableTextView infoView;
        public AppCompatTextView collectView;
        public AppCompatTextView downloadView;
        public AppCompatTextView parseView;
        public AppCompatTextView shareView;

        public DescViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.vod_name);
            sortView = itemView.findViewById(R.id.vod_sort);
            resolutionView = itemView.findViewById(R.id.vod_resolution);
            ratingView = itemView.findViewById(R.id.vod_rating);
            infoView = itemView.findViewById(R.id.vod_info);
            collectView = itemView.findViewById(R.id.collect_vod);
            downloadView = itemView.findViewById(R.id.download_vod);
            parseView = itemView.findViewById(R.id.parse_results);
            shareView = itemView.findViewById(R.id.share_vod);
        }
    }
}
