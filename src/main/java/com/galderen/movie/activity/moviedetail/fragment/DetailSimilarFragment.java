/*
 * Shows the host activity's list of similar titles in a three-column grid and opens the detail
 * screen for a tapped title. The list is fetched from the host in onAttach, before onCreateView
 * builds the adapter from it, so the host must be a BaseMovieActivity that already holds the data
 * at attach time. The host can also toggle the grid's nested touch handling, and turning it off
 * resets the grid's height.
 */
package com.galderen.movie.activity.moviedetail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrafen.view.DispatchTouchRecyclerView;
import com.galderen.movie.R;
import com.galderen.movie.activity.BaseMovieActivity;
import com.galderen.movie.activity.main.fragment.find.FindListTinyPlayActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.moviedetail.adapter.VideoRecommendAdapter;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影详情页底部网格菜单
 */
public class DetailSimilarFragment extends Fragment implements VideoRecommendAdapter.onRecyclerItemListener{
    private static final String TAG = DetailSimilarFragment.class.getSimpleName();

    private GridLayoutManager layoutManager;

    private DispatchTouchRecyclerView recyclerView;

    private VideoRecommendAdapter adapter = null;

    /**
     * Replaced in onAttach by whatever the host returns, which may be null; in that case
     * onCreateView leaves the grid empty.
     */
    private List<Favorite> similarData = new ArrayList<>();

    public DetailSimilarFragment() {

    }


    /**
     * Forwards the flag to the custom RecyclerView, and turning it off also sets a fixed height.
     * Calls made before onCreateView, while the view is still null, do nothing.
     */
    public void setRecyclerViewEventOnly(boolean interceptEvent) {
        if (recyclerView!=null){
            recyclerView.setNestedEnable(interceptEvent);
            if(!interceptEvent){
                reMeasureHeight();
            }
        }
    }

    public void reMeasureHeight(){
        if (recyclerView!=null){
            ViewGroup.LayoutParams recyclerViewLayoutParams = recyclerView.getLayoutParams();
            // A fixed 800 dp, converted to pixels for the current display density.
            recyclerViewLayoutParams.height = AppUtil.dp2px(getContext(),800);
            PkLog.d(TAG,"reMeasureHeight");
            recyclerView.setLayoutParams(recyclerViewLayoutParams);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so any activity not extending BaseMovieActivity throws
        // ClassCastException here.
        similarData = ((BaseMovieActivity)activity).getSimilarData() ;
        PkLog.d(TAG,similarData!=null ? "mDatas : "+similarData.size():"null");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_detail_similar, container, false);
        recyclerView = (DispatchTouchRecyclerView) root.findViewById(R.id.similar_recyclerview);

        // Three columns match the adapter, which sizes each card to a third of the short screen
        // side.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoRecommendAdapter(getActivity());
        if (similarData != null) {
            // The adapter copies the elements into its own list, so later additions to similarData
            // are not shown.
            adapter.addAll(similarData);
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onItemView(Favorite favorite, int position) {
        // Without a network connection only a toast is shown, but the action log below is still
        // written.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            Intent intent2 = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
            intent2.putExtra("MOVIE_ID", favorite.movie_id);
            intent2.putExtra("MOVIE_TYPE", favorite.movie_type);
            intent2.putExtra("CATEGORY_ID", "-1");
            intent2.putExtra("MOVIE_POSITION", favorite.movie_index);
            intent2.putExtra("FROM_PAGE_CODE", "X25");
            startActivity(intent2);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net,2000);
        }
        // Logging uses a different code for each host type, and hosts of any other type log
        // nothing.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof FindListTinyPlayActivity) {
            VCLogGlobal.getInstance().setActionLog("F38", String.valueOf(favorite.movie_id));
        } else if (getActivity() instanceof MovieDetailAndCommentActivity){
            VCLogGlobal.getInstance().setActionLog("A16", favorite.movie_id + "", favorite.movie_index);
        }
    }


}
