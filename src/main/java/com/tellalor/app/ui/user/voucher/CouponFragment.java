/*
 * Shows one list of vouchers inside MyVoucherActivity's tabs. initView reads the tab argument set
 * by the activity and sets up the list, its empty view and pull-to-refresh. Loads come from
 * loadVouchers or from a pull, and both call the presenter with the same filter. The presenter
 * answers through showVouchers, which replaces the adapter's rows. Tapping use on a voucher posts
 * EventBus events and finishes the host activity.
 */
package com.tellalor.app.ui.user.voucher;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.ui.producttrade.ProductTradeParams;
import com.tellalor.app.ui.trade.bean.VoucherEntity;
import com.tellalor.app.ui.trade.quotation.common.PagerFragment;
import com.tellalor.app.ui.user.adapter.VoucherAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CouponFragment extends PagerFragment implements CouponContract.CouponView {
    @BindView(R.id.lv_listView)
    ListView lvListView;
    @BindView(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private VoucherAdapter voucherAdapter;
    /**
     * Created along with the fragment, one per instance.
     */
    private CouponPresenter presenter = new CouponPresenter(this);
    private String voucherUse;
    /**
     * Filter passed to loadCoupons on every load; set in initView.
     */
    private String useFilter = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_voucher_not_use;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments come from MyVoucherActivity; without them, voucherUse stays null and the
            // else branch applies.
            voucherUse = arguments.getString(MyVoucherActivity.EXTRA_VOUCHER_USE);
        }
        if ("use".equals(voucherUse)) {
            useFilter = "";
        } else {
            useFilter = "";
        }
        // The empty layout shows whenever the adapter has no rows.
        lvListView.setEmptyView(llEmpty);
        voucherAdapter = new VoucherAdapter(getActivity());
        lvListView.setAdapter(voucherAdapter);
        srflRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadCoupons(useFilter);
                // finishRefresh runs right after the load starts, so the spinner stops before the
                // data arrives.
                srflRefresh.finishRefresh();
            }
        });
        voucherAdapter.setUseListener(new VoucherAdapter.OnVoucherUseListener() {
            @Override
            public void onUse(String productType) {
                jumpToOrder(productType);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged with this fragment so their responses do not reach a
        // destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showVouchers(VoucherEntity voucher) {
        // A missing level in the response, or a call before initView has created the adapter,
        // leaves the current list as it is.
        if (voucher == null || voucher.getData() == null || voucher.getData().getList() == null || voucherAdapter == null)
            return;
        List<VoucherEntity.DataBean.ListBean> list = voucher.getData().getList();
        voucherAdapter.setVouchers(list);
    }

    /**
     * Called by MyVoucherActivity each time this tab is selected, so every switch fetches again.
     */
    public void loadVouchers() {
        presenter.loadCoupons(useFilter);
    }

    private void jumpToOrder(String productType) {
        // Posts the tab-switch string, then the trade parameters with the voucher's product type,
        // and then closes the voucher screen.
        EventBus.getDefault().post("to_tab3");
        ProductTradeParams tradeParams = new ProductTradeParams("switchOrder",productType);
        EventBus.getDefault().post(tradeParams);
        getActivity().finish();
    }
}
