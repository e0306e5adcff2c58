/*
 * Shows the open positions in a ListView and keeps them current by polling the presenter on a
 * Handler. The presenter answers through the PositionView callbacks, which refresh the adapter,
 * turn scrolling of the outer ScrollableLayout on or off, and decide whether polling pauses.
 * Prices pushed through onUpdatePrice are stored in priceMap and shared with the adapter and with
 * any open close-out dialog, whose profit text is recomputed on each push. Row callbacks open
 * either a close-out dialog or a stop-profit/stop-loss dialog, and both record the row in
 * selectedBean for later callbacks such as onCloseSuccess. setScrollableLayout must be called
 * before the first presenter result, because those callbacks use scrollableLayout without a null
 * check.
 */
package com.tellalor.app.ui.trade.position;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnHGCloseOutListener;
import com.tellalor.app.base.callback.OnJNUpdatePriceListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.trade.adapter.HGOpsitionAdapter;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.common.ScrollableFragment;
import com.tellalor.app.ui.trade.widget.ScrollableHelper;
import com.tellalor.app.ui.trade.widget.ScrollableLayout;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ShareUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HGFragment extends ScrollableFragment implements OnHGCloseOutListener, OnJNUpdatePriceListener
        , PositionContract.PositionView   , ScrollableHelper.ScrollableContainer {
    /**
     * Built with this fragment as its view, and cancelled in onDestroyView.
     */
    private HGPositionPresenter presenter = new HGPositionPresenter(this);
    @BindView(R.id.listview) ListView mListView;
    private HGOpsitionAdapter adapter;
    /**
     * The same list instance is given to the adapter and to every presenter.loadPositions call, so
     * the adapter shows whatever this list holds when notifyDataSetChanged runs.
     */
    private List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> dataList;
    private Dialog closeOutDialog;
    /**
     * Holds the status argument of onHGCloseOut; updateProfitText uses it as an index into
     * dataList.
     */
    private int closeOutIndex;
    /**
     * Set only by onUpdatePrice, and only with a non-empty map keyed by contract code; it stays
     * null until the first push, and price-dependent dialog work is skipped or aborted while it is
     * null.
     */
    private Map<String, String> priceMap;

    //closeOutDialog 相关重用
    private HGOpsitionDetails.DataBeanX.DataBean.DataListBean selectedBean;
    /**
     * These views belong to the most recently built close-out dialog and are rewritten on each
     * price push while that dialog is showing.
     */
    private TextView newPriceView, riseView;
    /**
     * currentPrice is re-read from priceMap on each updateProfitText; openPrice is the selected
     * row's buy price, parsed when the close-out dialog opens.
     */
    private double currentPrice;
    private double openPrice;

    private String contractCode = "XAG1";//默认显示白银
    private final String groupCode = "cg";
    /**
     * When true, the poll runnable does one load and does not schedule another; the value is also
     * sent as the isHGLogin extra.
     */
    private boolean paused = false;

    private ScrollableLayout scrollableLayout;

    @Override
    protected void initView() {
        setupListView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    /**
     * Percent steps for the limit dialog. The plus and minus handlers hard-code 5 as the top
     * index, so the array must keep six entries; it is replaced each time the dialog opens.
     */
    private int[] profitLossLevels = {0, 10, 20, 30, 40, 50};
    private Dialog lossProfitDialog;
    private ImageView lossPlusButton;
    private ImageView lossMinusButton;
    private ImageView profitPlusButton;
    private ImageView profitMinusButton;
    private TextView lossView;
    private TextView profitView;
    /**
     * Level indexes are positions in profitLossLevels; the two percent fields below are the
     * whole-number values shown and sent on confirm.
     */
    private int profitLevelIndex = 0;
    private int lossLevelIndex = 0;
    private int topLimitPercent;
    private int bottomLimitPercent;
    private Dialog shareDialog;


    /**
     * Builds a local broadcast carrying the current paused flag.
     */
    private Intent getLoginStatusIntent() {
        Intent intent = new Intent("com.honglu.isHGLogin");
        intent.putExtra("isHGLogin", paused);
        return intent;
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    private void setupListView() {
        // The list is created only when absent, so rows survive a rebuild of the view.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        adapter = new HGOpsitionAdapter();
        // priceMap may still be null here; onUpdatePrice passes the adapter a real map later.
        adapter.setPriceMap(priceMap);
        adapter.setData(dataList);
        adapter.setOnHGCloseOutListener(this);
        mListView.setAdapter(adapter);
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_no_data);
        emptyView.setText("暂无持仓");
        mListView.setEmptyView(emptyView);
    }


    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    /**
     * The Handler binds to the thread that builds the fragment, so the poll runnable and its
     * presenter calls run there.
     */
    private Handler handler = new Handler();
    /**
     * Each run loads once while polling is true and schedules itself again only while not paused,
     * so a pause ends the chain after the current load.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                presenter.loadPositions(dataList, AndroidUtil.getHgToken(getContext()),
                        contractCode);
                if (!paused) {
                    if (adaptiveInterval) {
                        // The delay cycles through pollIntervals; after four runs intervalIndex is
                        // 4, 4 % 3 = 1, so pollIntervals[1] is used. The counter is never reset.
                        handler.postDelayed(this, pollIntervals[intervalIndex++ % pollIntervals.length]);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }
    };

    private Runnable getPollRunnable() {
        return pollRunnable;
    }

    private int[] pollIntervals = {2000, 2000, 2000};
    private int intervalIndex = 0;
    /**
     * Set true by showEmpty and false by setLoading, which uses a fixed 1000 ms delay instead.
     */
    private boolean adaptiveInterval = false;//自适应间隔

    @Override
    public void setLoading(boolean isPaused) {
        // Outer scrolling is enabled only when the list has rows.
        if (dataList.size() > 0)
            scrollableLayout.setScroll(true);
        else
            scrollableLayout.setScroll(false);
        adapter.notifyDataSetChanged();
        // setPaused may restart polling, so adaptiveInterval is set after it and applies from the
        // next scheduled run.
        setPaused(isPaused);
        adaptiveInterval = false;
    }

    @Override
    public void showResultCode(String tradeCode, boolean isPaused) {
        setPaused(isPaused);
        adapter.notifyDataSetChanged();
        // The status broadcast is sent only while the fragment is visible.
        if (!isHidden())
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(getLoginStatusIntent());
    }

    @Override
    public void onCloseOutResult(boolean isSuccess) {
        if (closeOutDialog != null) {
            closeOutDialog.dismiss();
        }
        if (isSuccess) {
            // Other parts of the app learn of a successful close through this local broadcast; a
            // failure only closes the dialog.
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("hgCloseOutSuccess"));
        }
    }

    @Override
    public void onOperationDone() {
        // Closes the limit dialog opened in showLossProfitDialog, whose confirm started this
        // request.
        if (lossProfitDialog != null) {
            lossProfitDialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(boolean isPaused) {
        // An empty result turns scrolling off only when the list is empty, and switches the next
        // delay to the pollIntervals cycle.
        if (dataList.size() <= 0)//有持仓单，不需要动listview的scroll属性
            scrollableLayout.setScroll(false);
        setPaused(isPaused);
        adaptiveInterval = true;
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    @Override
    public void netError() {

    }

    @Override
    public void onHGCloseOut(HGOpsitionDetails.DataBeanX.DataBean.DataListBean listBean, int status, String contractCode) {
        // Stored before the dialog is built, because showCloseOutDialog calls updateProfitText,
        // which reads it.
        closeOutIndex = status;
        showCloseOutDialog(listBean, contractCode);
    }

    @Override
    public void onCloseSuccess(String goodsCode, String contractCode) {
        // 盈利不少于30时弹出分享
        if (priceMap == null) return;
        double surplusBalance = 0;
        if ("2".equals(selectedBean.getBuyDirection())) {
            surplusBalance = (currentPrice - openPrice) * NumberUtils.getDouble(selectedBean.getPlRatio()) * NumberUtils.getDouble(selectedBean.getCount());
            if (currentPrice < openPrice) return;
        } else {
            surplusBalance = (openPrice - currentPrice) * NumberUtils.getDouble(selectedBean.getPlRatio()) * NumberUtils.getDouble(selectedBean.getCount());
            if (openPrice < currentPrice) return;
        }

        if (surplusBalance < 30) return;

        shareDialog = new Dialog(getContext(), R.style.dialog_2_button);
        String profit = NumberUtils.getFloatStr2(surplusBalance);
        View view = View.inflate(getContext(), R.layout.dialog_close_out_share, null);
        TextView productName = (TextView) view.findViewById(R.id.tv_product_name);//产品名称
        TextView newPrice = (TextView) view.findViewById(R.id.tv_new_price);//最新价
        TextView profitOrLossView = (TextView) view.findViewById(R.id.tv_loss_or_profit);//盈亏额度
        productName.setText(GoodsType.getGoodsName(goodsCode));
        // For "HGNI" the raw price string is shown; other goods go through
        // NumberUtils.getIntegerStr. The lookup key here is goodsCode, not the row's contract.
        if ("HGNI".equals(selectedBean.getContract())) {
            newPrice.setText(priceMap.get(selectedBean.getContract()));
        } else {
            newPrice.setText(NumberUtils.getIntegerStr(priceMap.get(goodsCode)));
        }
        profitOrLossView.setText(profit);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text inserts this method's contractCode argument and the formatted
                // profit; the link carries the value from AndroidUtil.getPhone.
                ShareUtils.getIntance().share(getActivity(), "", ApiUrls.apiHost + "/operateHd/application/view/interior/newGround.html?mobile=" + AndroidUtil.getPhone(getContext()), "我在星河投资了" + contractCode + "元，赚了" + profit + "元哦！立即注册还有代金券相送哦", "");
                shareDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    @Override
    public void onUpdateSuccess(String orderId, String topLimit, String bottomLimit) {
        // Linear search by orderId: only the first match is updated, then the method returns; with
        // no match the list is left as it is.
        for (int i = 0; i < dataList.size(); i++) {
            if (orderId.equals(dataList.get(i).getOrderId())) {
                dataList.get(i).setTopLimit(topLimit);
                dataList.get(i).setBottomLimit(bottomLimit);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onHGLossProfit(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean listBean) {
        //设置止盈止损弹窗
        showLossProfitDialog(listBean);
    }

    /**
     * A new dialog is built on each call, and the button and text fields are rebound to it.
     */
    private void showLossProfitDialog(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean listBean) {
        selectedBean = listBean;
        lossProfitDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_loss_0r_profit, null);
        lossPlusButton = (ImageView) view.findViewById(R.id.img_loss_plus);
        lossMinusButton = (ImageView) view.findViewById(R.id.img_loss_subtract);
        profitPlusButton = (ImageView) view.findViewById(R.id.img_profit_plus);
        profitMinusButton = (ImageView) view.findViewById(R.id.img_profit_subtract);
        TextView range = (TextView) view.findViewById(R.id.tv_range);
        lossPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseBottomLimit();
            }
        });
        lossMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseBottomLimit();
            }
        });

        profitPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseTopLimit();
            }
        });
        profitMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseTopLimit();
            }
        });
        // Only the "HGNI" branch sets the range text; the other branch keeps whatever the layout
        // holds.
        if ("HGNI".equals(listBean.getContract())) {
            profitLossLevels = new int[]{0, 16, 24, 32, 40, 48};
            range.setText("止盈止损范围：0~48%");
        } else {
            profitLossLevels = new int[]{0, 10, 20, 30, 40, 50};
        }
        lossView = (TextView) view.findViewById(R.id.tv_loss);
        profitView = (TextView) view.findViewById(R.id.tv_profit);
        // Limits arrive as fractions and are scaled to whole percent by truncation, for example
        // "0.2" becomes 20, which NumberUtils.getPosition maps to an index in the chosen levels.
        topLimitPercent = (int) (NumberUtils.getDouble(listBean.getTopLimit()) * 100);
        profitLevelIndex = NumberUtils.getPosition(profitLossLevels, topLimitPercent);
        bottomLimitPercent = (int) (NumberUtils.getDouble(listBean.getBottomLimit()) * 100);
        lossLevelIndex = NumberUtils.getPosition(profitLossLevels, bottomLimitPercent);
        profitView.setText("止盈 " + topLimitPercent + "%");
        lossView.setText("止损 " + bottomLimitPercent + "%");

        updateLimitButtons();

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lossProfitDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // Percent is sent back as a fraction, for example 30 becomes 0.3; the reply
                // dismisses the dialog through onOperationDone.
                presenter.updateLimitStop(AndroidUtil.getHgToken(getContext()), listBean, NumberUtils.getFloatStr2(topLimitPercent / 100f), NumberUtils.getFloatStr2(bottomLimitPercent / 100f));
            }
        });
        lossProfitDialog.setContentView(view);
        lossProfitDialog.show();
    }


    /**
     * Icons are chosen by comparing the current percent with the literal values 0 and 50, not with
     * the ends of profitLossLevels.
     */
    private void updateLimitButtons() {
        if (topLimitPercent == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else if (topLimitPercent == 0) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }

        if (bottomLimitPercent == 0) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else if (bottomLimitPercent == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * 显示平仓弹窗
     */
    private void showCloseOutDialog(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean listBean, final String contractCode) {
        // selectedBean and openPrice are recorded here for updateProfitText and onCloseSuccess.
        selectedBean = listBean;
        openPrice = NumberUtils.getDouble(listBean.getBuyPrice());

        closeOutDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_close_out, null);
        newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        // With no prices yet, the price and profit views keep the layout text until onUpdatePrice
        // fills them.
        if (priceMap != null) {
            if ("HGNI".equals(listBean.getContract())) {
                newPriceView.setText(priceMap.get(listBean.getContract()));
            } else {
                newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get(listBean.getContract())));
            }
        }
        TextView openPriceView = (TextView) view.findViewById(R.id.tv_open_price);
        openPriceView.setText(NumberUtils.getFloatStr2(listBean.getBuyPrice()));
        TextView closeOutTitView = (TextView) view.findViewById(R.id.tv_close_title);
        closeOutTitView.setText(GoodsType.getGoodsName(listBean.getContract()) + "平仓");
        riseView = (TextView) view.findViewById(R.id.tv_rise);
        if (priceMap != null) {
            updateProfitText();
        }

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOutDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is shown before the request; the result arrives in
                // onCloseOutResult.
                showLoadingDialog();
                presenter.closePosition(listBean, AndroidUtil.getHgToken(getContext()), contractCode);
            }
        });
        closeOutDialog.setContentView(view);
        closeOutDialog.show();
    }


    /**
     * Reads the price for the selected contract, then replaces selectedBean with the row at
     * closeOutIndex; any exception there is ignored and the previous bean is kept. Profit uses the
     * same formula as onCloseSuccess. Example: direction other than "2", open 50, current 48,
     * plRatio 2, count 3 gives (50 - 48) × 2 × 3 = 12, shown with a "+" in the ff5376 color.
     */
    private void updateProfitText() {
        currentPrice = NumberUtils.getDouble(priceMap.get(selectedBean.getContract()));
        try {
            selectedBean = dataList.get(closeOutIndex);
        } catch (Exception e) {
        }

        if ("2".equals(selectedBean.getBuyDirection())) {
            double rise = (currentPrice - openPrice) * NumberUtils.getDouble(selectedBean.getPlRatio()) * NumberUtils.getDouble(selectedBean.getCount());
            // Break-even counts as a gain, so zero also gets the "+" prefix.
            if (currentPrice >= openPrice) {
                riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                riseView.setText("+" + NumberUtils.getFloatStr2(rise));
            } else {
                riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                riseView.setText(NumberUtils.getFloatStr2(rise));
            }

        } else {
            double drop = (openPrice - currentPrice) * NumberUtils.getDouble(selectedBean.getPlRatio()) * NumberUtils.getDouble(selectedBean.getCount());

            if (openPrice >= currentPrice) {
                riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                riseView.setText("+" + NumberUtils.getFloatStr2(drop));
            } else {
                riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                riseView.setText(NumberUtils.getFloatStr2(drop));
            }
        }
    }

    /**
     * Steps up one level unless already at index 5. At the top the plus icon changes; above 0 the
     * minus icon is shown active.
     */
    private void increaseTopLimit() {
        if (profitLevelIndex < 5) {
            profitLevelIndex += 1;
            topLimitPercent = profitLossLevels[profitLevelIndex];
            profitView.setText("止盈 " + topLimitPercent + "%");
        }

        if (profitLevelIndex == 5) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }

        if (profitLevelIndex > 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * Steps down one level unless already at index 0. At index 0 the minus icon shows as disabled;
     * below 5 the plus icon is shown active.
     */
    private void decreaseTopLimit() {
        if (profitLevelIndex > 0) {
            profitLevelIndex -= 1;
            topLimitPercent = profitLossLevels[profitLevelIndex];
            profitView.setText("止盈 " + topLimitPercent + "%");
        }

        if (profitLevelIndex == 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }

        if (profitLevelIndex < 5) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    /**
     * The same stepping as increaseTopLimit, applied to the loss index and its views.
     */
    private void increaseBottomLimit() {
        if (lossLevelIndex < 5) {
            lossLevelIndex += 1;
            bottomLimitPercent = profitLossLevels[lossLevelIndex];
            lossView.setText("止损 " + bottomLimitPercent + "%");
        }

        if (lossLevelIndex == 5) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }

        if (lossLevelIndex > 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }


    /**
     * The same stepping as decreaseTopLimit, applied to the loss index and its views.
     */
    private void decreaseBottomLimit() {
        if (lossLevelIndex > 0) {
            lossLevelIndex -= 1;
            bottomLimitPercent = profitLossLevels[lossLevelIndex];
            lossView.setText("止损 " + bottomLimitPercent + "%");
        }

        if (lossLevelIndex == 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }

        if (lossLevelIndex < 5) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    @Override
    public void onUpdatePrice(Map<String, String> priceMap) {
        // Null or empty pushes are ignored, so the last good prices stay in use.
        if (priceMap == null || priceMap.size() <= 0) return;
        this.priceMap = priceMap;
        if (adapter != null) {
            // The adapter gets the new map but is not notified here; the next list refresh shows
            // it.
            adapter.setPriceMap(priceMap);
        }
        // Only an open close-out dialog is refreshed; the limit dialog does not depend on prices.
        if (closeOutDialog != null && closeOutDialog.isShowing()) {
            if ("HGNI".equals(selectedBean.getContract())) {
                newPriceView.setText(priceMap.get(selectedBean.getContract()));
            } else {
                newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get(selectedBean.getContract())));
            }
            updateProfitText();
        }
    }

    @Override
    public void OnUpDateStatus(Map<String, String> mStatus) {
        // Pushes the status map to the adapter and redraws the list; before the view is set up the
        // call does nothing.
        if (adapter != null) {
            adapter.setStatusMap(mStatus);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The runnable checks this flag before loading: onRefreshData sets it and stopPolling clears
     * it.
     */
    public boolean polling = false;

    //启动轮询
    @Override
    public void onRefreshData() {
        polling = true;
        // Removing before posting keeps a single chain of runs, so repeated calls do not multiply
        // the polls.
        handler.removeCallbacks(getPollRunnable());
        handler.post(getPollRunnable());
    }

    //手动重新启动
    public void restartPolling() {
        onRefreshData();
    }

    private void setPaused(boolean paused) {
        // Polling restarts only when the flag changes. Going from false to true posts one run,
        // which loads once and does not schedule another.
        if (this.paused != paused) {
            this.paused = paused;
            onRefreshData();
        }
    }

    //停止轮询
    public void stopPolling() {
        polling = false;
        Log.d("xxxx", "stopRun");
        handler.removeCallbacks(getPollRunnable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the chain and cancels the presenter so that no run or reply touches the view after
        // it is destroyed.
        stopPolling();
        presenter.cancel();
    }


    @Override
    public View getScrollableView() {
        // Exposes the list so the ScrollableLayout can test whether it is scrolled to its top.
        return mListView;
    }
}
