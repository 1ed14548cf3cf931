/*
 * Binds a list of actor film entries to poster tiles in a RecyclerView. On each bind, the size
 * placeholders in the entry's image URL are filled in, the poster is loaded with Glide into the
 * holder's ImageView, and a click handler is attached that reports the position to the listener
 * given through the setter. Entries with no URL get the default poster and no click handler. The
 * list is kept by reference, so whoever changes it must call the usual notify methods.
 */
package com.galderen.movie.activity.actormovieextension.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionEntity;
import com.galderen.movie.utils.singleton.PumpkinGlobal;

import java.util.List;

/**
 * 功能：影人参演电影的适配器
 */

public class ActorMovieExtensionAdapter extends RecyclerView.Adapter<ActorMovieExtensionAdapter.ActorMovieViewHolder>{

    private Context context;
    private List<ActorMovieExtensionEntity> entities;

    /**
     * Optional. Clicks are dropped while it is null. The handler reads this field at tap time, so
     * it can be set before or after binding.
     */
    private OnActorMovieExtensionItemClick itemClickListener;

    public void setOnActorMovieExtensionItemClickListener(OnActorMovieExtensionItemClick onActorMovieExtensionItemClickListener){
        this.itemClickListener = onActorMovieExtensionItemClickListener;
    }

    public ActorMovieExtensionAdapter(Context context,List<ActorMovieExtensionEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public ActorMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActorMovieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_actor_movie_extension,null));
    }

    @Override
    public void onBindViewHolder(ActorMovieViewHolder holder, final int position) {
        final ActorMovieExtensionEntity entity = entities.get(position);
        if(entity != null){
            //更新背景
            String movie_image_url = entity.movie_image_url;
            // Only entries with a URL become clickable. The else branch resets a recycled holder
            // so that an earlier poster or listener does not carry over.
            if(!TextUtils.isEmpty(movie_image_url)){
                // The URL is a template: ".../<width>x<height>.jpg" becomes ".../200x320.jpg",
                // which is always a fixed request size.
                String posterPath = movie_image_url.replace("<width>", String.valueOf(200))
                        .replace("<height>", String.valueOf(320));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.pic_big_default);
                options.error(R.drawable.pic_big_default);
                // The default drawable shows while the image loads and also replaces a failed
                // load.
                Glide.with(PumpkinGlobal.getInstance().mContext).load(posterPath).transition(new DrawableTransitionOptions().crossFade()).apply(options).into(holder.posterImage);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null){
                            itemClickListener.onActorMovieExtensionItemClickListener(position);
                        }
                    }
                });
            } else {
                // Clearing cancels any request still pending on this recycled view, so a late
                // result cannot overwrite the default poster.
                Glide.with(PumpkinGlobal.getInstance().mContext).clear(holder.posterImage);
                holder.posterImage.setImageResource(R.drawable.pic_big_default);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return entities == null ? 0 : entities.size();
    }

    public interface OnActorMovieExtensionItemClick{
        /**
         * Receives the position that was captured when the tile was bound; the listener indexes
         * its own copy of the list with it.
         */
        void onActorMovieExtensionItemClickListener(int position);
    }

    static class ActorMovieViewHolder extends RecyclerView.ViewHolder{

        ImageView posterImage;
        public ActorMovieViewHolder(View itemView){
            super(itemView);
            posterImage = itemView.findViewById(R.id.image_actor_movie_extension);
        }
    }
}
