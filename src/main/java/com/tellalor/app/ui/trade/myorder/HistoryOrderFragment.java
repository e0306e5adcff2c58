/*
 * Shows past orders in a paged list that fetches the next page when scrolled to the end, with
 * requests made through HistoryOrderPresenterImpl. showEmpty resets to page 1 and fetches;
 * showHistoryOrders replaces or appends the adapter's rows depending on loadingMore. onScroll
 * records the position, and onScrollStateChanged starts the next fetch when scrolling stops at the
 * end. The footer's loading row is shown while such a next-page request is running.
 */
package com.tellalor.app.ui.trade.myorder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.trade.adapter.HistoryOrderAdapter;
import com.tellalor.app.ui.trade.bean.HistoryOrderBean;

/**
 * 历史账单
 */
public class HistoryOrderFragment extends BaseFragment implements HistoryOrderContract.HistoryOrderView, AbsListView.OnScrollListener {

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    private HistoryOrderAdapter adapter;


    private View footerView;
    // 最后可见条目的索引
    private int lastVisibleIndex;
    // 所有的条目数
    private int totalItemCount;
    // 当前是否正在加载更多
    private boolean loadingMore = false;
    private HistoryOrderPresenterImpl presenter = new HistoryOrderPresenterImpl(this);
    // 当前页
    private int page = 1;
    boolean hasMore=true;
    @Override
    protected int getLayoutResource() {
        // Reuses the current-order layout, which supplies the listview and layout_empty ids bound
        // here.
        return R.layout.fragment_current_order;
    }

    @Override
    protected void initView() {
        adapter = new HistoryOrderAdapter(mListView, getActivity());
        mListView.setAdapter(adapter);
        // The footer is added once with its inner layout hidden; as a list item it is counted in
        // totalItemCount.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footermore, null);
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        mListView.addFooterView(footerView);
        mListView.setOnScrollListener(this);
    }

    @Override
    public void showToast(String msg) {

    }

    // A failed page hides the footer; a failed next page can be asked for again.
    @Override
    public void netError() {
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        if (loadingMore) {
            hasMore = false;
        }
    }

    @Override
    public void showHistoryOrders(HistoryOrderBean bean) {
        // Hidden first, so it also disappears when the response carries no list.
        footerView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        if (bean.getData() == null || bean.getData().getList() == null) {
            return;
        }
        // Visibility follows the size of this response alone, whether it is a first page or an
        // appended one.
        if(bean.getData().getList().size()>0){
            layout_empty.setVisibility(View.GONE);
        }else{
            layout_empty.setVisibility(View.VISIBLE);
        }
        // Exactly 10 rows advances page and clears hasMore, the flag onScrollStateChanged needs
        // false before fetching; any other size leaves both as they are.
        if(bean.getData().getList().size()==10){
             page++;
             hasMore=false;
        }
        // loadingMore stays true after an appended page until showEmpty resets it, so later pages
        // also append.
        if (loadingMore) {
            adapter.loadMoreDatas(bean.getData().getList());
        } else {
            adapter.refreshDatas(bean.getData().getList());
        }
    }

    // 用于展示历史订单时重新请求数据
    @Override
    public void showEmpty() {
        // Resetting loadingMore makes the next response replace the rows instead of appending.
        page = 1;
        loadingMore = false;
        hasMore=true;
        presenter.fetchOrders(page);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // True only once scrolling settles with the last item, footer included, on screen; e.g. 10
        // rows plus footer with items 4 to 10 visible gives 4 + 7 = 11, equal to totalItemCount.
        if (totalItemCount == lastVisibleIndex && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(!hasMore){
                // Setting hasMore first blocks further triggers until a full page of 10 clears it
                // again.
                hasMore = true;
                loadingMore=true;
                footerView.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
                presenter.fetchOrders(page);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // first plus visible count is one past the last visible position, so it equals
        // totalItemCount exactly when the end is on screen.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
