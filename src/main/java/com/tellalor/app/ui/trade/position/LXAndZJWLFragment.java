/*
 * Shows the open positions for one goods type and lets the user close a position, change its
 * take-profit and stop-loss percentages, or switch overnight holding, passing each action to
 * LXAndZJWLPositionPresenter and receiving results through the PositionView callbacks. A
 * Handler-posted Runnable asks the presenter for positions while refreshing is true and
 * reschedules itself after 1000 ms, or after a refreshIntervals entry when hasPendingRefresh is
 * set, until loading becomes true. Price pushes from onUpdatePrice are kept in priceMap, given to
 * the adapter and used to refresh an open close-out dialog. Both dialogs share selectedBean,
 * closeIndex and view fields that later callbacks read.
 */
package com.tellalor.app.ui.trade.position;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnJNUpdatePriceListener;
import com.tellalor.app.base.callback.OnLXAndZJWLCloseOutListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.trade.adapter.LXAndZJWLOpsitionAdapter;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.JNOpenPositionBean;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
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

/**
 * 持仓列表
 */


public class LXAndZJWLFragment extends ScrollableFragment implements OnJNUpdatePriceListener
        , OnLXAndZJWLCloseOutListener, LXAndZJWLPositionContract.PositionView, ScrollableHelper.ScrollableContainer {
    /**
     * Bundle key for the goods type read in initView.
     */
    public static final String USER_GOOD_TYPE_KEY = "KRY_USER_GOOD_TYPE";
    /**
     * Filled by LXAndZJWLFragment_ViewBinding; getScrollableView hands it to the scroll container.
     */
    @BindView(R.id.listview)
    ListView mListView;
    private LXAndZJWLOpsitionAdapter adapter;
    /**
     * Rows shown by the adapter; the same list instance is passed to presenter.loadPositions on
     * each poll, and onUpdateSuccess and updateRiseText read it by order ID and by index.
     */
    private List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> positionList;
    /**
     * Built at field initialisation with this fragment as its view.
     */
    private LXAndZJWLPositionPresenter presenter = new LXAndZJWLPositionPresenter(this);
    /**
     * Last non-empty price snapshot; while it is null the close-out dialog shows no current price
     * and updateRiseText does nothing.
     */
    private Map<String, String> priceMap;
    /**
     * Must be set through setScrollLayout before setLoading or showResultCode run, because both
     * call it directly.
     */
    private ScrollableLayout scrollLayout;

    // 平仓按钮坐标
    private int closeIndex;
    /**
     * Position the open dialog acts on; set by both dialog builders, overwritten in updateRiseText
     * from positionList at closeIndex, and read by onCloseSuccess and onUpdatePrice.
     */
    private LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean selectedBean;
    // 平仓对话框
    private Dialog closeOutDialog;
    /**
     * Current-price field of the close-out dialog, assigned in showCloseOutDialog and updated by
     * onUpdatePrice only while that dialog is showing.
     */
    private TextView newPriceView;
    private ImageView profitPlusButton;
    private ImageView profitMinusButton;
    private ImageView lossPlusButton;
    private ImageView lossMinusButton;
    private TextView profitView;
    private TextView lossView;
    /**
     * Take-profit in whole percent; the step methods raise it by 10 only below 50 and lower it by
     * 10 only above 0.
     */
    private int profitPercent;
    /**
     * Stop-loss in whole percent, stepped the same way as profitPercent.
     */
    private int lossPercent;
    private Dialog stopDialog;
    /**
     * Gross-profit field of the close-out dialog, written by updateRiseText.
     */
    private TextView riseView;
    /**
     * Set in onRefreshData from the Lx or Zj credentials depending on goodsType; null until the
     * first refresh.
     */
    private String loginId;
    private String sessionId;
    /**
     * Passed to presenter.loadPositions on each poll; setGoodsCode replaces the default.
     */
    private String goodsCode = "XAG1";

    /**
     * The container scrolls only while positionList has rows, which setLoading and showResultCode
     * enforce.
     */
    public void setScrollLayout(ScrollableLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    public void setGoodsCode(String code) {
        goodsCode = code;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details;
    }

    /**
     * goodsType must be settled before initListView, because the adapter is built with it.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsType = bundle.getInt(USER_GOOD_TYPE_KEY);
        }
        // Bundle.getInt returns 0 for a missing key, so a missing or non-positive value falls back
        // to 1002.
        if (goodsType <= 0) {
            goodsType = 1002;

        }
        initListView();
    }

    private final String tag = "cg";

    /**
     * Builds the local broadcast sent from showResultCode, carrying the current loading flag under
     * the isLXLogin extra.
     */
    private Intent buildLoginIntent() {
        Intent intent = new Intent("com.honglu.isLXLogin");
        intent.putExtra("isLXLogin", this.loading);
        return intent;
    }

    /**
     * Reuses an existing positionList so rows survive a view rebuild; the adapter gets priceMap
     * even while it is still null, and this fragment as its close-out listener.
     */
    private void initListView() {
        if (positionList == null) {
            positionList = new ArrayList<>();
        }
        adapter = new LXAndZJWLOpsitionAdapter(goodsType);
        adapter.setPriceMap(priceMap);
        adapter.setData(positionList);
        adapter.setCloseOutListener(this);
        mListView.setAdapter(adapter);
        TextView emptyView = rootView.findViewById(R.id.tv_no_data);
        emptyView.setText("暂无持仓");
        mListView.setEmptyView(emptyView);
    }

    /**
     * The dialog is dismissed whatever the outcome; only a success sends the lxCloseOutSuccess
     * local broadcast.
     */
    @Override
    public void onCloseOutResult(boolean isSuccess) {
        if (closeOutDialog != null) {
            closeOutDialog.dismiss();
        }
        if (isSuccess) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("lxCloseOutSuccess"));
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {
    }

    /**
     * Builds a share dialog for the position in selectedBean, not the bean argument, and shows it
     * only when the gross profit is at least 30.
     */
    @Override
    public void onCloseSuccess(final JNOpenPositionBean bean, String goodsCode, String deferred) {
        shareDialog = new Dialog(getContext(), R.style.dialog_2_button);
        String grossProfit = NumberUtils.getFloatStr2(selectedBean.getGrossProfit());
        String openCost;
        // Without a voucher the open cost is used; with a voucher and type 1004 the per-lot sum
        // from GoodsType.getZjMoney is multiplied by the amount (for example "10" and 3 give
        // "30"), and other types use the coupon cost.
        if ("0".equals(selectedBean.getIsVoucher())) {//不是代金券的情况下
            openCost = NumberUtils.getIntegerStr(selectedBean.getOpenCost());
        } else { //代金券的情况下
            if (goodsType == 1004) {
                String zj = GoodsType.getZjMoney(selectedBean.getCode());
                // Integer.parseInt throws NumberFormatException if the returned sum is not a plain
                // integer string.
                openCost = "" + Integer.parseInt(zj) * selectedBean.getAmount();
            } else {
                openCost = NumberUtils.getIntegerStr(selectedBean.getCouponCost());
            }

        }
        // The formatted profit is parsed back, so 29.99 returns early and 30.00 goes on; the early
        // return leaves shareDialog built but never shown.
        boolean shouldHide = NumberUtils.getFloat(grossProfit) < 30;
        if (shouldHide) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.dialog_close_out_share, null);
        TextView productName = view.findViewById(R.id.tv_product_name);
        TextView newPrice = view.findViewById(R.id.tv_new_price);
        TextView lossOrProfit = view.findViewById(R.id.tv_loss_or_profit);
        productName.setText(GoodsType.getGoodsName(goodsCode, goodsType));
        newPrice.setText(selectedBean.getClosePrice());
        lossOrProfit.setText(grossProfit);
        TextView confirmTextView = view.findViewById(R.id.tv_confirm);
        TextView cancelButton = view.findViewById(R.id.tv_cancel);
        // Final copy so the click listener below can capture the cost.
        final String cost = openCost;
        confirmTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ShareUtils shareUtils = ShareUtils.getIntance();
                // The shared link carries the user's phone number as the mobile query parameter,
                // and the message embeds the cost and the profit.
                shareUtils.share(getActivity(), "", ApiUrls.apiHost + "/operateHd/application/view/interior/newGround.html?mobile=" + AndroidUtil.getPhone(getContext()), "我在星河投资了" + cost + "元，赚了" + grossProfit + "元哦！立即注册还有代金券相送哦", "");
                shareDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Closes the stop dialog if one was opened and redraws rows that onUpdateSuccess may have
     * changed.
     */
    @Override
    public void onOperationDone() {
        if (stopDialog != null) {
            stopDialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * While true, refreshTask stops rescheduling; it is changed only through updateLoginStatus,
     * which restarts polling on every change.
     */
    private boolean loading = false;

    /**
     * onRefreshData only posts the task, so clearing hasPendingRefresh here takes effect before
     * its next run and later polls wait 1000 ms; an empty list turns scrolling off.
     */
    @Override
    public void setLoading(boolean loading) {
        updateLoginStatus(loading);
        hasPendingRefresh = false;
        if (positionList.size() > 0) {
            scrollLayout.setScroll(true);
        } else {
            scrollLayout.setScroll(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Setting hasPendingRefresh makes the poll rotate through refreshIntervals instead of waiting
     * a fixed 1000 ms.
     */
    @Override
    public void showEmpty(boolean isEmpty) {
        updateLoginStatus(isEmpty);
        hasPendingRefresh = true;
    }

    /**
     * Turns scrolling off for an empty list but never turns it on; the paused flag becomes the
     * loading state, and the login broadcast is sent only while the fragment is visible.
     */
    @Override
    public void showResultCode(String resultCode, boolean paused) {
        if (positionList.size() <= 0) {
            scrollLayout.setScroll(false);
        }
        updateLoginStatus(paused);
        adapter.notifyDataSetChanged();
        if (!isHidden()) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(buildLoginIntent());
        }
    }

    /**
     * Linear search by order ID; only the first match is updated and redrawn, and an unknown ID
     * changes nothing.
     */
    @Override
    public void onUpdateSuccess(String orderId, String limit, String stop, String deferred) {
        for (int i = 0; i < positionList.size(); i++) {
            if (orderId.equals(positionList.get(i).getID())) {
                positionList.get(i).setLimit(limit);
                positionList.get(i).setStop(stop);
                positionList.get(i).setIsDeferred(deferred);
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void onLXAndZJWLCloseOut(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean info, int index, String deferAmount) {
        // Kept so updateRiseText can reread this row from positionList after a refresh.
        closeIndex = index;
        showCloseOutDialog(info, deferAmount);
    }

    @Override
    public void onLXAndZJWLLossProfit(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean info) {
        showStopDialog(info);
    }

    @Override
    public void onLXAndZJWLIsDeferred(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean info) {
        // Voucher positions cannot be held overnight and are rejected with a toast before any
        // request.
        boolean isVoucher = "1".equals(info.getIsVoucher());
        if (isVoucher) {//代金券不能过夜
            ToastUtils.showShort("代金券建仓无法持仓过夜");
            return;
        }
        showLoadingDialog();
        // Flips the deferred flag, "0" to "1" and any other value to "0", and resends the current
        // limit and stop, with null sent as "".
        presenter.updateLimitStop(loginId, sessionId, info, info.getLimit() == null ? "" : info.getLimit(), info.getStop() == null ? "" : info.getStop(),
                "0".equals(info.getIsDeferred()) ? "1" : "0", goodsType);
    }
//-------------------------------------分享部分--------------------------

    /**
     * 分享
     */
    private Dialog shareDialog;

    @Override
    public void onUpdatePrice(Map<String, String> priceMap) {
        // A null or empty push is ignored, so the previous priceMap stays in use.
        if (priceMap != null && priceMap.size() > 0) {
            this.priceMap = priceMap;
            if (adapter != null) {
                adapter.setPriceMap(priceMap);
            }
            if (closeOutDialog != null && closeOutDialog.isShowing()) {
                // Type 1004 looks prices up under keys with a ZJWL prefix for the AG, CL and NI
                // type codes, and any other code leaves the shown price unchanged; other types use
                // the type code itself as the key.
                if (goodsType == 1004) {
                    if ("AG".equals(selectedBean.getTypeCode())) {
                        newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLAG")));
                    } else if ("CL".equals(selectedBean.getTypeCode())) {
                        newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLCL")));
                    } else if ("NI".equals(selectedBean.getTypeCode())) {
                        newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLNI")));
                    }
                } else {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get(selectedBean.getTypeCode())));
                }

                updateRiseText();
            }
        }

    }

    /**
     * Needs the adapter, so initView must have run first.
     */
    @Override
    public void OnUpDateStatus(Map<String, String> statedMap) {
        adapter.setStatusMap(statedMap);
        adapter.notifyDataSetChanged();
    }

    /**
     * 止盈止损对话框
     */
    private void showStopDialog(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean info) {
        // A new dialog and new button views are built on each call, replacing the fields used by
        // the step methods.
        selectedBean = info;
        stopDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_loss_0r_profit, null);
        lossPlusButton = view.findViewById(R.id.img_loss_plus);
        lossMinusButton = view.findViewById(R.id.img_loss_subtract);
        profitPlusButton = view.findViewById(R.id.img_profit_plus);
        profitMinusButton = view.findViewById(R.id.img_profit_subtract);
        lossPlusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                increaseLoss();
            }
        });
        lossMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                decreaseLoss();
            }
        });
        profitPlusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                increaseProfit();
            }
        });
        profitMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                decreaseProfit();
            }
        });
        lossView = view.findViewById(R.id.tv_loss);
        profitView = view.findViewById(R.id.tv_profit);
        // Seeds the percentages by truncating the fraction times 100; for example a limit of "0.3"
        // gives 30 and a missing one gives whatever getDouble returns.
        profitPercent = (int) (100 * NumberUtils.getDouble(info.getLimit()));
        lossPercent = (int) (100 * NumberUtils.getDouble(info.getStop()));
        profitView.setText("止盈 " + profitPercent + "%");
        lossView.setText("止损 " + lossPercent + "%");
        updateStopIcons();
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Sends the percentages back as fractions through getFloatStr1, for example 30
                // becomes 0.3, keeps the deferred flag, and leaves the dialog open until
                // onOperationDone dismisses it.
                presenter.updateLimitStop(loginId, sessionId, info, NumberUtils.getFloatStr1(profitPercent / 100F)
                        , NumberUtils.getFloatStr1(lossPercent / 100F)
                        , info.getIsDeferred(), goodsType);
            }
        });
        stopDialog.setContentView(view);
        stopDialog.show();
    }

    /**
     * At 50 the plus button gets the plain plus icon, at 0 the minus button gets the disabled
     * icon, and any other value shows both as active.
     */
    private void updateStopIcons() {
        if (profitPercent == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else if (profitPercent == 0) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
        if (lossPercent == 0) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        } else if (lossPercent == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        } else {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    // ------------------------------ 平仓 ------------------------------
    private int goodsType = 1002;

    /**
     * 平仓对话框
     */
    private void showCloseOutDialog(final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean info, final String deferAmount) {
        // selectedBean set here is replaced in updateRiseText by the row at closeIndex, which
        // onLXAndZJWLCloseOut recorded just before.
        selectedBean = info;
        closeOutDialog = new Dialog(getContext(), R.style.dialog_2_button);
        View view = View.inflate(getContext(), R.layout.dialog_close_out, null);
        newPriceView = view.findViewById(R.id.tv_new_price);
        // The current price is filled only once a price push has arrived, using the same key rules
        // as onUpdatePrice.
        if (priceMap != null) {
            if (goodsType == 1004) {
                if ("AG".equals(info.getTypeCode())) {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLAG")));
                } else if ("CL".equals(info.getTypeCode())) {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLCL")));
                } else if ("NI".equals(info.getTypeCode())) {
                    newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get("ZJWLNI")));
                }
            } else {
                newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get(info.getTypeCode())));
            }
        }

        TextView openPriceView = view.findViewById(R.id.tv_open_price);
        openPriceView.setText(NumberUtils.getIntegerStr(info.getOpenPrice()));
        TextView closeOutTitleView = view.findViewById(R.id.tv_close_title);
        closeOutTitleView.setText(GoodsType.getGoodsName(info.getTypeCode(), goodsType) + "平仓");
        riseView = view.findViewById(R.id.tv_rise);
        updateRiseText();
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOutDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The dialog stays open until onCloseOutResult dismisses it.
                presenter.closePosition(info, loginId, sessionId, goodsType, deferAmount);
            }
        });
        closeOutDialog.setContentView(view);
        closeOutDialog.show();
    }

    /**
     * Rereads the row at closeIndex so the latest gross profit is shown; an index out of range is
     * swallowed and the previous selectedBean is kept.
     */
    private void updateRiseText() {
        if (priceMap != null) {
            try {
                selectedBean = positionList.get(closeIndex);
            } catch (Exception ignored) {
            }
            if ("1".equals(selectedBean.getBuySell()))
            {
                // A negative profit is shown in the green colour with its own sign, while zero or
                // more is shown in the red colour with a "+" prefix; for example -12.5 is green
                // and 8 is red with "+".
                if (NumberUtils.getDouble(selectedBean.getGrossProfit()) < 0) {
                    riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    riseView.setText(NumberUtils.getFloatStr2(selectedBean.getGrossProfit()));
                } else {
                    riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    riseView.setText("+" + NumberUtils.getFloatStr2(selectedBean.getGrossProfit()));
                }
            } else {
                if (NumberUtils.getDouble(selectedBean.getGrossProfit()) < 0) {
                    riseView.setTextColor(getResources().getColor(R.color.color_00ce64));
                    riseView.setText(NumberUtils.getFloatStr2(selectedBean.getGrossProfit()));
                } else {
                    riseView.setTextColor(getResources().getColor(R.color.color_ff5376));
                    riseView.setText("+" + NumberUtils.getFloatStr2(selectedBean.getGrossProfit()));
                }
            }
        }
    }

    /**
     * The icons are updated after the guarded step, so they stay correct at the limit; for example
     * 40 becomes 50 and the plus button switches to the plain icon.
     */
    private void increaseProfit() {
        if (profitPercent < 50) {
            profitPercent += 10;
            profitView.setText("止盈 " + profitPercent + "%");
        }
        if (profitPercent == 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }
        if (profitPercent > 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * Mirrors increaseProfit; for example 10 becomes 0 and the minus button is disabled.
     */
    private void decreaseProfit() {
        if (profitPercent > 0) {
            profitPercent -= 10;
            profitView.setText("止盈 " + profitPercent + "%");
        }
        if (profitPercent == 0) {
            profitMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }
        if (profitPercent < 50) {
            profitPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    /**
     * Same stepping and icon rules as increaseProfit, applied to the stop-loss.
     */
    private void increaseLoss() {
        if (lossPercent < 50) {
            lossPercent += 10;
            lossView.setText("止损 " + lossPercent + "%");
        }
        if (lossPercent == 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus);
        }
        if (lossPercent > 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_pressed_blue);
        }
    }

    /**
     * Same stepping and icon rules as decreaseProfit, applied to the stop-loss.
     */
    private void decreaseLoss() {
        if (lossPercent > 0) {
            lossPercent -= 10;
            lossView.setText("止损 " + lossPercent + "%");
        }
        if (lossPercent == 0) {
            lossMinusButton.setImageResource(R.mipmap.coupon_btn_reduce_disable);
        }
        if (lossPercent < 50) {
            lossPlusButton.setImageResource(R.mipmap.coupon_btn_plus_pressed_blue);
        }
    }

    /**
     * Delays in milliseconds used in turn while hasPendingRefresh is set; with these values every
     * wait is 2000 ms.
     */
    private int refreshIntervals[] = {2000, 2000, 2000};
    /**
     * Rotates through refreshIntervals as 0, 1, 2, 0 and so on, because it is taken modulo the
     * array length.
     */
    int refreshStep = 0;
    /**
     * Gates refreshTask; onRefreshData sets it and stopRefresh clears it.
     */
    public boolean refreshing = false;
    /**
     * Created at field initialisation, so refreshTask runs on the looper of the thread that builds
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Each run requests positions once and then reschedules itself unless loading is true; with
     * refreshing false it neither loads nor reschedules.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (refreshing) {
                presenter.loadPositions(positionList, loginId, sessionId, goodsCode, goodsType);
                if (!loading) {
                    if (hasPendingRefresh) {
                        int index = refreshStep++ % refreshIntervals.length;
                        handler.postDelayed(this, refreshIntervals[index]);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }
    };

    /**
     * Set by showEmpty and cleared by setLoading; it picks the rotating delays over the fixed 1000
     * ms.
     */
    boolean hasPendingRefresh = false;

    @Override
    public void onRefreshData() {
        // Type 1004 overrides both the login ID and the session ID with the Zj values.
        loginId = AndroidUtil.getLxLoginId(getContext());
        if (goodsType == 1004) {
            loginId = AndroidUtil.getZjLoginId(getContext());
        }
        sessionId = AndroidUtil.getLxSessionId(getContext());
        if (goodsType == 1004) {
            sessionId = AndroidUtil.getZjSessionId(getContext());
        }
        refreshing = true;
        // Removing before posting keeps at most one pending task, so repeated calls never stack
        // poll loops.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Acts only on a real change, and each change restarts polling: going to true gives one last
     * load, and going back to false resumes the loop.
     */
    private void updateLoginStatus(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            onRefreshData();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the presenter's work, but refreshing and any posted task are left as they
        // are; stopRefresh ends polling.
        if(hidden){
            presenter.cancel();
        }
    }

    /**
     * Clears the gate and drops any pending run of refreshTask.
     */
    public void stopRefresh() {
        refreshing = false;
        handler.removeCallbacks(refreshTask);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's work once the view is gone.
        presenter.cancel();
    }

    @Override
    public View getScrollableView() {
        // Lets ScrollableLayout decide scrolling from the list's position.
        return mListView;
    }
}
