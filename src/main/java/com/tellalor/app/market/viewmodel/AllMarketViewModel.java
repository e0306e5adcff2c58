/*
 * Shows a list of market products and opens the K-line chart screen for a tapped row. The
 * inherited framework asks obtainRequest for an AllMarketModel to fetch the data. It then hands
 * the cached result to bindData, which stores the list and pushes it into the adapter. bindView
 * must run before setData, because setData fills the adapter that bindView creates.
 */
package com.tellalor.app.market.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tellalor.app.R;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.cache.AllMarketModel;
import com.tellalor.app.ui.home.adapter.MoneyProductAdapter;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.utils.DeviceUtils;

import java.util.List;

public class AllMarketViewModel extends BaseViewModel {
    private static final String TAG = "AllMarketViewModel";
    private MoneyProductAdapter adapter;
    private List<MoneyProductBean.DataBean> dataList;

    @Override
    public BaseRequest obtainRequest(Context context, int layoutResId, Object data) {
        // Delegates to createContentView, so both entry points build the same AllMarketModel.
        return createContentView(context, layoutResId, data);
    }

    @Override
    public void bindData(Object cacheData, Object data) {
        // The cached value is cast straight to the product list, so the model must supply a List
        // of DataBean.
        setData((List<MoneyProductBean.DataBean>) cacheData, data);
    }

    public AllMarketViewModel(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public AllMarketModel createContentView(Context context, int layoutResId, Object data) {
        return new AllMarketModel(context, layoutResId, true);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.fragment_zxmarket;
    }

    @Override
    public String getKey() {
        return TAG;
    }

    public void setData(List<MoneyProductBean.DataBean> data, Object params) {
        // Keeps the same list that the adapter shows, so a clicked row's position is looked up in
        // it.
        dataList = data;
        adapter.setProducts(dataList);
    }

    @Override
    public void bindView(View view) {
        ListView lvZxmarket = view.findViewById(R.id.lvZxmarket);
        adapter = new MoneyProductAdapter(context);
        lvZxmarket.setAdapter(adapter);
        lvZxmarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores rapid repeat taps, so one tap opens the chart only once.
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Nothing opens before data arrives or when the list is empty.
                    if (dataList != null && dataList.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The row's symbol is passed as goodsType and its contract name as
                        // goodsName.
                        bundle.putString("goodsType", dataList.get(position).getSymbol());
                        bundle.putString("goodsName", dataList.get(position).getContractName());
                        startActivityWithBundle(KLineMarketActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void onStatusChanged(BaseViewModel model, String key, Object extra) {

    }
}
