/*
 * Presents live channels in two panes: a vertical list of groups on the left and a three-column
 * grid of the selected group's channels on the right. Loading goes through
 * presenter.loadLiveChannels, triggered by onVisible or event code 3 and only while the left list
 * is empty. Results come back through onEvent as code 2, with the groups serialized under
 * live_list. Tapping a channel opens LivePlayActivity with its URL and name. initView creates both
 * adapters, which setListeners, onEvent and onVisible then use, so it must run before them.
 */
package com.galderen.movie.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppFragment;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.databinding.FragmentLiveBinding;
import com.galderen.movie.mvp.presenter.LiveFragmentPresenter;
import com.galderen.movie.ui.activity.LivePlayActivity;
import com.galderen.movie.ui.adapter.LiveLeftAdapter;
import com.galderen.movie.ui.adapter.LiveRightAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.model.LiveGroup;

/**
 * 直播
 */
public class LiveFragment extends BaseMvpAppFragment<FragmentLiveBinding, LiveFragmentPresenter> {

    public LiveLeftAdapter leftAdapter;
    public LiveRightAdapter rightAdapter;

    @Override
    public LiveFragmentPresenter createPresenter() {
        return new LiveFragmentPresenter();
    }

    @Override
    public void onEvent(int eventCode, @Nullable Bundle data) {
        switch (eventCode) {
            // The empty check stops a repeat event from loading again once groups are shown.
            case 3: {
                if (leftAdapter.getData().isEmpty()) {
                    presenter.loadLiveChannels();
                }
                break;
            }
            case 2: {
                if (data != null) {
                    // Unchecked cast of the serialized list; a missing key yields null and is
                    // ignored below.
                    List<LiveGroup> liveGroupList = (List<LiveGroup>) data.getSerializable("live_list");
                    if (liveGroupList != null) {
                        leftAdapter.setList(liveGroupList);
                        // Each new result resets the selection to the first group and shows its
                        // channels. An empty result passes null to the right adapter, leaving that
                        // pane with no channels.
                        leftAdapter.setSelectedPosition(0);
                        rightAdapter.setList(liveGroupList.isEmpty() ? null : liveGroupList.get(0).getList());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onVisible() {
        if (leftAdapter.getData().isEmpty()) {
            presenter.loadLiveChannels();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void setListeners() {
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LiveGroup liveGroup = (LiveGroup) adapter.getItem(position);
                // Selecting a group updates the left highlight and swaps the right grid to that
                // group's channels.
                if (liveGroup != null) {
                    leftAdapter.setSelectedPosition(position);
                    rightAdapter.setList(liveGroup.getList());
                }
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LiveGroup.LiveChannel channel = (LiveGroup.LiveChannel) adapter.getItem(position);
                if (channel != null) {
                    Intent intent = new Intent(getContext(), LivePlayActivity.class);
                    // LivePlayActivity reads these two extras under the keys live_url and
                    // live_name.
                    intent.putExtra("live_url", channel.getLiveUrl());
                    intent.putExtra("live_name", channel.getLiveName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView(@NonNull View view) {
        binding.leftList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        leftAdapter = new LiveLeftAdapter();
        // Starts at 0 so the first group is highlighted, matching what onEvent shows after a load.
        leftAdapter.setSelectedPosition(0);
        binding.leftList.setAdapter(leftAdapter);

        GridSpacingItemDecoration.GridSpacingBuilder builder = new GridSpacingItemDecoration.GridSpacingBuilder();
        // Uses spacing_8 for the gaps, and includeEdge adds it on the outer edges of the grid as
        // well as between cells.
        builder.spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        builder.includeEdge = true;
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(builder);

        binding.rightList.addItemDecoration(decoration);
        binding.rightList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rightAdapter = new LiveRightAdapter();
        binding.rightList.setAdapter(rightAdapter);
    }

}
