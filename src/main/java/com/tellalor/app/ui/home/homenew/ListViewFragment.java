/*
 * Lists entries of the order column inside HeaderViewPager2. initView makes the adapter, binds it
 * to the items list and starts a load. Each reply passes entry by entry through accept, which
 * subclasses override to keep other entries, and showNews refills items. getScrollableView hands
 * the host the ListView.
 */
package com.tellalor.app.ui.home.homenew;

import android.view.View;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.adapter.HomeNewsAdapter;
import com.tellalor.app.ui.home.api.HomeRepository;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 "定购策略" page: the entries of the order column (栏目列表) whose type is 1.
 */
public class ListViewFragment extends HeaderViewPagerFragment {

    private ListView listView;
    private HomeNewsAdapter adapter;
    private HomeRepository repository = new HomeRepository();
    private List<HomeNews1Bean.DataBean> items = new ArrayList<>();

    public static ListViewFragment newInstance() {
        return new ListViewFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected void initView() {
        listView = (ListView) rootView.findViewById(R.id.listView);
        adapter = new HomeNewsAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter gets the same items list that showNews later clears and refills, so data can
        // arrive before or after this line.
        adapter.setData(items);
        loadData();
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    /**
     * Reloads the column. The reply reaches the page only while it is attached; initView loads
     * again when the view is made.
     */
    public void loadData() {
        repository.requestNews("1", "100", new HttpResultHandler(HomeNews1Bean.class) {
            @Override
            public void getData(BaseTestEntity result) {
                showNews((HomeNews1Bean) result);
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String message) {
            }
        }, this);
    }

    protected boolean accept(HomeNews1Bean.DataBean item) {
        // Concatenating with "" turns the value into text, so a numeric 1 and a string "1" both
        // match; a null becomes "null" and is dropped.
        return "1".equals("" + item.getTypes());
    }

    private void showNews(HomeNews1Bean response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Cleared first so a repeated load replaces the entries instead of appending to them.
        items.clear();
        for (HomeNews1Bean.DataBean item : response.getData()) {
            if (accept(item)) {
                items.add(item);
            }
        }
        // loadData is public and can run before initView makes the adapter; in that case items
        // still fill, and initView binds them later.
        if (adapter != null) {
            adapter.setData(items);
        }
    }
}
