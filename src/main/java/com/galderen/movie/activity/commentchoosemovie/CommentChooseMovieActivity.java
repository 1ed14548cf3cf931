/*
 * Shows the screen where the user picks a movie to write a hot comment on. On start it asks the
 * presenter for the current user's data with "all", page 0 and 30 items, behind a progress dialog,
 * and adds the returned categories to a vertical list. Each category row binds its own horizontal
 * movie list. Tapping a movie logs an action code for that category, opens IssueCommentActivity
 * with the movie id and finishes this screen. Pressing Enter in the search box hands the typed
 * text to CommentSearchMovieActivity instead, which also finishes this screen, and the back button
 * hides the keyboard and closes.
 */
package com.galderen.movie.activity.commentchoosemovie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.galderen.movie.R;
import com.galderen.movie.activity.CommentSearchMovieActivity;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.commentchoosemovie.adapter.CommentChooseMovieHorizontalAdapter;
import com.galderen.movie.activity.commentchoosemovie.presenter.CommentChooseMoviePresenterImpl;
import com.galderen.movie.activity.commentchoosemovie.presenter.ICommentChooseMoviePresenter;
import com.galderen.movie.activity.commentchoosemovie.view.ICommentChooseMovieView;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieEntity;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;
import com.galderen.movie.vclog.VCLogGlobal;
import com.k.widget.view.ClearEditText;
import com.galderen.movie.view.CustomClassifyRecyclerView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.SoftInputUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;

/**
 * Description：热评选择影片的页面
 */
public class CommentChooseMovieActivity extends PumpkinBaseActivity implements View.OnClickListener, ICommentChooseMovieView {

    /**
     * Holds the last non-empty category list received; the same list is also handed to the
     * adapter.
     */
    private List<CommentChooseMovieEntity> entities;
    private ICommentChooseMoviePresenter presenter;
    private ClearEditText searchEditText;
    private LRecyclerView movieListView;
    private ImageView titleImageView;
    private TextView titleView;
    /**
     * Page number sent with the request; starts at 0.
     */
    private int page = 0;
    /**
     * Number of items asked for in each request.
     */
    private static final int PAGE_SIZE = 30;
    private ChooseMovieAdapter adapter = null;
    /**
     * Wraps adapter; the list view is given this wrapper, not adapter itself.
     */
    private LRecyclerViewAdapter wrapAdapter = null;


