/*
 * Searches movies by keyword so the user can pick one to comment on. The keyword passed in the
 * launching intent is searched at once, and pressing Enter in the search box searches again. Each
 * search goes through sendSearchMessage as a Message to SearchHandler, which drops other queued
 * searches, builds the JSON parameters and calls requestSearch. The callback either fills
 * SearchResultAdapter and shows the list or shows the empty layout. Tapping a row opens
 * IssueCommentActivity for that movie and closes this screen, and the SearchView callbacks have
 * empty bodies.
 */
package com.galderen.movie.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.search.view.SearchView;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.ScreenDataResponseBody;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ResolutionUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.k.widget.view.ClearEditText;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentSearchMovieActivity  extends PumpkinBaseActivity implements View.OnClickListener, SearchView{
    private static final String TAG2 = CommentSearchMovieActivity.class.getSimpleName();
    /**
     * Keyword from the "key_word" extra of the launching intent; it is put in the search box and
     * searched once on start.
     */
    String keyword="";
    private TextView cancelButton;
    private ClearEditText searchEdit;
    private LRecyclerView recyclerView;
    private CommentSearchMovieActivity.SearchResultAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    private LinearLayout emptyLayout;
    /**
     * Time of the last Enter-triggered search in epoch milliseconds; a new Enter search needs more
     * than 3000 ms since this value.
     */
    private long lastSearchTime = 0;
    private long currentTime = 0;
    /**
     * Marks search messages on handler2, so handleMessage can pick them out and removeMessages can
     * drop queued ones.
     */
    private static final int SEARCH_MESSAGE_WHAT = 1107;
    /**
     * Page number sent with every request; nothing in this class changes it, so each search asks
     * for page 0.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_search_movie);

        findContentLayout();
    }

    /**
     * Binds the views, wires the key listener and the list, then searches the initial keyword;
     * onCreate calls it after setContentView so findViewById can find the layout's views.
     */
    private void findContentLayout() {
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString("key_word","");
        cancelButton = (TextView)findViewById(R.id.cancel_btn);
        searchEdit = (ClearEditText)findViewById(R.id.search_edit);
        emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
        cancelButton.setOnClickListener(this);
        searchEdit.setText(keyword);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String key  = searchEdit.getText().toString();
                // An empty box never searches, whatever key was pressed.
                if (key.equals("")) {
                    return false;
                }
                currentTime = System.currentTimeMillis();
                // onKey runs for both the down and the up event of a key, so the 3000 ms gap also
                // keeps one Enter press from starting two searches; e.g. an Enter at 10000 ms
                // searches and another at 12500 ms is ignored.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&  currentTime - lastSearchTime > 3000) {
                    lastSearchTime = currentTime;
                    sendSearchMessage(key);

                }
                // Returning false lets the edit text still handle the key itself.
                return  false;
            }
        });

        recyclerView = (LRecyclerView)findViewById(R.id.comment_search_movie_list);
        // Pull-to-refresh is off; the list only changes when a search result arrives.
        recyclerView.setPullRefreshEnabled(false);
        adapter = new CommentSearchMovieActivity.SearchResultAdapter(this);
        // The LRecyclerView gets the wrapping LRecyclerViewAdapter, while data changes go to the
        // inner SearchResultAdapter.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //第一次发送消息
        sendSearchMessage(keyword);


    }

    /**
     * Posts the keyword to handler2 instead of requesting directly, so the request runs from the
     * handler's message queue and earlier queued searches can be dropped in handleMessage.
     */
    private void sendSearchMessage(String key){
        Message search_message = handler2.obtainMessage();
        search_message.what = SEARCH_MESSAGE_WHAT;   //消息的标识
        search_message.obj =key;
        Bundle bundle = new Bundle();
        // An empty type is stored in the message data; handleMessage reads it back.
        bundle.putString("type", "");
        search_message.setData(bundle);
        handler2.sendMessage(search_message);
    }


    /**
     * Created when the activity object is constructed, before onCreate, so it exists by the time
     * findContentLayout sends the first search.
     */
    private SearchHandler handler2 =  new SearchHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }
    /**
     * Turns search messages into requests, reaching the activity only through a WeakReference.
     */
    private class SearchHandler extends Handler {
        private WeakReference<CommentSearchMovieActivity> activityRef;

        public SearchHandler(CommentSearchMovieActivity activity) {
            activityRef = new WeakReference<CommentSearchMovieActivity>(activity);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message msg) {
            final CommentSearchMovieActivity activity = activityRef.get();
            // Ignores messages once the activity has been collected or is finishing, so no request
            // starts for a closing screen.
            if (activity==null || activity.isFinishing()) {
                return;
            }
            String keyWord = "";
            if (msg.what == SEARCH_MESSAGE_WHAT)  {
                // Removes any search still queued, so only this message's keyword is requested
                // even if several were sent in a row.
                handler2.removeMessages(SEARCH_MESSAGE_WHAT);
                //网络请求的文字
                Bundle bundle = msg.getData();
                String type = bundle.getString("type");
                keyWord =(String) msg.obj;
                // Asks for the current page with 30 results, both passed as strings.
                JSONObject jsonObject = buildSearchParams(keyWord, String.valueOf(page), String.valueOf(30));
                requestSearch(jsonObject);//网络请求
            }
        }

    }

    /**
     * Builds the request body with all values as strings; e.g. keyword "drama", page "0" and size
     * "30" give {"search_key":"drama","page_num":"0","page_size":"30"}. A failure while putting is
     * logged and the object built so far is returned.
     */
    private JSONObject buildSearchParams(String keyWord, String page_num, String pagecount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_key", keyWord);
            jsonObject.put("page_num", page_num);
            jsonObject.put("page_size", pagecount);
        } catch (Exception e) {
            PkLog.d(TAG2, String.valueOf("组装json 异常" + e));
        }
        PkLog.d(TAG2, "JSON = " + jsonObject.toString());
        return jsonObject;
    }

    /**
     * Sends the filter-result request; its callback shows the results or the empty layout.
     */
    private void requestSearch(JSONObject jsonObject){
        RequestManager.get_filtrate_result(jsonObject,new ObserverCallback(){
            @Override
            public void onSuccess(BaseEntity result) {
                // The response is cast to ScreenDataResponseBody, the type this request is
                // expected to return.
                handleSearchResult((ScreenDataResponseBody)result);
            }

            public void handleSearchResult(ScreenDataResponseBody result) {
                // A missing response or missing content list shows the empty layout and hides the
                // list.
                if (result == null || result.getContent() == null){
                    //显示空页面
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                List<ScreenDataResponseBody.ContentBean> searchmovie = result.getContent();
                if (searchmovie != null && searchmovie.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Each search replaces the list rather than adding to it, then scrolls back to
                    // the first row.
                    if(adapter != null) {
                        adapter.clear();
                    }
                    adapter.addAll(searchmovie);
                    adapter.notifyDataSetChanged();

                    recyclerView.scrollToPosition(0);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

            // A failed request changes nothing on screen; the previous results or empty layout
            // stay visible.
            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * The SearchView callbacks from here on have empty bodies; this screen gets its results only
     * through requestSearch.
     */
    @Override
    public void getHotMoviesData(MoviesResult result) {

    }

    @Override
    public void getSearchMovies(MoviesResult result) {

    }

    @Override
    public void getRecommendMovies(MoviesResult result) {

    }


    @Override
    public void getHotSearchData(HotSearchEntity result) {

    }

    @Override
    public void getNewMovieSearchWordsSuccess(WordsSearchResult result) {

    }

    @Override
    public void getNewMovieSearchSuccess(SearchResult result) {

    }

    @Override
    public void getSearchAllMovieSuccess(SearchAllResult result) {

    }

    @Override
    public void getEntryData(EntrySearchEntity result) {

    }

    @Override
    public void loadingError() {

    }

    @Override
    public void submitWishMovieSuccess(ResponseEntity result) {

    }


    /**
     * Binds ScreenDataResponseBody.ContentBean items from ListBaseAdapter's mDataList to poster
     * rows; the activity fills it with clear and addAll.
     */
    private class SearchResultAdapter extends ListBaseAdapter<ScreenDataResponseBody.ContentBean>  {

        private LayoutInflater inflater;
        private Context context;
        ResolutionUtil resolutionUtil;
        int bgWidth, bgHeight;
        public SearchResultAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            resolutionUtil = ResolutionUtil.getInstance(context);
            // 103 by 150 dp converted to pixels for this device.
            bgWidth = ResolutionUtil.dp2px(this.context, 103);
            bgHeight = ResolutionUtil.dp2px(this.context, 150);
        }

        @Override
        public int getItemCount() {
            // A null data list counts as no rows.
            if(mDataList == null) {
                return  0;
            }
            return mDataList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CommentSearchMovieActivity.SearchResultAdapter.MovieViewHolder(inflater.inflate(com.galderen.movie.R.layout.item_comment_search_movie,null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CommentSearchMovieActivity.SearchResultAdapter.MovieViewHolder holder = (CommentSearchMovieActivity.SearchResultAdapter.MovieViewHolder)viewHolder;

            // No binding happens without data.
            if(mDataList == null ){
                return;
            }

            final ScreenDataResponseBody.ContentBean item = mDataList.get(i);
            // Only a non-null item updates the row's views and click listener; otherwise the
            // holder keeps what it showed before.
            if(i < mDataList.size() && mDataList.size()>0 && item != null) {
                if(TextUtils.isEmpty(item.getMovie_image_url()) == false) {
                    // The image URL is a template: "<width>" and "<height>" become 206 and 300,
                    // twice the 103 and 150 used for bgWidth and bgHeight; e.g.
                    // "p_<width>x<height>.jpg" becomes "p_206x300.jpg".
                    String url = item.getMovie_image_url().replace("<width>", String.valueOf(206))
                            .replace("<height>", String.valueOf(300));
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.pic_big_default);
                    options.error(R.drawable.pic_big_default);
                    options.priority(Priority.HIGH);
                    // Glide is bound to the global context, not the activity, with the default
                    // image while loading and on error, and a cross-fade when the poster arrives.
                    Glide.with(PumpkinGlobal.getInstance().mContext).load(url).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(holder.posterImage);
                } else {
                    // Clearing cancels any load still aimed at this recycled holder, so an earlier
                    // row's poster cannot arrive after the default image is set.
                    Glide.with(PumpkinGlobal.getInstance().mContext).clear(holder.posterImage);
                    holder.posterImage.setImageResource(R.drawable.pic_big_default);
                }

                holder.titleText.setText(item.getMovie_name());
                // Country and year joined by a middle dot, e.g. "France" and "2019" give
                // "France·2019".
                holder.countryYearText.setText(item.getMovie_country() + "·" + item.getMovie_year());
                // Director and actor fill placeholders in the string resources.
                holder.directorText.setText(getResources().getString(R.string.video_detail_director, item.getMovie_director()));
                holder.actorText.setText(getResources().getString(R.string.video_detail_actor, item.getMovie_actor()));

                try {
                    // Only seed status 1 shows the flag, with the seed description as its text;
                    // any other value, or an exception from the getters, hides it.
                    if (item.getSeed_movie_status_int() == 1) {
                        holder.vodFlagText.setVisibility(View.VISIBLE);
                        holder.vodFlagText.setText(item.getNeed_seed_desc_str() + "");
                    } else {
                        holder.vodFlagText.setVisibility(View.GONE);
                    }
                }catch(Exception e){
                    holder.vodFlagText.setVisibility(View.GONE);
                }

                // The score badge appears only when a score string is present.
                if(!TextUtils.isEmpty(item.getMovie_score())) {
                    holder.scoreText.setText(item.getMovie_score());
                    holder.scoreText.setVisibility(View.VISIBLE);
                }else{
                    holder.scoreText.setVisibility(View.GONE);
                }

                // The listener is set again on every bind so it always refers to the item now in
                // this row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the action code XZ5 before leaving.
                        VCLogGlobal.getInstance().setActionLog("XZ5");
                        Intent intent = new Intent(CommentSearchMovieActivity.this, IssueCommentActivity.class);
                        // The extras tell IssueCommentActivity it was opened with a chosen movie
                        // and which movie id that is.
                        intent.putExtra("FROM_LOBBY_JUMP", true);
                        intent.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", item.getMovie_id());
                        startActivity(intent);
                        // Finishing here means going back from the comment screen skips this
                        // search screen.
                        CommentSearchMovieActivity.this.finish();
                    }
                });
            }

        }

        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        private class MovieViewHolder extends RecyclerView.ViewHolder {

            private View itemView;
            private TextView titleText;
            private TextView countryYearText;
            private TextView directorText;
            private TextView actorText;

            private ImageView posterImage;
            private TextView vodFlagText;
            private TextView scoreText;

            public MovieViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleText = (TextView)itemView.findViewById(com.galderen.movie.R.id.tv_comment_movie_title);
                countryYearText = (TextView)itemView.findViewById(com.galderen.movie.R.id.tv_country_year);
                directorText = (TextView)itemView.findViewById(com.galderen.movie.R.id.tv_director);
                actorText = (TextView)itemView.findViewById(com.galderen.movie.R.id.tv_actor);
                posterImage = (ImageView) itemView.findViewById(com.galderen.movie.R.id.iv_comment_movie);
                vodFlagText = (TextView)itemView.findViewById(com.galderen.movie.R.id.tv_pumpkin_vod_flag);
                scoreText = (TextView)itemView.findViewById(com.galderen.movie.R.id.tv_pumpkin_movie_score_flag);
            }
        }
        /**
         * Replaces the data only for a non-empty list; null or empty input leaves the current
         * rows.
         */
        public void replaceData(List<ScreenDataResponseBody.ContentBean> list) {
            if(list != null && list.size() > 0) {
                mDataList.clear();
                mDataList.addAll(list);
                notifyDataSetChanged();
            }
        }


    }
}
