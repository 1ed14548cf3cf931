/*
 * Adapter for comment reply rows; its holder looks up the user-comment text and the
 * total-reply-count text in the item_comment_reply layout, and onCreateViewHolder inflates that
 * layout without a parent.
 */
package com.galderen.movie.activity.moviedetail.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderen.movie.R;

public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.CommentReplyViewHolder> {

    private Context context;

    public CommentReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommentReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_reply,null));
    }

    @Override
    public void onBindViewHolder(CommentReplyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Caches the two text views of a reply row so a bind can fill them without repeated view
     * lookups.
     */
    class CommentReplyViewHolder extends RecyclerView.ViewHolder{

        TextView userCommentText;

        TextView replyNumText;

        public CommentReplyViewHolder(View itemView) {
            super(itemView);
            userCommentText=(TextView) itemView.findViewById(R.id.text_user_comment_reply);
            replyNumText=(TextView) itemView.findViewById(R.id.text_total_reply_num);
        }
    }
}
