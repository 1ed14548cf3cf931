/*
 * Shows a list of source items in a vertical RecyclerView through SourceEditAdapter. newInstance
 * stores the given list in a field. initView later passes that list to a new adapter and adds 8dp
 * spacing around the items.
 */
package com.galderen.movie.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppFragment;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.databinding.FragmentSourceEditBinding;
import com.galderen.movie.ui.adapter.SourceEditAdapter;

import java.util.ArrayList;
import java.util.List;

public class SourceEditFragment extends BaseAppFragment<FragmentSourceEditBinding> {
    public SourceEditAdapter adapter;
    public List<SourceEditAdapter.SourceEditItem> sourceList = new ArrayList<>();

    public static SourceEditFragment newInstance(List<SourceEditAdapter.SourceEditItem> sourceList) {
        SourceEditFragment fragment = new SourceEditFragment();
        // The list is held only in this field and not in an arguments Bundle. A fragment recreated
        // by the system therefore starts with the empty default list.
        fragment.sourceList = sourceList;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_source_edit;
    }

    @Override
    public void initView(@NonNull View rootView) {
        adapter = new SourceEditAdapter(getContext());
        // A null list from newInstance leaves the adapter without items.
        if (sourceList != null) {
            adapter.setItems(sourceList);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // 8dp is converted to pixels and applied on all four sides of each item.
        binding.recyclerView.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(0, new SCommonItemDecoration.SCommonBuilder())
                .allSides(ConvertUtils.dp2px(8.0F))
                .build()
                .build());

    }
}
