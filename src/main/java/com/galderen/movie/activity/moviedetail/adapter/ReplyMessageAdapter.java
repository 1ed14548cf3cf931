/*
 * A RecyclerView adapter that reports zero items. RecyclerView therefore never asks it to create
 * or bind a row. It only keeps the context it was built with.
 */
package com.galderen.movie.activity.moviedetail.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ReplyMessageAdapter extends RecyclerView.Adapter<ReplyMessageAdapter.ReplyViewHolder> {
  private Context context;
  public ReplyMessageAdapter(Context context){
    this.context = context;
  }

  @Override
  public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(ReplyViewHolder holder, int position) {
  }

  @Override
  public int getItemCount() {
    // With a count of 0, onCreateViewHolder and onBindViewHolder are never called.
    return 0;
  }

  class ReplyViewHolder extends RecyclerView.ViewHolder{

    public ReplyViewHolder(View itemView) {
      super(itemView);
    }
  }
}