    private long lastClickTime = 0;
    private long lastRequestTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_choose_movie);

        // The presenter reports back through this activity's ICommentChooseMovieView methods.
        presenter = new CommentChooseMoviePresenterImpl(this);
        findContentLayout();

        // The dialog is dismissed in getCommentChooseMovieSuccess and in onFailed.
        showProgressDialog(this);
        // Runs after findContentLayout so that adapter already exists when the success callback
        // calls addAll on it.
        presenter.getCommentChooseMovie(UserInfoGlobal.getInstance().getUserId(), "all", page, PAGE_SIZE);
    }

    private void findContentLayout() {

        titleImageView = (ImageView) findViewById(R.id.left_button);
        titleView = (TextView) findViewById(R.id.top_title_content);
        searchEditText = (ClearEditText) findViewById(R.id.comment_choose_search_edit);
        movieListView = (LRecyclerView) findViewById(R.id.comment_choose_movie_list);
        adapter = new ChooseMovieAdapter(this);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        movieListView.setAdapter(wrapAdapter);
        final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        movieListView.setLayoutManager(linearLayoutManager);
        // With pull-to-refresh off and no refresh listener set here, the list is filled only by
        // the request made in onCreate.
        movieListView.setPullRefreshEnabled(false);
        movieListView.setNestedScrollingEnabled(false);
        movieListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);




        titleImageView.setOnClickListener(this);

        // Only the key-down of Enter triggers the hand-off and the key-up is ignored, so one press
        // opens the search screen once.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Intent intent = new Intent(CommentChooseMovieActivity.this, CommentSearchMovieActivity.class);
                    // Sends the typed text under the "key_word" extra, even when the box is empty.
                    intent.putExtra("key_word", searchEditText.getText().toString());
                    startActivity(intent);
                    finish();
                }
                // Returns false even after handling, so the key event still reaches the edit
                // text's own handling.
                return false;
            }
        });


        titleImageView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.please_choose_comment_movie);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // Hides the keyboard using the focused view's window token; this is skipped when
                // nothing has focus, because getCurrentFocus would return null.
                if (getCurrentFocus() != null)
                    SoftInputUtil.hideSoftInput(this, getCurrentFocus().getWindowToken());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getCommentChooseMovieSuccess(CommentChooseMovieResult results) {
        dismissProgressDialog();

        // Null results, null content or an empty list leave the list unchanged; otherwise the
        // categories are appended after whatever the adapter already holds.
        if (results != null && results.content != null && results.content.size() > 0) {
            entities = results.content;
            adapter.addAll(entities);

        }

    }

    @Override
    public void onFailed(String errorMsg) {
        dismissProgressDialog();
    }

    /**
     * Vertical adapter in which each item is one category, with a title and a nested horizontal
     * movie list.
     */
    private class ChooseMovieAdapter extends ListBaseAdapter<CommentChooseMovieEntity> {

        private LayoutInflater inflater;
        private Context context;


        public ChooseMovieAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Reports one row per category in the data. A null list gives 0.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChooseMovieViewHolder(inflater.inflate(R.layout.item_comment_choose_movie_vertical, parent, false));
        }

        public void clearItems() {
            mDataList.clear();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ChooseMovieAdapter.ChooseMovieViewHolder mHolder = (ChooseMovieAdapter.ChooseMovieViewHolder) holder;
            if (mDataList == null)
            {
                return;
            }
            // Binds only positions that lie within the data.
            if (position < mDataList.size()) {
                final CommentChooseMovieEntity entity = mDataList.get(position);

                // A null entry skips binding, so the recycled row keeps whatever it showed before.
                if (mDataList.size() > 0 && entity != null) {
                    // A new horizontal layout manager and a new inner adapter are built on every
                    // bind, so a recycled row shows the current category's movies.
                    final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    mHolder.recyclerView.setLayoutManager(linearLayoutManager);
                    mHolder.recyclerView.setHasFixedSize(true);
                    // A null category name leaves the row's previous title text in place.
                    if (entity.category_name != null) {
                        mHolder.titleView.setText(entity.category_name);
                    }
                    if (position >= 0 && position < mDataList.size()) {
                        // entity.contents goes straight to the inner adapter, which reports 0
                        // items when it is null or empty.
                        CommentChooseMovieHorizontalAdapter mAdapter = new CommentChooseMovieHorizontalAdapter(context, entity.contents);
                        mAdapter.setOnMovieItemClick(new CommentChooseMovieHorizontalAdapter.OnMovieItemClick() {
                            @Override
                            public void onItemClick(int position, int movieId) {

                                //热评选择影片-播放记录中-热评影片入口
                                if ("play_record".equals(entity.category_id)) {
                                    VCLogGlobal.getInstance().setActionLog("XZ1");
                                }
                                //热评选择影片-收藏列表中-热评影片入口
                                if ("collection".equals(entity.category_id)) {
                                    VCLogGlobal.getInstance().setActionLog("XZ2");
                                }
                                //热评选择影片-点赞列表中-热评影片入口
                                if ("like".equals(entity.category_id)) {
                                    VCLogGlobal.getInstance().setActionLog("XZ3");
                                }
                                //热评选择影片-热门列表中-热评影片入口
                                if ("hot".equals(entity.category_id)) {
                                    VCLogGlobal.getInstance().setActionLog("XZ4");
                                }

                                // Opens the comment editor for the tapped movie, with
                                // FROM_LOBBY_JUMP set to true and the id under
                                // FROM_LOBBY_JUMP_MOVIE_ID. This screen then finishes, so Back
                                // does not return to it.
                                Intent intent = new Intent(CommentChooseMovieActivity.this, IssueCommentActivity.class);
                                intent.putExtra("FROM_LOBBY_JUMP", true);
                                intent.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", movieId);
                                startActivity(intent);
                                finish();
                            }
                        });
                        mHolder.recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        mHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        });
                    }
                }
            }
        }

        private class ChooseMovieViewHolder extends RecyclerView.ViewHolder {
            FrameLayout topLayout;
            TextView titleView;
            CustomClassifyRecyclerView recyclerView;
            View lineView;


            /**
             * Looks up the row's views once; recyclerView is the nested horizontal list that
             * onBindViewHolder fills.
             */
            public ChooseMovieViewHolder(final View itemView) {
                super(itemView);
                topLayout = (FrameLayout) itemView.findViewById(R.id.top_rl);
                titleView = (TextView)itemView.findViewById(R.id.title);
                recyclerView = (CustomClassifyRecyclerView)itemView.findViewById(R.id.viewpager);
                lineView = itemView.findViewById(R.id.lineView);
            }
        }
    }
}
