/*
 * Lists the user's payment records 30 per page. Page 0 is loaded on every resume, on pull to
 * refresh and on retry, and the next page on load more. The shared page counter is reset to 0 for
 * each fresh load and goes up by one after every successful response. A failed request leaves it
 * unchanged, so the same page is asked for again. Page 0 replaces the list or shows the empty
 * view, later pages append, and an empty later page turns off further loading.
 */
package com.galderen.movie.activity.web;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.activity.web.adapter.PayRecordAdapter;
import com.galderen.movie.entity.user.PayRecordEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 支付记录Activity
 */
public class PayRecordActivity extends BaseTitleRecyclerViewActivity {
    private PayRecordAdapter payRecordAdapter;

    @Override
    protected void onRightClick() {
        super.onRightClick();
        aboutMe();
        VCLogGlobal.getInstance().setActionLog("U9");
    }

    @Override
    protected void retry() {
        // Retry starts over from page 0, the same as a pull to refresh.
        page = 0;
        findContentLayout();
    }

    @Override
    public void initView(){
        super.initView();
        setTitle(R.string.transaction_record);
        setRightText(R.string.payrecord_righttext);
        setTitleBackgroundColor(R.color.white);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                findContentLayout();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                findContentLayout();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        payRecordAdapter = new PayRecordAdapter(R.layout.item_pay_record);
        recyclerView.setAdapter(payRecordAdapter);
    }

    private void findContentLayout(){
        // Only first-page loads show the blocking progress dialog; load more relies on the refresh
        // layout's own footer indicator.
        if(page == 0){
            showProgressDialog(this);
        }
        RequestManager.get_pay_record(page,30,new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleRecords((PayRecordEntity) baseEntity);
            }

            // Both the refresh and load-more indicators are stopped, since either one could have
            // started this request; page is not advanced.
            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNetError(String error) {
                super.onNetError(error);
                // With nothing listed yet, the full retry view replaces the list; with records
                // already shown, only a toast appears and the list stays.
                if(payRecordAdapter.getData().size() == 0){
                    stateView.showRetry();
                }else{
                    ToastUtil.showToast(R.string.text_no_network,0);
                }
            }

            public void handleRecords(PayRecordEntity payRecordEntity){
                dismissProgressDialog();
                if(page == 0){
                    if(payRecordEntity != null && payRecordEntity.content != null && payRecordEntity.content.size() > 0){
                        stateView.showContent();
                        payRecordAdapter.setNewData(payRecordEntity.content);
                    }else{
                        stateView.showEmpty();
                    }
                    refresh_layout.finishRefresh();
                    // A successful first page turns load more back on, in case an empty later page
                    // had turned it off.
                    refresh_layout.setNoMoreData(false);
                }else{
                    if(payRecordEntity != null && payRecordEntity.content != null && payRecordEntity.content.size() > 0){
                        payRecordAdapter.addData(payRecordEntity.content);
                    }else{
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // Advanced even when a later page comes back empty. For example, after page 0 and
                // page 1 succeed, page is 2 and the next load more asks for page 2 with size 30.
                page ++;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from scratch, so returning to this screen always shows the first
        // page again.
        page = 0;
        findContentLayout();
    }

    @Override
    public void onDestroy() {
        // Logs action Y0 when the screen is destroyed.
        VCLogGlobal.getInstance().setActionLog("Y0");
        super.onDestroy();
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }

    @Override
    protected boolean openAboutMe() {
        return true;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected int getEmptyViewRes() {
        return R.drawable.not_have_payrecord;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.not_have_payrecord;
    }
}
