/*
 * Shows the user's open positions in a list and lets each one be closed, kept overnight or given
 * take-profit and stop-loss percentages, with all server requests made through
 * CurrentOrderPresenterImpl. The presenter answers into showCurrentOrders, showProducts and
 * onOrderClosed. showProducts fills priceMap with the latest price per symbol, pushes it to the
 * adapter and, while the close dialog is open, recomputes that order's profit or loss. A Handler
 * task polls prices every 2 seconds from resumeRefresh until pauseRefresh, skipping the request
 * while the last list was empty. Both dialogs share selectedBean, which each one sets before its
 * views are used.
 */
package com.tellalor.app.ui.trade.myorder;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.callback.OnOrderClickListener;
import com.tellalor.app.ui.trade.adapter.CurrentOrderAdapter;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.MoneyProductBean;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 持仓
 */
public class CurrentOrderFragment extends BaseFragment implements OnOrderClickListener, CurrentOrderContract.CurrentOrderView {
    /**
     * Filled by CurrentOrderFragment_ViewBinding; both ids must exist in fragment_current_order or
     * binding throws.
     */
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    private CurrentOrderAdapter adapter;
    // 商品代码和最新价的映射表
    private Map<String, String> priceMap = new HashMap<>();
    /**
     * Built with this fragment as its view, so presenter results arrive in the show and
     * onOrderClosed methods below.
     */
    private CurrentOrderPresenterImpl presenter = new CurrentOrderPresenterImpl(this);
    private Handler handler = new Handler();
    /**
     * Reschedules itself every 2000 ms until something removes it; removing before postDelayed
     * leaves at most one pending copy after each run.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 定时刷新商品最新价
            if (hasOrders) {
                // Skipped while the last order list was empty, but the timer keeps ticking, so
                // polling picks up again as soon as showCurrentOrders sees orders.
                presenter.loadProducts();
            }
            handler.removeCallbacks(this);
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Views of the most recently built close dialog; updateProfitLoss writes into newPriceView and
     * riseView, so it may only run after showCloseDialog has assigned them.
     */
    private Dialog closeDialog;
    private TextView newPriceView;
    private TextView riseView;
    /**
     * The order the open dialog acts on; each dialog overwrites it when it opens.
     */
    private CurrentOrderBean.DataBean.ListBean selectedBean;

    // 计算出的盈亏
    private String profitOrLossText = "";
    private Dialog profitLossDialog;
    private TextView lossView;
    private TextView profitView;
    /**
     * Whole percent values edited by the plus and minus buttons, e.g. a stored ratio of 0.5
     * becomes 50 and is divided by 100 again before sending.
     */
    private int lossPercent;
    private int profitPercent;

