/*
 * Shows the current customer's orders in a ListView. initView creates and attaches the adapter,
 * then asks the presenter to load the list. When the list arrives through the showDinggouList
 * callback, it is passed to the adapter.
 */
package com.tellalor.app.ui.producttrade;

import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.home.adapter.OrderListAdapter;
import com.tellalor.app.ui.payment.bean.DinggouListBean;
import com.tellalor.app.utils.user.UserUtil;

public class DinggouListFragment extends BaseFragment implements DinggouListContract.DinggouListView {
    private DinggouListPresenter presenter=new DinggouListPresenter(this);
    OrderListAdapter adapter;
    ListView listView;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_dinggoulist;
    }

    @Override
    protected void initView() {
        adapter=new OrderListAdapter(getActivity());
        listView= (ListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // This runs only after the adapter exists and is attached, so showDinggouList never finds
        // the adapter null.
        presenter.loadDinggouList(UserUtil.getCustomerId(getContext()),"1","20");
    }

    @Override
    public void showDinggouList(DinggouListBean dinggouListBean) {
        // The bean's data must be non-null here.
        adapter.setOrders(dinggouListBean.getData().getList());
    }


    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {

    }
}
