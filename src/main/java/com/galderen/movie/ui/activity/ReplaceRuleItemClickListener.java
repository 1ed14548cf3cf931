/*
 * Passes each item click from a BaseQuickAdapter list to ReplaceRuleManageActivity.onRuleClick
 * with the adapter, clicked view and position unchanged.
 */
package com.galderen.movie.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ReplaceRuleItemClickListener implements OnItemClickListener {
    public ReplaceRuleItemClickListener() {}

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ReplaceRuleManageActivity.onRuleClick(baseQuickAdapter, view, position);
    }

    public ReplaceRuleItemClickListener(int i) {}
}
