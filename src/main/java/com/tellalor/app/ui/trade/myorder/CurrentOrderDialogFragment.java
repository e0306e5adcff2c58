/*
 * Keeps the symbol's open orders in `orders`, filled either by the host through setOrderData or by
 * the presenter's fetchOrders on each resume, and copies them into the adapter whenever the view
 * exists. The latest price is stored in `price`, passed to the adapter, and while the close dialog
 * is up it recomputes that dialog's profit line. The close and take-profit/stop-loss dialogs are
 * built per tap, record the tapped row in selectedBean and send the user's choice to the
 * presenter. When the presenter calls onOrderClosed, both dialogs are dismissed and the host
 * listener fires.
 */
package com.tellalor.app.ui.trade.myorder;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnOrderClickListener;
import com.tellalor.app.ui.trade.adapter.CurrentOrderDialogAdapter;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The quote screen's sheet of the user's open orders in one symbol. Each row can be closed, given
 * take-profit / stop-loss or switched to overnight holding; the screen feeds it the live price of
 * the symbol, which drives the floating profit of the rows. Any change to an order tells the
 * screen through OnOrderChangedListener.
 */
public class CurrentOrderDialogFragment extends DialogFragment implements CurrentOrderDialogContract.CurrentOrderDialogView,
        OnOrderClickListener, CurrentOrderDialogAdapter.BottomListener {

    /**
     * Key under which newInstance stores the symbol in the arguments bundle and onCreate reads it
     * back, so the symbol survives the fragment being re-created.
     */
    private static final String KEY_GOODS_TYPE = "goodsType";

    /**
     * Starts empty, so fetchOrders and formatPrice get a non-null value even when the arguments
     * lack the key.
     */
    private String goodsType = "";
    /**
     * Empty until the first showLatestPrice; while empty, updateProfitLoss falls back to the
     * server's profit figure.
     */
    private String price = "";
    /**
     * Rows are kept here rather than only in the adapter, so data set before the view exists
     * (setOrderData before show) is shown when onCreateView runs.
     */
    private final List<CurrentOrderBean.DataBean.ListBean> orders = new ArrayList<>();
    /**
     * Built with this fragment as its view; cancelled in onDestroyView.
     */
    private CurrentOrderDialogPresenterImpl presenter = new CurrentOrderDialogPresenterImpl(this);
    private OnOrderChangedListener listener;
    /**
     * adapter and countView are null outside the view's lifetime; every use checks for null, so
     * results that arrive late only update the stored fields.
     */
    private CurrentOrderDialogAdapter adapter;
    private TextView countView;

    /**
     * The close dialog and its two text views are replaced on each showCloseDialog; newPriceView
     * and riseView belong to the latest one.
     */
    private Dialog closeDialog;
    private TextView newPriceView;
    private TextView riseView;
    /**
     * The row of whichever dialog was opened last; updateProfitLoss reads it, so it must be set
     * before that call.
     */
    private CurrentOrderBean.DataBean.ListBean selectedBean;
    private Dialog profitLossDialog;
    private TextView profitView;
    private TextView lossView;
    /**
     * Whole percents edited by the plus/minus buttons, e.g. 30 for 30 %.
     */
    private int profitPercent;
    private int lossPercent;

    public interface OnOrderChangedListener {
        void onOrderChanged();
    }

    public static CurrentOrderDialogFragment newInstance(String goodsType) {
        CurrentOrderDialogFragment fragment = new CurrentOrderDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GOODS_TYPE, goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_2_button);
        if (getArguments() != null) {
            goodsType = getArguments().getString(KEY_GOODS_TYPE, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_current_order, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        countView = (TextView) view.findViewById(R.id.tv_order_count);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new CurrentOrderDialogAdapter(listView, getActivity(), this);
        adapter.setOrderClickListener(this);
        listView.setAdapter(adapter);
        // A copy is handed over, so the later orders.clear() in setOrderData does not empty the
        // adapter's list under it.
        adapter.setDatas(new ArrayList<>(orders));
        adapter.setPrice(price);
        updateCount();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. The window exists only
        // once the dialog is shown, so the bottom gravity and full-width layout are applied here.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so rows closed elsewhere disappear when the sheet comes back
        // to the front.
        presenter.fetchOrders(goodsType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled and the views dropped, so no later callback writes into a
        // destroyed layout.
        presenter.cancel();
        adapter = null;
        countView = null;
    }

    /**
     * The screen's order query result, kept for when the sheet is opened.
     */
    public void setOrderData(CurrentOrderBean bean) {
        // An incomplete response keeps the previous rows, while an empty list clears them.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
            return;
        }
        orders.clear();
        orders.addAll(bean.getData().getList());
        if (adapter != null) {
            adapter.setDatas(new ArrayList<>(orders));
            updateCount();
        }
    }

    private void updateCount() {
        if (countView != null) {
            // Shows the size of `orders`, which is the same count the adapter was given.
            countView.setText("持仓(" + orders.size() + ")");
        }
    }

    @Override
    public void showCurrentOrders(CurrentOrderBean bean) {
        // The presenter's result takes the same path as data pushed in by the host.
        setOrderData(bean);
    }

    /**
     * The latest price of the symbol.
     */
    @Override
    public void showLatestPrice(String latestPrice) {
        price = latestPrice;
        if (adapter != null) {
            adapter.setPrice(latestPrice);
        }
        // Only the close dialog shows price-dependent values; the take-profit/stop-loss dialog
        // does not, so it is left alone.
        if (closeDialog != null && closeDialog.isShowing()) {
            updateProfitLoss();
        }
    }

    @Override
    public void onOrderClosed() {
        // Both dialogs are dismissed here, because their confirm buttons only send the request and
        // leave the dialog open until this callback.
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        if (profitLossDialog != null && profitLossDialog.isShowing()) {
            profitLossDialog.dismiss();
        }
        if (listener != null) {
            listener.onOrderChanged();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
    }

    /**
     * All of the symbol's orders (up to 100) come in one page, so there is nothing more to load.
     */
    @Override
    public void onNearBottom(Integer data) {
    }

    @Override
    public void onStayNight(CurrentOrderBean.DataBean.ListBean orderBean) {
        // An order with ticket flag "1" is refused locally with a toast, and no request is sent.
        if ("1".equals(orderBean.getTicketFlag())) {
            ToastUtils.showShort("优惠券定购无法持仓过夜");
        } else {
            // The flag as the trade tab's order list sends it (CurrentOrderFragment.onStayNight).
            presenter.setOvernight(orderBean.getId(), "");
        }
    }

    @Override
    public void onStayProfit(CurrentOrderBean.DataBean.ListBean orderBean) {
        showProfitLossDialog(orderBean);
    }

    @Override
    public void onOrderClose(CurrentOrderBean.DataBean.ListBean orderBean) {
        showCloseDialog(orderBean);
    }

    private String formatPrice(String value) {
        // USDJPY prices use getFloatStr3; every other symbol uses getFloatStr4.
        return "USDJPY".equals(goodsType) ? NumberUtils.getFloatStr3(value) : NumberUtils.getFloatStr4(value);
    }

    /**
     * A new Dialog is built on each tap. Confirm only asks the presenter to close the order, and
     * the dialog stays up, still refreshing its profit, until onOrderClosed.
     */
    private void showCloseDialog(final CurrentOrderBean.DataBean.ListBean orderBean) {
        selectedBean = orderBean;
        closeDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_close_out, null);
        newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        TextView openPriceView = (TextView) view.findViewById(R.id.tv_open_price);
        openPriceView.setText(formatPrice(orderBean.getOpenPoint()));
        TextView titleView = (TextView) view.findViewById(R.id.tv_close_title);
        titleView.setText(orderBean.getProductName());
        riseView = (TextView) view.findViewById(R.id.tv_rise);
        // Fills the price and profit at once, so the dialog is not blank until the next price
        // tick.
        updateProfitLoss();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        view.findViewById(R.id.cofirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeOrder(orderBean.getId());
            }
        });
        closeDialog.setContentView(view);
        closeDialog.show();
    }

    /**
     * Floating profit of the selected order at the latest price; without a price, the server's
     * figure.
     */
    private void updateProfitLoss() {
        // Needs selectedBean, newPriceView and riseView from showCloseDialog. With a price, the
        // profit comes from ForexPipUtil using the order's direction flag, open price, latest
        // price, wave point and order count.
        newPriceView.setText(formatPrice(price));
        String profit = "";
        if (!TextUtils.isEmpty(price)) {
            profit = ForexPipUtil.formatPipProfit(selectedBean.getFxCode(), Integer.parseInt(selectedBean.getBsFlag()),
                    Double.parseDouble(selectedBean.getOpenPoint()), Double.parseDouble(price),
                    selectedBean.getWavePoint(), selectedBean.getOrderCount());
        }
        // An empty pip result, or no price yet, shows the server's profitOrLossMoney instead.
        if (TextUtils.isEmpty(profit)) {
            profit = selectedBean.getProfitOrLossMoney();
        }
        // A gain gets "+" and red, zero shows "0.00" also in red, and a loss keeps its minus sign
        // and turns green.
        if (NumberUtils.getDouble(profit) > 0) {
            riseView.setTextColor(getResources().getColor(R.color.color_FF5151));
            riseView.setText("+" + NumberUtils.getFloatStr2(profit));
        } else if (NumberUtils.getDouble(profit) == 0) {
            riseView.setTextColor(getResources().getColor(R.color.color_FF5151));
            riseView.setText("0.00");
        } else {
            riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
            riseView.setText(NumberUtils.getFloatStr2(profit));
        }
    }

    /**
     * Take-profit steps 0, 20, 30 ... 200 % and stop-loss steps 0, 20, 30 ... 90 %, sent as
     * one-decimal fractions.
     */
    private void showProfitLossDialog(final CurrentOrderBean.DataBean.ListBean orderBean) {
        selectedBean = orderBean;
        profitLossDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_order_loss_or_profit, null);
        ImageView lossPlus = (ImageView) view.findViewById(R.id.img_loss_plus);
        ImageView lossMinus = (ImageView) view.findViewById(R.id.img_loss_subtract);
        ImageView profitPlus = (ImageView) view.findViewById(R.id.img_profit_plus);
        ImageView profitMinus = (ImageView) view.findViewById(R.id.img_profit_subtract);
        lossView = (TextView) view.findViewById(R.id.tv_loss);
        profitView = (TextView) view.findViewById(R.id.tv_profit);
        // Stored fractions become whole percents by multiplying by 100 and truncating to int: 0.5
        // gives 50.
        profitPercent = (int) (orderBean.getProfitPointPercent() * 100f);
        lossPercent = (int) (orderBean.getLossPointPercent() * 100f);
        profitView.setText(profitPercent + "%");
        lossView.setText(lossPercent + "%");
        profitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 0 the first step jumps to 20, then 10 at a time, e.g. 0 → 20 → 30. The
                // check runs before adding, so 200 is the last value reached.
                if (profitPercent < 200) {
                    profitPercent += profitPercent == 0 ? 20 : 10;
                    profitView.setText(profitPercent + "%");
                }
            }
        });
        profitMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profitPercent > 0) {
                    // Stepping down from 20 drops straight to 0, mirroring the plus button, so 10
                    // is never reached: 30 → 20 → 0.
                    profitPercent -= profitPercent == 20 ? 20 : 10;
                    profitView.setText(profitPercent + "%");
                }
            }
        });
        lossPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop-loss follows the same steps as take-profit but stops at 90.
                if (lossPercent < 90) {
                    lossPercent += lossPercent == 0 ? 20 : 10;
                    lossView.setText(lossPercent + "%");
                }
            }
        });
        lossMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lossPercent > 0) {
                    lossPercent -= lossPercent == 20 ? 20 : 10;
                    lossView.setText(lossPercent + "%");
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profitLossDialog.dismiss();
            }
        });
        view.findViewById(R.id.cofirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Percents are sent as fractions: 30 becomes 0.3 before getFloatStr1 formats it.
                presenter.setProfitLoss(orderBean.getId(),
                        NumberUtils.getFloatStr1(((float) profitPercent) / 100),
                        NumberUtils.getFloatStr1(((float) lossPercent) / 100));
            }
        });
        profitLossDialog.setContentView(view);
        profitLossDialog.show();
    }
}