    // 是否有持仓单
    private boolean hasOrders = true;
    // 外部传入的接口
    private OrderFragmentCallback callback;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_current_order;
    }

    @Override
    protected void initView() {
        // The adapter routes close, overnight and take-profit/stop-loss clicks back to this
        // fragment through setOrderClickListener.
        adapter = new CurrentOrderAdapter(mListView, getActivity(), new CurrentOrderAdapter.OnPositionCallback() {
            @Override
            public void onPositionVisible(Integer position) {
            }
        });
        adapter.setOrderClickListener(this);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // initView loads nothing itself; the first order list is only requested if the owner has
        // set a callback by now.
        if (callback != null) {
            callback.onRefreshRequested();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void showProducts(List<MoneyProductBean.DataBean> list) {
        // A null list throws here; each symbol's price replaces any earlier one.
        for (MoneyProductBean.DataBean bean : list) {
            priceMap.put(bean.getSymbol(), bean.getCurrentPrice());
        }
        adapter.setLatestPrices(priceMap);
        // Recomputed only while the close dialog is visible, because updateProfitLoss writes into
        // that dialog's views.
        if (closeDialog != null && closeDialog.isShowing()) {
            updateProfitLoss();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showCurrentOrders(CurrentOrderBean bean) {
        // A response without data or list leaves the rows, the empty view and hasOrders unchanged.
        if (bean.getData() == null || bean.getData().getList() == null) {
            return;
        }
        adapter.setDatas(bean.getData().getList());
        if (callback != null) {
            // Read right after setDatas, so the height is that of the ListView's last completed
            // layout.
            int height = mListView.getHeight();
            callback.onListHeightMeasured(height);
        }
        // hasOrders is what refreshTask checks before polling prices.
        if (bean.getData().getList().size() > 0) {
            hasOrders = true;
            layout_empty.setVisibility(View.GONE);
        } else {
            hasOrders = false;
            layout_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides dismissing either dialog, it reloads the order list, which is why
     * TradeMyOrderFragment calls it whenever the position tab needs fresh data.
     */
    @Override
    public void onOrderClosed() {
        if (null != closeDialog && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        if (profitLossDialog != null && profitLossDialog.isShowing()) {
            profitLossDialog.dismiss();
        }
        presenter.loadOrders();
    }

    /**
     * Removes any queued tick; run only reposts itself when it executes, so nothing fires again
     * until resumeRefresh.
     */
    public void pauseRefresh() {
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Removing first keeps a single queued task; post runs it at once, so prices refresh
     * immediately instead of after 2 seconds.
     */
    public void resumeRefresh() {
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    // 平仓
    @Override
    public void onOrderClose(CurrentOrderBean.DataBean.ListBean orderBean) {
        showCloseDialog(orderBean);
    }

    // 持仓过夜
    @Override
    public void onStayNight(CurrentOrderBean.DataBean.ListBean orderBean) {
        // A ticketFlag of "1" only shows a toast and sends no request.
        if ("1".equals(orderBean.getTicketFlag())) {
            //优惠券不支持持仓过夜
            ToastUtils.showShort("优惠券定购无法持仓过夜");
        } else {
            String isStayNight = orderBean.getIsOvernight() == 0 ? "" : "";
            presenter.setOvernight(orderBean.getId(), isStayNight);
        }
    }

    // 止盈止损
    @Override
    public void onStayProfit(CurrentOrderBean.DataBean.ListBean orderBean) {
        showProfitLossDialog(orderBean);
    }

    /**
     * Creates a new Dialog on each call and fills prices and profit/loss once from priceMap; later
     * price updates reach it through showProducts.
     */
    private void showCloseDialog(CurrentOrderBean.DataBean.ListBean orderBean) {
        selectedBean = orderBean;
        closeDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_close_out, null);
        newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        TextView openPriceView = (TextView) view.findViewById(R.id.tv_open_price);
        if ("".equals(selectedBean.getFxCode())) {
            openPriceView.setText(NumberUtils.getFloatStr3(orderBean.getOpenPoint()));
        } else {
            openPriceView.setText(NumberUtils.getFloatStr4(orderBean.getOpenPoint()));
        }

        TextView titleView = (TextView) view.findViewById(R.id.tv_close_title);
        titleView.setText(orderBean.getProductName());
        riseView = (TextView) view.findViewById(R.id.tv_rise);
        // Must come after newPriceView and riseView are assigned, since updateProfitLoss writes to
        // both.
        updateProfitLoss();
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only sends the request; the dialog stays open until Cancel or
                // onOrderClosed dismisses it.
                presenter.closeOrder(orderBean.getId());
            }
        });

        closeDialog.setContentView(view);
        closeDialog.show();
    }

    // 更新该单的盈亏
    private void updateProfitLoss() {
        if (priceMap != null) {
            String code = selectedBean.getFxCode();
            // Null when no quote for this code has arrived yet.
            String price = priceMap.get(code);
            if ("".equals(code)) {
                newPriceView.setText(NumberUtils.getFloatStr3(price));
            } else {
                newPriceView.setText(NumberUtils.getFloatStr4(price));
            }
            // The profit comes from direction, open price, current price, wave point and order
            // count; bsFlag and openPoint must parse as numbers or this throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(price)) {
                profitOrLossText = ForexPipUtil.formatPipProfit(
                        selectedBean.getFxCode(),
                        Integer.parseInt(selectedBean.getBsFlag()),
                        Double.parseDouble(selectedBean.getOpenPoint()),
                        Double.parseDouble(price), selectedBean.getWavePoint(),
                        selectedBean.getOrderCount());
            }
            // Falls back to the server's profit/loss figure when there is no live price or the
            // computation gave empty text.
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(profitOrLossText)) {

                profitOrLossText = selectedBean.getProfitOrLossMoney();
            }
            // Positive values get a leading "+" and color_FF5151, zero shows "0.00" in the same
            // color, negatives keep their own minus sign in color_00ce64; e.g. text "12.5" is
            // positive, so it shows "+" before its formatted value.
            if (NumberUtils.getDouble(profitOrLossText) > 0) {
                riseView.setTextColor(getActivity().getResources().getColor(R.color.color_FF5151));
                riseView.setText("+" + NumberUtils.getFloatStr2(profitOrLossText));
            } else if (NumberUtils.getDouble(profitOrLossText) == 0) {
                riseView.setTextColor(getActivity().getResources().getColor(R.color.color_FF5151));
                riseView.setText("0.00");
            } else {
                riseView.setTextColor(getActivity().getResources().getColor(R.color.color_00ce64));
                riseView.setText(NumberUtils.getFloatStr2(profitOrLossText));
            }
        }
    }

    // 止盈止损对话框
    private void showProfitLossDialog(final CurrentOrderBean.DataBean.ListBean orderBean) {
        // Like the close dialog, a new Dialog is built on every call and selectedBean is replaced.
        selectedBean = orderBean;
        profitLossDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_order_loss_or_profit, null);
        ImageView lossPlus = (ImageView) view.findViewById(R.id.img_loss_plus);
        ImageView lossMinus = (ImageView) view.findViewById(R.id.img_loss_subtract);
        ImageView profitPlus = (ImageView) view.findViewById(R.id.img_profit_plus);
        ImageView profitMinus = (ImageView) view.findViewById(R.id.img_profit_subtract);
        lossPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseLossPercent();
            }
        });
        lossMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseLossPercent();
            }
        });
        profitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseProfitPercent();
            }
        });
        profitMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseProfitPercent();
            }
        });
        lossView = (TextView) view.findViewById(R.id.tv_loss);
        profitView = (TextView) view.findViewById(R.id.tv_profit);
        // Stored ratios are scaled to whole percents and truncated by the int cast, e.g. 0.5
        // becomes 50.
        profitPercent = (int) (orderBean.getProfitPointPercent() * 100f);
        lossPercent = (int) (orderBean.getLossPointPercent() * 100f);
        profitView.setText(profitPercent + "%");
        lossView.setText(lossPercent + "%");

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profitLossDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the percents back as ratios, e.g. 50 becomes 0.5 before NumberUtils
                // formats it; besides Cancel, only onOrderClosed dismisses this dialog.
                presenter.updateProfitLoss(orderBean.getId(),
                        NumberUtils.getFloatStr1(((float) profitPercent) / 100),
                        NumberUtils.getFloatStr1(((float) lossPercent) / 100));
            }
        });

        profitLossDialog.setContentView(view);
        profitLossDialog.show();
    }


    /**
     * 0 jumps straight to 20, then each press adds 10; presses at 200 or above do nothing, so from
     * 0 the values run 20, 30 … 200.
     */
    private void increaseProfitPercent() {
        if (profitPercent < 200) {
            if (profitPercent == 0) {
                profitPercent += 20;
            } else {
                profitPercent += 10;
            }
            profitView.setText(profitPercent + "%");
        }
    }


    /**
     * Mirror of the increase: 20 drops straight to 0, other values lose 10, and 0 stays as it is.
     */
    private void decreaseProfitPercent() {
        if (profitPercent > 0) {
            if (profitPercent == 20) {
                profitPercent -= 20;
            } else {
                profitPercent -= 10;
            }
            profitView.setText(profitPercent + "%");
        }
    }

    /**
     * Same stepping as profit with a cap of 90: from 0 the values run 20, 30 … 90.
     */
    private void increaseLossPercent() {
        if (lossPercent < 90) {
            if (lossPercent == 0) {
                lossPercent += 20;
            } else {
                lossPercent += 10;
            }
            lossView.setText(lossPercent + "%");
        }
    }


    /**
     * 20 falls straight to 0; other positive values lose 10.
     */
    private void decreaseLossPercent() {
        if (lossPercent > 0) {
            if (lossPercent == 20) {
                lossPercent -= 20;
            } else {
                lossPercent -= 10;
            }
            lossView.setText(lossPercent + "%");
        }
    }

    /**
     * Must be called before initView runs for the initial refresh request to be sent.
     */
    public void setCallback(OrderFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host supply the loading trigger and learn the list's height after each update.
     */
    public interface OrderFragmentCallback {
        // 请求刷新列表
        void onRefreshRequested();

        // 当前列表数据加载完成后，会在展示列表时返回这个高度
        void onListHeightMeasured(int listContentHeight);
    }
}
