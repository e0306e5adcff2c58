/*
 * Reads the extras, builds the lot buttons and the product row, and draws the starting state. It
 * then asks the presenter for the balance, the rise and fall ratios, the voucher counts for all
 * deposits and the vouchers for the selected product. While the screen is resumed, the pair's
 * prices are reloaded every second. Every choice the user makes goes through updatePay, which
 * redraws the deposit and fee. The presenter's replies return through the ProductTradeView
 * callbacks, and placeOrder checks the balance before calling createOrder.
 */
package com.tellalor.app.ui.producttrade;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.payment.bean.CouponAllCount;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.utils.ForwardUtils;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.user.UserUtil;

/**
 * Buy-up / buy-down order screen. It is started with the pair's products ("data", a
 * ProductListBean), the pair ("goodsType"), the direction ("buy_type": "1" up, "2" down), the pair's
 * name ("buy_name") and the product picked before ("buy_selectitem", an index as a String). The
 * user picks the product (deposit per lot), the lots, stop-loss and take-profit, cash or voucher,
 * and whether to hold overnight; the order goes to PayUrls.createAction.
 */
public class TradeOrderNewActivity extends BaseActivity implements ProductTradeContract.ProductTradeView {

    @BindView(R.id.layout_specification)
    LinearLayout mLayoutSpecification;
    @BindView(R.id.tv_open_price)
    TextView mTvOpenPrice;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.line_ccgy)
    LinearLayout line_ccgy;
    @BindView(R.id.tv_has_ticket)
    TextView tv_has_ticket;
    @BindView(R.id.tvConpon)
    TextView tvConpon;
    @BindView(R.id.tv_close_price)
    TextView mTvClosePrice;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_low)
    TextView mTvLow;
    @BindView(R.id.layout_rise_ratio)
    LinearLayout mLayoutRiseRatio;
    @BindView(R.id.text_rise_ratio)
    TextView mTextRiseRatio;
    @BindView(R.id.tv_rise_ratio)
    TextView mTvRiseRatio;
    @BindView(R.id.layout_fall_ratio)
    LinearLayout mLayoutFallRatio;
    @BindView(R.id.line_coupon)
    LinearLayout line_coupon;
    @BindView(R.id.text_fall_ratio)
    TextView mTextFallRatio;
    @BindView(R.id.tv_fall_ratio)
    TextView mTvFallRatio;
    @BindView(R.id.img_loss_subtract)
    ImageView mImgLossSubtract;
    @BindView(R.id.img_loss_plus)
    ImageView mImgLossPlus;
    @BindView(R.id.tv_loss)
    TextView mTvLoss;
    @BindView(R.id.exchange_notice)
    TextView exchange_notice;
    @BindView(R.id.img_profit_subtract)
    ImageView mImgProfitSubtract;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.img_profit_plus)
    ImageView mImgProfitPlus;
    @BindView(R.id.rb_10handmore)
    RadioButton mRb10handmore;
    @BindView(R.id.rb_9handmore)
    RadioButton mRb9handmore;
    @BindView(R.id.rb_8handmore)
    RadioButton mRb8handmore;
    @BindView(R.id.rb_7handmore)
    RadioButton mRb7handmore;
    @BindView(R.id.rb_6handmore)
    RadioButton mRb6handmore;
    @BindView(R.id.rb_5handmore)
    RadioButton mRb5handmore;
    @BindView(R.id.rb_4handmore)
    RadioButton mRb4handmore;
    @BindView(R.id.rb_3handmore)
    RadioButton mRb3handmore;
    @BindView(R.id.rb_2handmore)
    RadioButton mRb2handmore;
    @BindView(R.id.rb_1handmore)
    RadioButton mRb1handmore;
    @BindView(R.id.available_money)
    TextView mAvailableMoney;
    @BindView(R.id.tv_ture_pay)
    TextView mTvTurePay;
    @BindView(R.id.tv_fee_money)
    TextView mTvFeeMoney;
    @BindView(R.id.place_on_order)
    TextView mPlaceOnOrder;
    @BindView(R.id.cbCash)
    CheckBox mCbCash;
    @BindView(R.id.cbConpon)
    CheckBox cbConpon;
    @BindView(R.id.cbCcgy)
    CheckBox cbCcgy;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tv_moneyname)
    TextView tv_moneyname;

    /**
     * Created with the activity as its view when the activity is constructed, so it exists before
     * initView runs.
     */
    private TradeOrderPresenter presenter = new TradeOrderPresenter(this);

    /**
     * Stop-loss and take-profit are percentages of the deposit, moved in steps of 10 between 10
     * and 90.
     */
    private static final int PERCENT_STEP = 10;
    /**
     * With a step of 10 starting from 50, the percentages only ever take the values 10, 20, … 90.
     */
    private static final int PERCENT_MIN = 10;
    private static final int PERCENT_MAX = 90;

    private ProductListBean productList;
    private String goodsType;
    private String buyName;
    /**
     * "1" buys up, "2" buys down; sent as bsFlag.
     */
    private String bsFlag = "1";
    /**
     * Index into productList.getData(). initView resets it to 0 when it falls past the end of the
     * list.
     */
    private int selectedItem = 0;
    /**
     * Ranges from 1 to 10 and is set only by the lot buttons.
     */
    private int orderCount = 1;
    private int lossPercent = 50;
    private int profitPercent = 50;
    /**
     * Vouchers usable for the selected product's deposit; the voucher can only be picked when
     * there is one.
     */
    private int couponCount = 0;
    /**
     * Voucher counts per deposit value. Null until showCouponAllCount runs, and while null, every
     * product shows no voucher line.
     */
    private CouponAllCount.DataBean allCoupons;
    /**
     * Stays -1 until the balance has arrived, so no order is refused for want of money before.
     */
    private double balance = -1;
    /**
     * The button at index i stands for i + 1 lots.
     */
    private RadioButton[] handButtons;
    private Handler refreshHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_order_new;
    }

    @Override
    public void initView() {
        productList = (ProductListBean) getIntent().getSerializableExtra("data");
        goodsType = getIntent().getStringExtra("goodsType");
        buyName = getIntent().getStringExtra("buy_name");
        // Only a non-empty buy_type replaces the default "1", and it is taken as given.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("buy_type"))) {
            bsFlag = getIntent().getStringExtra("buy_type");
        }
        selectedItem = NumberUtils.getInteger(getIntent().getStringExtra("buy_selectitem"));
        // Falls back to the first product when there is no list, or when the index is past its
        // end. For example, "5" with three products becomes 0.
        if (productList == null || productList.getData() == null || selectedItem >= productList.getData().size()) {
            selectedItem = 0;
        }

        // The title falls back to the pair code when no name was passed.
        tv_moneyname.setText(TextUtils.isEmpty(buyName) ? goodsType : buyName);
        exchange_notice.setText(SPUtil.getString(this, "closeTips", "定购时间：06:00~次日04:00"));

        handButtons = new RadioButton[]{mRb1handmore, mRb2handmore, mRb3handmore, mRb4handmore, mRb5handmore,
                mRb6handmore, mRb7handmore, mRb8handmore, mRb9handmore, mRb10handmore};
        for (int i = 0; i < handButtons.length; i++) {
            final int count = i + 1;
            // Only the checked event acts, so unchecking the previously chosen button leaves
            // orderCount as it is.
            handButtons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        orderCount = count;
                        updatePay();
                    }
                }
            });
        }
        // Runs after the listeners are set, so this check goes through the same path as a tap and
        // sets orderCount to 1.
        mRb1handmore.setChecked(true);

        mCbCash.setChecked(true);
        cbConpon.setChecked(false);
        // The voucher stays disabled until showCouponCount reports at least one.
        cbConpon.setEnabled(false);
        cbCcgy.setChecked(false);

        // Draws everything from local state before any reply has arrived.
        showDirection();
        showPercents();
        showSpecifications();
        updatePay();

        presenter.init();
        presenter.loadUserAccount(UserUtil.getCustomerId(this));
        presenter.loadOrderRadio(goodsType);
        presenter.loadCouponAllCount();
        // Asks for the vouchers matching the selected product's deposit.
        loadSelectedCoupons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the task first keeps repeated onResume calls from starting a second loop.
        refreshHandler.removeCallbacks(refreshTask);
        // The first load runs on the next pass of the main loop, and the task then re-posts itself
        // every 1000 ms.
        refreshHandler.post(refreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop while the screen is not visible.
        refreshHandler.removeCallbacks(refreshTask);
    }

    // 每秒刷新一次行情
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.loadProductDetail(goodsType);
            // Re-posting from inside run keeps the loop going until removeCallbacks is called in
            // onPause or onDestroy.
            refreshHandler.postDelayed(this, 1000);
        }
    };

    @OnClick({R.id.tvKefu, R.id.line_ccgy, R.id.layout_rise_ratio, R.id.layout_fall_ratio, R.id.line_coupon,
            R.id.img_loss_subtract, R.id.img_loss_plus, R.id.img_profit_subtract, R.id.img_profit_plus,
            R.id.place_on_order, R.id.ivBack, R.id.line_money})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvKefu:
                startActivity(KeFuActivity.class);
                break;
            case R.id.layout_rise_ratio:
                // Only the selection state changes here. bsFlag is read when the order is placed.
                bsFlag = "1";
                showDirection();
                break;
            case R.id.layout_fall_ratio:
                bsFlag = "2";
                showDirection();
                break;
            case R.id.line_ccgy:
                // The row toggles the overnight checkbox, which is read only in placeOrder.
                cbCcgy.setChecked(!cbCcgy.isChecked());
                break;
            case R.id.line_money:
                // Cash and voucher exclude each other.
                mCbCash.setChecked(true);
                cbConpon.setChecked(false);
                updatePay();
                break;
            case R.id.line_coupon:
                // The voucher can be picked only after showCouponCount has reported at least one.
                if (couponCount > 0) {
                    cbConpon.setChecked(true);
                    mCbCash.setChecked(false);
                    updatePay();
                } else {
                    ToastUtils.showShort("暂无可用代金券");
                }
                break;
            case R.id.img_loss_subtract:
                // Clamped to the range. For example, 10 − 10 would give 0 and stays at 10, and 90
                // + 10 stays at 90.
                lossPercent = Math.max(PERCENT_MIN, lossPercent - PERCENT_STEP);
                showPercents();
                break;
            case R.id.img_loss_plus:
                lossPercent = Math.min(PERCENT_MAX, lossPercent + PERCENT_STEP);
                showPercents();
                break;
            case R.id.img_profit_subtract:
                profitPercent = Math.max(PERCENT_MIN, profitPercent - PERCENT_STEP);
                showPercents();
                break;
            case R.id.img_profit_plus:
                profitPercent = Math.min(PERCENT_MAX, profitPercent + PERCENT_STEP);
                showPercents();
                break;
            case R.id.place_on_order:
                placeOrder();
                break;
        }
    }

    private void placeOrder() {
        ProductListBean.DataBean product = getSelectedProduct();
        if (product == null) {
            ToastUtils.showShort("暂无可定购的产品");
            return;
        }
        boolean useCoupon = cbConpon.isChecked();
        // The check is skipped when a voucher is chosen or while balance is still −1. Example: a
        // deposit of 300 × 2 lots plus a cost of 20 × 2 comes to 640; with a balance of 500, the
        // user is sent to recharge.
        if (!useCoupon && balance >= 0 && balance < getPay(product) + getFee(product)) {
            ToastUtils.showShort("可用余额不足，请先充值");
            startActivity(RechargeNewActivity.class);
            return;
        }
        // The percentages are sent as whole numbers such as "50". The voucher and overnight
        // choices are sent as "1" or "0", and the platform is always "android".
        presenter.createOrder(UserUtil.getCustomerId(this), product.getId() + "", goodsType, bsFlag,
                orderCount + "", profitPercent + "", lossPercent + "", useCoupon ? "1" : "0",
                "android", cbCcgy.isChecked() ? "1" : "0");
    }

    private ProductListBean.DataBean getSelectedProduct() {
        // Returns null when there is no list or the index is past its end. Callers treat null as
        // "no product".
        if (productList == null || productList.getData() == null || productList.getData().size() <= selectedItem) {
            return null;
        }
        return productList.getData().get(selectedItem);
    }

    /**
     * A voucher pays the deposit of the order, so only the fee is paid in cash then.
     */
    private double getPay(ProductListBean.DataBean product) {
        // Deposit times lots. For example, 300 × 3 = 900, or 0 with the voucher checked.
        return cbConpon.isChecked() ? 0 : (double) product.getDeposit() * orderCount;
    }

    private double getFee(ProductListBean.DataBean product) {
        // Cost times lots, charged whether or not a voucher is used. For example, 20 × 3 = 60.
        return (double) product.getCost() * orderCount;
    }

    private void updatePay() {
        ProductListBean.DataBean product = getSelectedProduct();
        if (product == null) {
            mTvTurePay.setText("¥0.00");
            mTvFeeMoney.setText("¥0.00");
            return;
        }
        // Both amounts are shown with the ¥ sign and formatted by getFloatStr2.
        mTvTurePay.setText("¥" + NumberUtils.getFloatStr2(getPay(product)));
        mTvFeeMoney.setText("¥" + NumberUtils.getFloatStr2(getFee(product)));
    }

    private void showDirection() {
        // "1" selects the rise pair of views and "2" the fall pair. Any other value selects
        // neither.
        mLayoutRiseRatio.setSelected("1".equals(bsFlag));
        mLayoutFallRatio.setSelected("2".equals(bsFlag));
        mTextRiseRatio.setSelected("1".equals(bsFlag));
        mTextFallRatio.setSelected("2".equals(bsFlag));
    }

    private void showPercents() {
        mTvLoss.setText(lossPercent + "%");
        mTvProfit.setText(profitPercent + "%");
    }

    /**
     * One entry per product (its deposit per lot); tapping one selects it and asks for the
     * vouchers of that deposit.
     */
    private void showSpecifications() {
        // The row is rebuilt from scratch on every call: at start, when the selection changes and
        // when the voucher counts arrive.
        mLayoutSpecification.removeAllViews();
        if (productList == null || productList.getData() == null) {
            return;
        }
        for (int i = 0; i < productList.getData().size(); i++) {
            final int index = i;
            ProductListBean.DataBean product = productList.getData().get(i);
            TextView item = new TextView(this);
            // Zero width with weight 1 makes the entries share the row equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(8, 0, 8, 0);
            item.setLayoutParams(lp);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            String text = product.getDeposit() + "元/手";
            // The voucher line appears only when the per-deposit count is above zero.
            int coupons = getAllCouponCount(product.getDeposit());
            if (coupons > 0) {
                text += "\n券" + coupons + "张";
            }
            item.setText(text);
            if (i == selectedItem) {
                item.setBackgroundResource(R.drawable.shape_button_grid_select);
                item.setTextColor(getResources().getColor(R.color.white));
            } else {
                item.setBackgroundResource(R.drawable.shape_button_grid_normal);
                item.setTextColor(getResources().getColor(R.color.color_727272));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the entry that is already selected does nothing. A new product
                    // clears the voucher choice, because the old count was for the old deposit,
                    // and then redraws, reprices and asks for the new product's vouchers.
                    if (selectedItem != index) {
                        selectedItem = index;
                        couponCount = 0;
                        cbConpon.setChecked(false);
                        cbConpon.setEnabled(false);
                        mCbCash.setChecked(true);
                        showSpecifications();
                        updatePay();
                        loadSelectedCoupons();
                    }
                }
            });
            mLayoutSpecification.addView(item);
        }
    }

    private int getAllCouponCount(int deposit) {
        if (allCoupons == null) {
            return 0;
        }
        // Only deposits of 20, 300 and 1000 have a count field, and any other deposit counts as 0.
        if (deposit == 20) {
            return allCoupons.get_$20();
        } else if (deposit == 300) {
            return allCoupons.get_$300();
        } else if (deposit == 1000) {
            return allCoupons.get_$1000();
        }
        return 0;
    }

    private void loadSelectedCoupons() {
        ProductListBean.DataBean product = getSelectedProduct();
        if (product != null) {
            presenter.loadCouponCount(UserUtil.getCustomerId(this), product.getId() + "", product.getDeposit() + "");
        }
        // Shows "none" at once. showCouponCount replaces it if the reply reports vouchers.
        tv_has_ticket.setText("无可用代金券");
    }

    @Override
    public void showCouponCount(CouponCount couponCount, String deposit) {
        ProductListBean.DataBean product = getSelectedProduct();
        // A reply for a product no longer selected is dropped.
        if (product == null || !TextUtils.equals(deposit, product.getDeposit() + "")) {
            return;
        }
        // A missing reply or missing data counts as zero vouchers.
        this.couponCount = couponCount != null && couponCount.getData() != null ? couponCount.getData().getCount() : 0;
        if (this.couponCount > 0) {
            tv_has_ticket.setText("有" + this.couponCount + "张可用");
            cbConpon.setEnabled(true);
        } else {
            tv_has_ticket.setText("无可用代金券");
            // With no vouchers, payment falls back to cash.
            cbConpon.setChecked(false);
            cbConpon.setEnabled(false);
            mCbCash.setChecked(true);
        }
        updatePay();
    }

    @Override
    public void showCreateOrder(CreateOrderBean ar) {
        ToastUtils.showShort("定购成功");
        // Opens the trade tab on the order list, where the new order shows.
        ForwardUtils.forwardOrderHistory(this);
        finish();
    }

    @Override
    public void showOrderRadio(OrderRadio orderRadio) {
        if (orderRadio != null && orderRadio.getData() != null) {
            // The ratios are shown as the server sends them, with a % added.
            mTvRiseRatio.setText(orderRadio.getData().getRiseRatio() + "%");
            mTvFallRatio.setText(orderRadio.getData().getFallRatio() + "%");
        }
    }

    @Override
    public void showUserAccount(UserAccount userAccount) {
        if (userAccount != null && userAccount.getData() != null) {
            // The parsed balance drives the check in placeOrder, while the label is formatted from
            // the raw value.
            balance = NumberUtils.getDouble(userAccount.getData().getBalance());
            mAvailableMoney.setText(NumberUtils.getFloatStr2(userAccount.getData().getBalance()));
        }
    }

    @Override
    public void showCouponAllCount(CouponAllCount couponAllCount) {
        if (couponAllCount != null && couponAllCount.getData() != null) {
            allCoupons = couponAllCount.getData();
            // Redraws the product row so each entry can show its voucher count.
            showSpecifications();
        }
    }

    @Override
    public void showProductDetail(NewProductDetail.DataBean productDetail) {
        // The yen pair shows three decimals, the others four, as on the trade tab.
        if ("USDJPY".equals(goodsType)) {
            mTvOpenPrice.setText(NumberUtils.getFloatStr3(productDetail.getOpen()));
            mTvClosePrice.setText(NumberUtils.getFloatStr3(productDetail.getClose()));
            mTvHeight.setText(NumberUtils.getFloatStr3(productDetail.getHigh()));
            mTvLow.setText(NumberUtils.getFloatStr3(productDetail.getLow()));
        } else {
            mTvOpenPrice.setText(NumberUtils.getFloatStr4(productDetail.getOpen()));
            mTvClosePrice.setText(NumberUtils.getFloatStr4(productDetail.getClose()));
            mTvHeight.setText(NumberUtils.getFloatStr4(productDetail.getHigh()));
            mTvLow.setText(NumberUtils.getFloatStr4(productDetail.getLow()));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    protected void onDestroy() {
        // Stops the refresh loop first, so no price request starts after the screen has gone.
        refreshHandler.removeCallbacks(refreshTask);
        super.onDestroy();
        presenter.cancel();
    }
}
