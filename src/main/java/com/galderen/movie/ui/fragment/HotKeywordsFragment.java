/*
 * Shows one KeywordSection as a vertical list of hot keywords under an optional title, and posts
 * each tapped keyword as a StringValue event. newInstance stores the section serialized in the
 * arguments, and initView reads it back, creates the adapter and fills the title and list.
 * setListeners attaches its click handler to that adapter, so it works only after initView has
 * run.
 */
package com.galderen.movie.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppFragment;
import com.galderen.movie.databinding.FragmentHotKeywordsBinding;
import com.galderen.movie.ui.adapter.HotKeywordAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.movie.vo.KeywordSection;

import app.model3.StringValue;

public class HotKeywordsFragment extends BaseAppFragment<FragmentHotKeywordsBinding> {

    public HotKeywordAdapter adapter;
    public KeywordSection keywordsVo;

    public static HotKeywordsFragment newInstance(KeywordSection keywordsVo) {
        HotKeywordsFragment fragment = new HotKeywordsFragment();
        Bundle args = new Bundle();
        args.putSerializable("hot_keyword_vo", keywordsVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_keywords;
    }

    @Override
    public void setListeners() {
        // 列表项单击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast holds because the adapter's list is the section's keyword strings set
                // in initView.
                String keyword = (String) adapter.getItem(position);
                new StringValue(keyword).post();
            }

        });
    }

    @Override
    public void initView(@NonNull View view) {
        // Without arguments keywordsVo stays null, so the list stays empty and the title keeps the
        // layout's text.
        if (getArguments() != null) {
            keywordsVo = (KeywordSection) getArguments().getSerializable("hot_keyword_vo");
        }

        // 设置列表适配器
        adapter = new HotKeywordAdapter();
        binding.keywordList.setAdapter(adapter);

        // 设置列表样式
        binding.keywordList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        if (keywordsVo != null) {
            String title = keywordsVo.getTitle();
            // A null or empty title falls back to the default 热播.
            if (!TextUtils.isEmpty(title)) {
                binding.titleText.setText(title);
            } else {
                binding.titleText.setText("热播");
            }
            if (keywordsVo.isShowTitle()) {
                binding.titleContainer.setVisibility(View.VISIBLE);
            } else {
                binding.titleContainer.setVisibility(View.GONE);
            }
            List<String> keywords = keywordsVo.getHotKeywords();
            // A null keyword list leaves the adapter empty rather than clearing it.
            if (keywords != null) {
                adapter.setList(keywords);
            }
        }
    }

}
