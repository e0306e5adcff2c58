/*
 * Shows HG fund-flow records from a 30-day window in a paged list with pull-to-refresh and
 * load-more. initView and both gestures go through loadRecords(page), which asks for 20 records of
 * that page. A page-0 answer replaces the adapter content, and any other page appends to it.
 * nextPage moves on only after a page with data arrives, and each of the three callbacks ends the
 * refresh or load-more animation.
 */
package com.tellalor.app.ui.payment.fragment;

import android.view.View;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.adapter.AccountAdapter;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.contract.TransferRecordContract;
import com.tellalor.app.ui.payment.presenter.TransferRecordApiImpl;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DateUtil;
import com.tellalor.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * HG fund-flow records of the last 30 days as a fragment, 20 a page; pull to refresh, load more
 * by page number.
 */
public class HgTransferRecordFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    SmartRefreshLayout mRefreshLayout;
    ListView mList;

    private TransferRecordContract.TransferRecordApi api = new TransferRecordApiImpl();
    private AccountAdapter adapter;
    /**
     * Next page to ask for; pages are numbered from 0.
     */
    private int nextPage = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_transfer_record;
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.listview);
        mList = (ListView) rootView.findViewById(R.id.list_view);
        // The empty view shows whenever the adapter has no rows, including before the first answer
        // arrives.
        mList.setEmptyView(rootView.findViewById(R.id.ll_empty));
        adapter = new AccountAdapter(getContext());
        mList.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        loadRecords(0);
    }

    /**
     * The window runs from DateUtil.getLast30Day() to the day after today. The page number is
     * passed as an int, while the page size goes as the string "20".
     */
    private void loadRecords(final int page) {
        // The end date is tomorrow so that today's entries are included.
        api.fetchTransferRecords(AndroidUtil.getHgToken(getContext()), "all", page, "20",
                DateUtil.getLast30Day(), DateUtil.getNextDay(DateUtil.getToday()),
                new EntityCallback<AccountRecordEntity>(AccountRecordEntity.class) {
                    @Override
                    public void getData(AccountRecordEntity result) {
                        // Called before the null checks so that the animation stops even when the
                        // answer carries no data.
                        finishLoading();
                        if (result.getData() == null || result.getData().getData() == null) {
                            return;
                        }
                        // A refresh clears the list only once its answer arrives, so the old rows
                        // stay visible while it loads.
                        if (page == 0) {
                            adapter.clear();
                        }
                        adapter.addAccounts(result.getData().getData().getPayMsgList());
                        // Example: after page 0 loads, nextPage is 1 and the next load-more asks
                        // for page 1. A failed or empty answer leaves nextPage unchanged, so the
                        // same page is asked for again.
                        nextPage = page + 1;
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        finishLoading();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void netConnectError() {
                        finishLoading();
                    }
                }, this);
    }

    /**
     * Each state is checked before it is finished, because one request may serve either a refresh
     * or a load-more.
     */
    private void finishLoading() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadRecords(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadRecords(nextPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkHttpUtils request tagged with this fragment once its views are destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
