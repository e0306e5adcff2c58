/*
 * Shows the paged news-flash list in a LinearLayout. initView loads the current page, refresh
 * reloads from page 1, and loadMore asks for the stored next page only when the last result
 * reported more. One shared callback either replaces the list (page 1) or appends to it, moves
 * pageNum on or back to 1, and redraws every item. It posts Toggle(0) for page 1 and Toggle(1)
 * otherwise. The destroyed flag, set in onDestroyView, makes late results be dropped.
 */
package com.tellalor.app.ui.home.fragment;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base2.ErrorInfo;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.cache.HomeNewsFlashModel;
import com.tellalor.app.event.Toggle;
import com.tellalor.app.ui.home.bean.NewsFlashData;
import com.tellalor.app.utils.HomeTabViewUtil.FastMsgViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快讯，有分页，支持刷新和加载更多
 */
public class NewsFlashFragment extends BaseFragment {
    private HomeNewsFlashModel presenter;
    /**
     * The page to request next. It goes back to 1 when a page has 9 or fewer items.
     */
    private int pageNum =1;
    private boolean hasMore;
    private List<NewsFlashData.NewsFlashDataX.NewsFlashBean> dataList = new ArrayList<>();
    private LoadCallback<NewsFlashData> callback;
    @BindView(R.id.news_flash)
    LinearLayout linearLayout;
    /**
     * Set in onDestroyView and cleared in initView, so a recreated view accepts results again.
     */
    private boolean destroyed=false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news_falsh;
    }

    @Override
    protected void initView() {
        destroyed=false;
        presenter = new HomeNewsFlashModel(getActivity(),String.valueOf(pageNum));
        initCallback();
        presenter.loadData(callback);
    }


    /**
     *   刷新结果，page=1时替换列表，否则追加到列表末尾
     */
    private void initCallback() {
        // The null check means the callback is built once, so the initCallback calls in refresh
        // and loadMore do nothing after initView.
        if(callback==null){
            callback = new LoadCallback<NewsFlashData>() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadResult(boolean success, NewsFlashData flashData, ErrorInfo info) {
                    // A null result at any level ends the refresh/load-more state and keeps the
                    // shown list; a result arriving after onDestroyView also resets paging and
                    // clears the views instead of showing data.
                    if (flashData == null || flashData.data == null || flashData.data.data == null||destroyed) {
                        EventBus.getDefault().post(new Toggle(pageNum == 1 ? 0 : 1));
                        if (destroyed) {
                            pageNum = 1;
                            hasMore = false;
                            if(linearLayout!=null) linearLayout.removeAllViews();
                        }
                        return;
                    }
                    if (pageNum == 1) {
                        EventBus.getDefault().post(new Toggle(0));
                        dataList.clear();
                        // The field now points at the result's own list, so later pages are
                        // appended into that object.
                        dataList=flashData.data.data;
                    } else {
                        EventBus.getDefault().post(new Toggle(1));
                        dataList.addAll(flashData.data.data);
                    }
                    // More than 9 items on this page counts as having more, and the next page
                    // number is used. For example, 12 items on page 1 sets pageNum to 2.
                    if (flashData.data.data.size() > 9) {
                        // 说明还有更多
                        hasMore = true;
                        pageNum = pageNum + 1;
                    } else {
                        // For example, 7 items on page 3 set pageNum back to 1 and hasMore to
                        // false, so loadMore then only posts Toggle(1).
                        pageNum = 1;
                        hasMore = false;
                    }
                    FastMsgViewUtils.refreashDatas(dataList, linearLayout);
                }

                @Override
                public void onLoadOver() {

                }
            };
        }
    }

    /**
     * 刷新整个快讯列表
     */
    public void refresh() {
        // The reset comes before the request so the result takes the replace branch.
        pageNum=1;
        initCallback();
        presenter.loadWithParam(String.valueOf(pageNum), callback);
    }

    /**
     * 加载更多快讯数据
     */
    public void loadMore() {
        // With no more pages, no request is made and only Toggle(1) is posted, so listeners can
        // end the load-more state.
        if (hasMore) {
            initCallback();
            presenter.loadWithParam(String.valueOf(pageNum), callback);
        }else{
            EventBus.getDefault().post(new Toggle(1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked by the callback so that results arriving after the view is gone are not drawn.
        destroyed=true;
    }
}
