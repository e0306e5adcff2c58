/*
 * Shows the products of one goods type as plain text rows in a ListView, each with its deposit and
 * fee per lot. initView reads the goods type and sets up an empty adapter. It then asks the
 * presenter for the exchange's profit ratios (the ZJWL load when the goods type's exchange is
 * ZJWL, the LX load otherwise) and for the product list. The presenter answers through
 * showProductList and showToast. onDestroyView cancels the presenter.
 */
package com.tellalor.app.ui.trade.trade;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 零型交易: the products one goods type can be ordered in, with their deposit and fee per lot.
 * The goods type comes in the arguments under KEY_GOODS_TYPE (AG when absent). Opening it also
 * stores the profit ratio of each of the exchange's products (code + "plRatio").
 */
public class LXTradeFragment extends BaseFragment implements LXTradeContract.LXTradeView {

    public static final String KEY_GOODS_TYPE = "goodsType";

    private LXTradePresenterImpl presenter;
    /**
     * Kept when there are no arguments; getString with a default also covers arguments that lack
     * the key.
     */
    private String goodsType = GoodsType.AG;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            goodsType = getArguments().getString(KEY_GOODS_TYPE, GoodsType.AG);
        }
        ListView listView = (ListView) rootView.findViewById(R.id.listview);
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_no_data);
        emptyView.setText("暂无产品");
        listView.setEmptyView(emptyView);
        // The adapter is backed by a growable ArrayList, so clear and addAll work. An ArrayAdapter
        // built over a fixed array would throw on them.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        presenter = new LXTradePresenterImpl(this);
        // The constant is the receiver of equals, so a null exchange simply falls through to the
        // LX ratios.
        if (GoodsType.ZJWL.equals(GoodsType.getExchange(goodsType))) {
            presenter.loadZjwlPlRatios(goodsType);
        } else {
            presenter.loadLxPlRatios(goodsType);
        }
        presenter.loadProductList(goodsType);
    }

    @Override
    public void showProductList(ProductListBean productListBean) {
        // A reply that arrives before initView has built the adapter is dropped, as is one without
        // data.
        if (productListBean == null || productListBean.getData() == null || adapter == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        for (ProductListBean.DataBean bean : productListBean.getData()) {
            // For a product P1 with deposit 100 and cost 5 the row reads "P1  保证金100元/手  手续费5元/手".
            // Null fields print as "null".
            rows.add(bean.getProductName() + "  保证金" + bean.getDeposit() + "元/手  手续费" + bean.getCost() + "元/手");
        }
        // The old rows are replaced, not appended. An empty data list leaves the adapter empty, so
        // the "暂无产品" empty view shows.
        adapter.clear();
        adapter.addAll(rows);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Does nothing, so a network failure leaves the current rows or the empty view in place.
     */
    @Override
    public void netError() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if the view is destroyed before initView ran.
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
