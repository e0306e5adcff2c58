/*
 * Shows a live quote screen for one product: a coloured header with latest, open, close, high, low
 * and change, a pager of minute, K-line and lightning charts, and buy-up, buy-down and position
 * entry points. initView reads the product code from the intent and, once the window is laid out,
 * starts a task that reloads product detail every second and a one-shot task that builds the
 * fragments, trade bar and listeners. KLineMarketPresenter does the requests and reports back
 * through the View2 callbacks, which update the views and shared fields such as latestPrice,
 * lastPrice, needsLogin and productBean. When a callback says a login is required, the exchange
 * derived from the product code picks the HG, LX or ZJWL login check, and its success refetches
 * assets and positions. onDestroy unregisters from EventBus, cancels the presenter and removes
 * both posted tasks.
 */
package com.tellalor.app.ui.trade.quotation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.base.callback.OnHgLoginListener;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnKLineRefreshListener;
import com.tellalor.app.base.callback.OnLoginErrorListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.base2.DataProvider;
import com.tellalor.app.event.NamedItem;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.home.api.TradeRepository;
import com.tellalor.app.ui.home.bean.PushRemindEntity;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.producttrade.TradeOrderNewActivity;
import com.tellalor.app.ui.trade.adapter.KChartFragmentAdapter;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.KLineBean;
import com.tellalor.app.ui.trade.bean.LXCouponsBean;
import com.tellalor.app.ui.trade.bean.MinuteHourBean;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.ui.trade.ckchart.utils.KLineChartController;
import com.tellalor.app.ui.trade.ckchart.widget.OnTabSelectListener;
import com.tellalor.app.ui.trade.ckchart.widget.SlidingTabLayout;
import com.tellalor.app.ui.trade.ckchart.widget.ViewPagerEx;
import com.tellalor.app.ui.trade.myorder.CurrentOrderDialogFragment;
import com.tellalor.app.ui.trade.quotation.kline.KLineFragment;
import com.tellalor.app.ui.trade.quotation.lightning.LightningFragment;
import com.tellalor.app.ui.trade.quotation.minute.MinuteHourFragment;
import com.tellalor.app.ui.trade.widget.remind.RemindViewModel;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AnimUtils;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.KLineSPUtils;
import com.tellalor.app.utils.LoginHgCheck;
import com.tellalor.app.utils.LoginLxCheck;
import com.tellalor.app.utils.LoginUtils;
import com.tellalor.app.utils.LoginZjCheck;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.StatusBarUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;
import com.tellalor.app.widget.NumberFilterEditText;
import com.tellalor.app.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//k线行情页面
public class KLineMarketActivity extends BaseActivity implements KLineMarketContract.View2 {

    /**
     * Its left image closes the page, and its right action text shows the balance or total assets
     * built by setTitleSpans.
     */
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    /**
     * Hidden while a chart point is selected, so the selection overlays can take its place.
     */
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    /**
     * Holds the fragments built in initFragments, one per entry of tabTitles.
     */
    @BindView(R.id.viewpager)
    ViewPagerEx mViewPager;
    /**
     * The header quote fields from here down to mTvNewPrice are rewritten on every product-detail
     * refresh in showProductDetail.
     */
    @BindView(R.id.tv_rise_percent)
    TextView mTvRisePercent;
    @BindView(R.id.tv_open_price)
    TextView mTvOpenPrice;
    @BindView(R.id.tv_close_price)
    TextView mTvClosePrice;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_low)
    TextView mTvLow;
    @BindView(R.id.tv_rise)
    TextView mTvRise;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_new_price)
    TextView mTvNewPrice;
    /**
     * The mTvChoose fields are filled by the K-line touch listener and shown inside mLayoutChoose
     * only while a candle is selected.
     */
    @BindView(R.id.tv_choose_rise_percent)
    TextView mTvChooseRisePercent;
    @BindView(R.id.tv_choose_open)
    TextView mTvChooseOpen;
    @BindView(R.id.tv_choose_close)
    TextView mTvChooseClose;
    @BindView(R.id.tv_choose_height)
    TextView mTvChooseHeight;
    @BindView(R.id.tv_choose_rise)
    TextView mTvChooseRise;
    @BindView(R.id.tv_choose_low)
    TextView mTvChooseLow;
    /**
     * Overlay that replaces the tab bar while a K-line candle is touched; onNothingSelected hides
     * it again.
     */
    @BindView(R.id.layout_choose)
    RelativeLayout mLayoutChoose;
    /**
     * Overlay for the minute chart selection, holding mTvChooseMinuteLine; shown and hidden in
     * place of the tab bar.
     */
    @BindView(R.id.layout_choose_minute_line)
    LinearLayout mLayoutChooseMinuteLine;
    @BindView(R.id.tv_choose_minute_line)
    TextView mTvChooseMinuteLine;
    @BindView(R.id.activity_guang_yin_k)
    LinearLayout mActivityGuangYinK;
    @BindView(R.id.txt_rise)
    TextView mTxtRise;
    @BindView(R.id.txt_rise_percent)
    TextView mTxtRisePercent;
    @BindView(R.id.txt_open)
    TextView mTxtOpen;
    @BindView(R.id.txt_close)
    TextView mTxtClose;
    @BindView(R.id.txt_height)
    TextView mTxtHeight;
    @BindView(R.id.txt_low)
    TextView mTxtLow;
    /**
     * Hosts the trade bar, which is inserted at child index 0; hidden while the market is closed
     * or when the stored audit flag equals "1".
     */
    @BindView(R.id.layout_trade)
    LinearLayout mLayoutTrade;
    /**
     * Its background turns red or green with the price direction, together with the status bar
     * colour.
     */
    @BindView(R.id.layout_head)
    LinearLayout mLayoutHead;
    /**
     * Runs the up or down arrow animation while trading and is stopped when the market is closed.
     */
    @BindView(R.id.img_arrow)
    ImageView mImgArrow;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    /**
     * Shown, with mTvClose and mImgClose, only when the detail reports isOpen equal to "0".
     */
    @BindView(R.id.ll_close)
    LinearLayout mllClose;
    /**
     * Shows the position count only when showPositionCount gets a positive value.
     */
    @BindView(R.id.tv_store_num)
    TextView mTvStoreNum;
    /**
     * Its label switches between the plain, coupon and add-position texts, depending on positions
     * and coupons.
     */
    @BindView(R.id.buy_up)
    TextView mBuyUp;
    @BindView(R.id.buy_down)
    TextView mBuyDown;
    /**
     * Clicking it opens the current-order dialog for a logged-in user.
     */
    @BindView(R.id.opsition)
    TextView mPosition;
    /**
     * Visible only while showCurrentOrder receives a non-empty order list.
     */
    @BindView(R.id.layout_opsition)
    View mLayoutOpsition;



    /**
     * Index 0 must stay the minute chart and the last index the lightning chart. initFragments
     * builds a MinuteHourFragment for index 0, a LightningFragment for the last index and a
     * KLineFragment for every other index.
     */
    private String[] tabTitles = new String[]{"分时", "5分", "15分", "30分", "60分", "4小时", "日线", "周线", "闪电"};

    /**
     * Resolved from resources in initView and used as the status bar colours for rising and
     * falling prices.
     */
    int riseColor;
    int fallColor;
    /**
     * latestPrice is the last parsed current price; lastPrice is the previous one and stays 0
     * until the first refresh while the market is open.
     */
    private double latestPrice, lastPrice;
    /**
     * Set by showAvailableBalance and by the login callbacks, and read by retryLogin to decide
     * whether to start a login.
     */
    private boolean needsLogin;
    private Map<String, String> loginParams;
    private NumberFilterEditText numberFilter;
    /**
     * The code handed to onLoginRequired, passed to whichever login check the exchange selects.
     */
    private String loginToken;
    private OnKLineRefreshListener refreshListener;
    /**
     * Receives each refreshed price in showProductDetail when it is neither hidden nor detached.
     */
    private LightningFragment lightningFragment;
    /**
     * Created in initView before the tasks are posted; showProductDetail and showCurrentOrder call
     * it without a null check, so that order must hold.
     */
    private CurrentOrderDialogFragment orderDialog;
    /**
     * Passed as the "data" extra to the order screen; stays null until showProductList receives a
     * response with data.
     */
    ProductListBean productBean;

    /**
     * Built with the looper of the thread that constructs the activity, so both posted tasks run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Bound to this view; every network result comes back through the View2 methods below.
     */
    private KLineMarketPresenter presenter = new KLineMarketPresenter(this);
    /**
     * Runs once and then reposts itself every 1000 ms, so the product detail keeps reloading while
     * the page is open. Only onDestroy stops it by removing the callback.
     */
    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            // The result reaches showProductDetail, which updates the header, colours, trade bar
            // and lightning chart.
            presenter.loadProductDetail(goodsType);
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * One-shot task that builds the screen; onDestroy removes it in case the page closes before it
     * runs.
     */
    private Runnable setupTask = new Runnable() {

        @Override
        public void run() {
            initAll();
        }
    };
    /**
     * Default product code used when the intent carries no extras; every request, tracking switch
     * and exchange lookup keys on it.
     */
    private String goodsType = "S";
    /**
     * Replaced in initView by GoodsType.getExchange(goodsType); refreshSession branches on it.
     */
    private String exchange = "LX";
    private String goodsName = "华银饰";
    /**
     * True until the first product detail arrives; only that first response stores the day's high,
     * low, open and close.
     */
    private boolean firstLoad = true;
    /**
     * Built in initTradePanel by the setup task, so it is null until that task has run.
     */
    private RemindViewModel tradeBar;
    /**
     * True only around the HG login call made from onLoginRequired, so loginHg skips its
     * not-registered toast.
     */
    boolean silentLogin;
    /**
     * Set by the coupon callback and used to choose the coupon or plain buy labels.
     */
    private boolean couponAvailable = false;

    @Override
    protected void onResume() {
        // Runs on every resume, including after returning from the order screen, so the position
        // entry follows the latest orders.
        super.onResume();
        if (!TextUtils.isEmpty(AndroidUtil.getToken(this))) {
            // Skipped without a stored token; the result arrives in showCurrentOrder.
            presenter.queryCurrentOrders(goodsType);
        }
    }

    private void initOrderDialog() {
        // Bound to the current product code, so it must be created after goodsType is read from
        // the intent.
        orderDialog = CurrentOrderDialogFragment.newInstance(goodsType);
        orderDialog.setListener(new CurrentOrderDialogFragment.OnOrderChangedListener() {
            @Override
            public void onOrderChanged() {
                // After an order change the entry is hidden; the next order query shows it again
                // if orders remain.
                mLayoutOpsition.setVisibility(View.GONE);
                orderDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_k_line_market;
    }

    @Override
    protected void onSetStatusBar(boolean setSpecificColor, int rgb) {
        // Always passes true, so the base class uses the given colour whatever the caller asked
        // for.
        super.onSetStatusBar(true, rgb);
    }

    @Override
    public void initView() {
        // Red for rising and green for falling, matching the header background colours set in
        // showProductDetail.
        riseColor = ContextCompat.getColor(this, R.color.color_FF5151);
        fallColor = ContextCompat.getColor(this, R.color.color_16AF0D);
        // Paired with unregister in onDestroy; needed for loginCallBack and the sticky push-remind
        // event.
        EventBus.getDefault().register(this);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Missing keys fall back to "S"; the exchange is derived from the code, not read from
            // the intent.
            goodsType = args.getString("goodsType", "S");
            exchange = GoodsType.getExchange(goodsType);
            goodsName = args.getString("goodsName", "S");
        }
        // Must run before the tasks are posted because the detail callback calls orderDialog.
        initOrderDialog();
        mTitleBar.setTitle(goodsName);
        // Posting to the decor view delays the start until the window has been laid out. The
        // refresh task and the setup task are then queued in that order, so the first detail
        // request goes out before the fragments and trade bar are built.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(refreshTask);
                handler.post(setupTask);
            }
        });
        // Fetches the product list once; showProductList keeps it for the order screen.
        presenter.loadProductList(goodsType);
    }

    private void initAll() {
        // Fragments come first so the touch listeners in initListeners have charts to serve; the
        // trade bar must exist before refreshRemindState is called at the end.
        initFragments();
        initTradePanel();
        initListeners();
        fetchAccountInfo();
        // initTradePanel already refreshed the remind state once, so this is a second refresh of
        // the same bar.
        tradeBar.refreshRemindState();
    }

    private void initTradePanel() {
        // The provider hands back the product code; 1005 is passed through to RemindViewModel as
        // given.
        tradeBar = new RemindViewModel(this, new DataProvider() {
            @Override
            public Object provide() {
                return currentGoodsType();
            }

            public String currentGoodsType() {
                return goodsType;
            }
        }, 1005);
        tradeBar.setProvider(new RemindViewModel.Provider() {

            @Override
            public String getValue() {
                // Reads latestPrice at call time, so it gives "0.0" before the first detail
                // arrives and, say, "6.25" after a price of 6.25.
                return "" + latestPrice;
            }
        });
        tradeBar.refreshRemindState();
        // -2 is WRAP_CONTENT for the width; the height is 60 dp converted to pixels.
        LinearLayout.LayoutParams tradeBarLp = new LinearLayout.LayoutParams(-2, DeviceUtils.dip2px(this, 60));
        tradeBarLp.gravity = Gravity.CENTER_VERTICAL;
        tradeBarLp.setMargins(0, AndroidUtil.dip2px(this, 3), 0, 0);
        // Index 0 puts the trade bar before the layout's existing children.
        mLayoutTrade.addView(tradeBar.rootView, 0, tradeBarLp);
    }

    private void fetchAccountInfo() {
        // Without a token no request is sent and the title keeps its previous text.
        if (!TextUtils.isEmpty(AndroidUtil.getToken(this))) {
            presenter.refreshAssets();
        }
    }

    private void refreshSession() {
        // Requests positions with the session stored for the current exchange; any other exchange
        // value requests nothing.
        if ("LX".equals(exchange)) {
            presenter.loadLxPositions(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this));
        } else if ("ZJWL".equals(exchange)) {
            presenter.queryZjwlPositions(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this));
        } else if ("HG".equals(exchange)) {
            presenter.loadHgPositions(AndroidUtil.getHgToken(this));
        }
    }

    private void initListeners() {
        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before finish so it is recorded for the product being
                // closed.
                trackBackClick();
                finish();
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only selection is tracked; reselecting or leaving a tab does nothing.
                trackTabEvent(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });
        initKLineTouch();
        initMinuteTouch();

    }

    private void initMinuteTouch() {
        // The controller is a shared instance, and this listener drives the minute-line overlay
        // above the chart.
        KLineChartController.getInstance().setActivityOnMinuteLineOnTouchListener(new KLineChartController.OnActivityMinuteLineOnTouchListener() {
            @Override
            public void onValueSelected(MinuteHourBean minuteHourBean) {
                // Guards against a callback after the views are gone.
                if (mLayoutChooseMinuteLine != null) {
                    // The first selection swaps the tab bar for the overlay; later moves only
                    // update the text.
                    if (mLayoutChooseMinuteLine.getVisibility() != View.VISIBLE) {
                        mLayoutChooseMinuteLine.setVisibility(View.VISIBLE);
                        mTabLayout.setVisibility(View.GONE);
                    }
                    if (minuteHourBean != null) {
                        // Zero or positive change is red with a "+" prefix; the percent is a
                        // fraction times 100, so 0.0012 is shown as 0.12 followed by "%". USDJPY
                        // uses getFloatStr3 for the price, every other code getFloatStr4.
                        if (minuteHourBean.getPercent() >= 0) {
                            mTvChooseMinuteLine.setTextColor(getResources().getColor(R.color.color_special_red));
                            mTvChooseMinuteLine.setText("USDJPY".equals(goodsType) ?
                                    NumberUtils.getFloatStr3(minuteHourBean.price) + "(+" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100) + "%)"
                                    : NumberUtils.getFloatStr4(minuteHourBean.price) + "(+" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100) + "%)");
                        } else {
                            // Negative change is green and gets no "+" prefix.
                            mTvChooseMinuteLine.setTextColor(getResources().getColor(R.color.color_00ce64));
                            mTvChooseMinuteLine.setText("USDJPY".equals(goodsType) ?
                                    NumberUtils.getFloatStr3(minuteHourBean.price) + "(" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100) + "%)"
                                    : NumberUtils.getFloatStr4(minuteHourBean.price) + "(" + NumberUtils.getFloatStr2(minuteHourBean.getPercent() * 100) + "%)");
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected() {
                // Ending the selection restores the tab bar.
                if (mLayoutChooseMinuteLine != null) {
                    mLayoutChooseMinuteLine.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initKLineTouch() {
        KLineChartController.getInstance().setActivityOnKlineOnTouchListener(new KLineChartController.onActivityKLineOnTouchListener() {

            @Override
            public void onValueSelected(KLineBean kLineBean) {
                // A null candle leaves the overlay as it was.
                if (null != kLineBean) {
                    // Change is close minus open, and the ratio divides by open: open 100 and
                    // close 101.5 give 1.5 and 0.015, shown as +1.5 and 1.5 with "%".
                    float riseValue = kLineBean.close - kLineBean.open;
                    float percentValue = riseValue / kLineBean.open;
                    // Shows the overlay in place of the tab bar on the first selected candle.
                    if (mLayoutChoose.getVisibility() != View.VISIBLE) {
                        mLayoutChoose.setVisibility(View.VISIBLE);
                        mTabLayout.setVisibility(View.GONE);
                    }
                    // USDJPY prices use getFloatStr3 and every other code getFloatStr4, the same
                    // split as the header.
                    if ("USDJPY".equals(goodsType)) {
                        mTvChooseOpen.setText(NumberUtils.getFloatStr3(kLineBean.open));
                        mTvChooseClose.setText(NumberUtils.getFloatStr3(kLineBean.close));
                        mTvChooseHeight.setText(NumberUtils.getFloatStr3(kLineBean.high));
                        mTvChooseLow.setText(NumberUtils.getFloatStr3(kLineBean.low));
                    } else {
                        mTvChooseOpen.setText(NumberUtils.getFloatStr4(kLineBean.open));
                        mTvChooseClose.setText(NumberUtils.getFloatStr4(kLineBean.close));
                        mTvChooseHeight.setText(NumberUtils.getFloatStr4(kLineBean.high));
                        mTvChooseLow.setText(NumberUtils.getFloatStr4(kLineBean.low));
                    }
                    // A zero or positive change is red with a plus sign; a negative change is
                    // green.
                    if (riseValue >= 0) {
                        mTvChooseRise.setTextColor(getResources().getColor(R.color.color_special_red));
                        mTvChooseRisePercent.setTextColor(getResources().getColor(R.color.color_special_red));
                        if ("USDJPY".equals(goodsType)) {
                            mTvChooseRise.setText("+" + NumberUtils.getFloatStr3(riseValue));
                            mTvChooseRisePercent.setText("+" + NumberUtils.getFloatStr2(percentValue * 100) + "%");
                        } else {
                            mTvChooseRise.setText("+" + NumberUtils.getFloatStr4(riseValue));
                            mTvChooseRisePercent.setText("+" + NumberUtils.getFloatStr2(percentValue * 100) + "%");
                        }
                    } else {
                        mTvChooseRise.setTextColor(getResources().getColor(R.color.color_00ce64));
                        mTvChooseRisePercent.setTextColor(getResources().getColor(R.color.color_00ce64));
                        if ("USDJPY".equals(goodsType)) {
                            mTvChooseRise.setText(NumberUtils.getFloatStr3(riseValue));
                            mTvChooseRisePercent.setText(NumberUtils.getFloatStr2(percentValue * 100) + "%");
                        } else {
                            mTvChooseRise.setText(NumberUtils.getFloatStr4(riseValue));
                            mTvChooseRisePercent.setText(NumberUtils.getFloatStr2(percentValue * 100) + "%");
                        }
                    }
                    // This colouring compares open with close on its own: for open 100 and close
                    // 100 the change is red, the open is red and the close is green.
                    if (kLineBean.open >= kLineBean.close) {
                        mTvChooseOpen.setTextColor(getResources().getColor(R.color.color_special_red));
                        mTvChooseClose.setTextColor(getResources().getColor(R.color.color_00ce64));
                    } else {
                        mTvChooseOpen.setTextColor(getResources().getColor(R.color.color_00ce64));
                        mTvChooseClose.setTextColor(getResources().getColor(R.color.color_special_red));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Restores the tab bar and hides the candle overlay.
                mTabLayout.setVisibility(View.VISIBLE);
                mLayoutChoose.setVisibility(View.GONE);
            }
        });

    }

    private void initFragments() {
        List<Fragment> list = new ArrayList<Fragment>();
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                MinuteHourFragment minuteHourFragment = new MinuteHourFragment();
                minuteHourFragment.setLandscape(false);
                minuteHourFragment.setActivityTouchEnabled(true);
                minuteHourFragment.setGoodsType(goodsType);
                // Ends up holding the last minute or K-line fragment built, since each such pass
                // of the loop overwrites it.
                refreshListener = minuteHourFragment;
                list.add(minuteHourFragment);
            } else if (i == tabTitles.length - 1) {
                lightningFragment = new LightningFragment();
                lightningFragment.setSymbol(goodsType);
                list.add(lightningFragment);
            } else {
                KLineFragment kLineFragment = new KLineFragment();
                kLineFragment.setSymbol(goodsType);
                // The K-line type is the tab index plus one: index 1 (5分) sends "2" and index 7
                // (周线) sends "8".
                kLineFragment.setKlineType("" + (i + 1));
                refreshListener = kLineFragment;
                list.add(kLineFragment);
            }
        }
        // Titles and fragments must stay the same length, since both come from tabTitles.
        KChartFragmentAdapter adapter = new KChartFragmentAdapter(getSupportFragmentManager());
        adapter.setTitles(tabTitles);
        adapter.setFragments(list);
        mViewPager.setAdapter(adapter);
        // Screen width less 45 dp, in dp, divided by 5.7: a 360 dp wide screen gives 315 / 5.7, so
        // a tab width of 55.
        int width = (int) (DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 45)) / 5.7f);
        mTabLayout.setTabWidth(width);
        // The indicator is 80% of the tab width, so 44 for a 55 wide tab.
        mTabLayout.setIndicatorWidth((int) (width * 0.8f));
        // Called after the adapter is set so the tab layout can read the pager's pages.
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.buy_up, R.id.buy_down, R.id.opsition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_up:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                if (LoginUtils.isLogin(this)) {
                    openTradeOrder("up");
                }
                break;
            case R.id.buy_down:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                if (LoginUtils.isLogin(this)) {
                    openTradeOrder("down");
                }
                break;
            case R.id.opsition:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                if (LoginUtils.isLogin(this)) {
                    presenter.showOrderDialog(orderDialog);
                }
                // The position click is tracked whether or not the login check passes.
                trackPositionClick();
                break;
        }
    }

    private void openTradeOrder(String type) {
        // productBean may still be null if the product list has not loaded.
        Intent intent = new Intent(this, TradeOrderNewActivity.class);
        intent.putExtra("data", productBean);
        intent.putExtra("goodsType", goodsType);
        // "up" maps to buy_type "1"; any other value maps to "2".
        if (type.equals("up")) {
            intent.putExtra("buy_type", "1");
        } else {
            intent.putExtra("buy_type", "2");
        }
        // Only these four codes get a buy_name extra; all others send none.
        if (goodsType.equals("GBPUSD")) {
            intent.putExtra("buy_name", "英镑");
        } else if (goodsType.equals("EURUSD")) {
            intent.putExtra("buy_name", "欧元");
        } else if (goodsType.equals("USDJPY")) {
            intent.putExtra("buy_name", "日元");
        } else if (goodsType.equals("AUDUSD")) {
            intent.putExtra("buy_name", "澳元");
        }
        intent.putExtra("buy_selectitem", "0");
        startActivity(intent);
    }

    /**
     * Starts the login for the current exchange and returns true while needsLogin is set; returns
     * false without a call otherwise.
     */
    private boolean retryLogin() {
        if (needsLogin) {
            if ("HG".equals(GoodsType.getExchange(goodsType))) {
                loginHg(loginToken);
            } else if ("LX".equals(GoodsType.getExchange(goodsType))) {
                loginLx(loginToken);
            } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
                loginZj(loginToken);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {
    }

    @Override
    public void showProductDetail(NewProductDetail.DataBean dataBean) {
        // A null detail leaves the whole screen unchanged.
        if (dataBean == null)
            return;
        orderDialog.showLatestPrice(dataBean.getCurrentPrice());
        latestPrice = NumberUtils.getDouble(dataBean.getCurrentPrice());
        double dClose = NumberUtils.getDouble(dataBean.getClose());

        // The change is shown in units of 0.0001, each price truncated separately: latest 1.5 and
        // close 1.25 give 15000 - 12500 = "+2500" and a percent of 0.25 * 100 / 1.25 = 20.
        if (latestPrice - dClose >= 0) {
            int c1 = (int) (latestPrice * 10000) - (int) (dClose * 10000);
            mTvRise.setText("+" + c1);
            mTvRisePercent.setText("+" + NumberUtils.getFloatStr2((latestPrice - dClose) * 100 / dClose) + "%");
        } else {
            // Reversed, latest 1.25 and close 1.5 give -2500 and -16.67 percent, and no "+" is
            // added.
            int c2 = (int) (latestPrice * 10000) - (int) (dClose * 10000);
            mTvRise.setText("" + c2);
            mTvRisePercent.setText(NumberUtils.getFloatStr2((latestPrice - dClose) * 100 / dClose) + "%");
        }
        // "0" is the closed state: the trade bar and arrow go away, the close notice shows, and
        // the lightning chart gets the price flagged true.
        if ("0".equals(dataBean.getIsOpen())) {
            mllClose.setVisibility(View.VISIBLE);
            mTvClose.setVisibility(View.VISIBLE);
            mLayoutTrade.setVisibility(View.GONE);
            AnimUtils.cancelDetailAnimation(mImgArrow);
            // The notice keeps its layout text unless a non-empty closeTips value is stored.
            String closeTips = SPUtil.getString(KLineMarketActivity.this, "closeTips", "");
            if (!TextUtils.isEmpty(closeTips)) {
                mTvClose.setText(closeTips);
            }
            mImgClose.setVisibility(View.VISIBLE);
            if (lightningFragment != null && !lightningFragment.isHidden() && !lightningFragment.isDetached()) {
                lightningFragment.updatePriceView(dataBean.getCurrentPrice(), true);
            }
        } else {// 交易中
            mllClose.setVisibility(View.GONE);
            mTvClose.setVisibility(View.GONE);
            mLayoutTrade.setVisibility(View.VISIBLE);

            // Even while trading, an audit value of "1" keeps the trade bar hidden.
            if (TextUtils.equals(SPUtil.getString(mContext, "audit", ""), "1")) {
                mLayoutTrade.setVisibility(View.GONE);
            } else {
                mLayoutTrade.setVisibility(View.VISIBLE);
            }
            mImgArrow.setVisibility(View.VISIBLE);
            mImgClose.setVisibility(View.GONE);
            // On the first open-market tick lastPrice is 0, so the colour compares latest with
            // close; for example 1.5 against 1.25 turns the head red.
            if (lastPrice == 0) {
                if (latestPrice >= dClose) {
                    AnimUtils.startDetailAnimation(mImgArrow, true,
                            R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
                    StatusBarUtil.setColor(KLineMarketActivity.this, riseColor, 60);
                    mLayoutHead.setBackgroundColor(getResources().getColor(R.color.color_FF5151));
                } else {
                    AnimUtils.startDetailAnimation(mImgArrow, false,
                            R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
                    mLayoutHead.setBackgroundColor(getResources().getColor(R.color.color_16AF0D));
                    StatusBarUtil.setColor(KLineMarketActivity.this, fallColor, 60);
                }
                // From now on each tick is compared with the previous one instead of with the
                // close.
                lastPrice = latestPrice;
            } else {
                // An unchanged price keeps the current colours and arrow, because neither branch
                // runs.
                if (latestPrice > lastPrice) {
                    AnimUtils.startDetailAnimation(mImgArrow, true,
                            R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
                    mLayoutHead.setBackgroundColor(getResources().getColor(R.color.color_FF5151));
                    StatusBarUtil.setColor(KLineMarketActivity.this, riseColor, 60);
                } else if (latestPrice < lastPrice) {
                    AnimUtils.startDetailAnimation(mImgArrow, false,
                            R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
                    mLayoutHead.setBackgroundColor(getResources().getColor(R.color.color_16AF0D));
                    StatusBarUtil.setColor(KLineMarketActivity.this, fallColor, 60);
                }
                lastPrice = latestPrice;
            }
            if (lightningFragment != null && !lightningFragment.isHidden() && !lightningFragment.isDetached()) {
                lightningFragment.updatePriceView(dataBean.getCurrentPrice(), false);
            }
        }
        mTvTime.setText(dataBean.getOpenDateTime());
        // Decimal places here follow the symbol from the response, where the chart overlays use
        // goodsType.
        if ("USDJPY".equals(dataBean.getSymbol())) {
            mTvNewPrice.setText(NumberUtils.getFloatStr3(dataBean.getCurrentPrice()));
            mTvOpenPrice.setText(NumberUtils.getFloatStr3(dataBean.getOpen()));
            mTvClosePrice.setText(NumberUtils.getFloatStr3(dataBean.getClose()));
            mTvHeight.setText(NumberUtils.getFloatStr3(dataBean.getHigh()));
            mTvLow.setText(NumberUtils.getFloatStr3(dataBean.getLow()));
        } else {
            mTvNewPrice.setText(NumberUtils.getFloatStr4(dataBean.getCurrentPrice()));
            mTvOpenPrice.setText(NumberUtils.getFloatStr4(dataBean.getOpen()));
            mTvClosePrice.setText(NumberUtils.getFloatStr4(dataBean.getClose()));
            mTvHeight.setText(NumberUtils.getFloatStr4(dataBean.getHigh()));
            mTvLow.setText(NumberUtils.getFloatStr4(dataBean.getLow()));
        }
        // Keeps the trade bar price in step with the header on every refresh.
        tradeBar.updatePrice(dataBean.getCurrentPrice());
        // Stores the day's high, low, open and close under the symbol with a suffix, such as
        // symbol + "high", once per page instance.
        if (firstLoad) {
            KLineSPUtils.setString(KLineMarketActivity.this, dataBean.getSymbol() + "high", dataBean.getHigh());
            KLineSPUtils.setString(KLineMarketActivity.this, dataBean.getSymbol() + "low", dataBean.getLow());
            KLineSPUtils.setString(KLineMarketActivity.this, dataBean.getSymbol() + "open", dataBean.getOpen());
            KLineSPUtils.setString(KLineMarketActivity.this, dataBean.getSymbol() + "close", dataBean.getClose());
        }
        firstLoad = false;

    }

    @Override
    public void onQuoteReminderAdded(String fxCode, String kpoint) {

    }

    @Override
    public void onQuoteReminderDeleted(String fxCode) {

    }

    @Override
    public void showProductList(ProductListBean data) {
        // A response without data keeps any earlier bean.
        if (data != null && data.getData() != null) {
            productBean = data;
        }
    }

    @Override
    public void showAvailableBalance(boolean needsLogin, String balance) {
        // An empty balance or the text "null" shows "--"; label and unit are drawn at 12 sp and
        // the amount at 16 sp.
        this.needsLogin = needsLogin;
        setTitleSpans("可用资金", !TextUtils.isEmpty(balance) && !"null".equals(balance) ? balance : "--", "元",
                AndroidUtil.sp2px(KLineMarketActivity.this, 12), AndroidUtil.sp2px(KLineMarketActivity.this, 16), AndroidUtil.sp2px(KLineMarketActivity.this, 12), false);
    }

    @Override
    public void showPositionCount(int count) {
        // A positive count is shown, and the buttons switch to the
        // add-position labels. Otherwise coupons are requested: 1002 for the LX exchange and 1004
        // for ZJWL. Other exchanges request nothing.
        if (count > 0) {
            // With open positions the buttons show add-position labels and no coupon request is
            // made.
            mBuyUp.setText("加仓买涨");
            mBuyDown.setText("加仓买跌");
            mTvStoreNum.setVisibility(View.VISIBLE);
            mTvStoreNum.setText(NumberUtils.getIntegerStr(count));
        } else {
            if ("LX".equals(GoodsType.getExchange(goodsType))) {
                int requestCode = 1002;
                loadCoupons(AndroidUtil.getLxLoginId(this), AndroidUtil.getLxSessionId(this), goodsType, requestCode);
            } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
                int requestCode = 1004;
                loadCoupons(AndroidUtil.getZjLoginId(this), AndroidUtil.getZjSessionId(this), goodsType, requestCode);
            }
            mTvStoreNum.setVisibility(View.GONE);
        }

    }

    private void loadCoupons(String loginId, String sid, final String goodsType, final int requestCode) {
        // Both exchanges go through the same coupon request; requestCode, 1002 or 1004, is sent
        // along and chooses how the result is read.
        new TradeRepository().loadLxCoupons(new EntityCallback(LXCouponsBean.class) {
            @Override
            public void getData(BaseEntity data) {
                showCoupons((LXCouponsBean) data);
            }

            public void showCoupons(LXCouponsBean couponsBean) {
                // Returns early if the views are null.
                if (mBuyUp == null || mBuyDown == null) {
                    return;
                }
                // Any null level or an empty list means no coupon.
                if (couponsBean != null && couponsBean.getData() != null
                        && couponsBean.getData().getData() != null
                        && couponsBean.getData().getData().getData() != null
                        && couponsBean.getData().getData().getData().size() > 0) {

                    // For 1004 the loop looks for an item whose goods code contains the product's
                    // metal code: with goodsType "ZJWLNI" and codes ["CL01", "NI02"] the first
                    // item sets false and the second sets true and breaks.
                    if (requestCode == 1004) {
                        for (int i = 0; i < couponsBean.getData().getData().getData().size(); i++) {
                            String codeName = couponsBean.getData().getData().getData().get(i).getGoodsCode();
                            if ("ZJWLNI".equals(goodsType) && codeName.contains("NI")) {
                                couponAvailable = true;
                                break;
                            }
                            if ("ZJWLCL".equals(goodsType) && codeName.contains("CL")) {
                                couponAvailable = true;
                                break;
                            }
                            if ("ZJWLAG".equals(goodsType) && codeName.contains("AG")) {
                                couponAvailable = true;
                                break;

                            }
                            // Reached for each item that does not match, so the flag is false when
                            // no item matches.
                            couponAvailable = false;

                        }

                    } else {
                        // For any other request code a non-empty list is enough.
                        couponAvailable = true;
                    }


                } else {
                    couponAvailable = false;
                }

                if (couponAvailable) {
                    mBuyUp.setText("代金券买涨");
                    mBuyDown.setText("代金券买跌");
                } else {
                    mBuyUp.setText("买涨");
                    mBuyDown.setText("买跌");
                }
            }

            @Override
            public void showExtraOp(String errorMessage) {
                // Failures clear the flag but leave the button texts as they were.
                couponAvailable = false;
            }

            @Override
            public void netConnectError() {
                couponAvailable = false;
            }
        }, (Activity) mContext, loginId, sid, goodsType, requestCode);

    }

    @Override
    public void showCloseTexts(Map<String, String> closeTexts) {
        // Stores the map as received.
        loginParams = closeTexts;
    }

    @Override
    public void onLoginRequired(String resultCode) {
        // The code is kept even when the window is not attached, so retryLogin can use it later.
        loginToken = resultCode;
        if (onAttachToWindow) {
            if ("HG".equals(GoodsType.getExchange(goodsType))) {
                // silentLogin is true only during this call, which hides the not-registered toast;
                // needsLogin is set first so a later retry can start again.
                silentLogin = true;
                needsLogin = true;
                loginHg(loginToken);
                silentLogin = false;
            } else if ("LX".equals(GoodsType.getExchange(goodsType))) {
                loginLx(loginToken);
            } else if ("ZJWL".equals(GoodsType.getExchange(goodsType))) {
                loginZj(loginToken);
            }
        }

    }

    @Override
    public void showAccountInfo(AccountInfoEntity accountInfo) {
        // A missing account or balance leaves money empty, which is shown as "--".
        String money = "";
        if (accountInfo != null && accountInfo.getData() != null) {
            money = NumberUtils.getFloatStr2(accountInfo.getData().getBalance());
        }
        // Writes to the same title slot as showAvailableBalance, so whichever callback runs last
        // sets the text.
        setTitleSpans("总资产 ", TextUtils.isEmpty(money) ? "--" : money, "元",
                AndroidUtil.sp2px(KLineMarketActivity.this, 12), AndroidUtil.sp2px(KLineMarketActivity.this, 16), AndroidUtil.sp2px(KLineMarketActivity.this, 12), false);
    }

    @Override
    public void showCurrentOrder(CurrentOrderBean orderBean) {
        // The entry is shown only for a non-empty list, and the dialog receives the same bean.
        if (orderBean != null && orderBean.getData() != null && orderBean.getData().getList() != null && orderBean.getData().getList().size() > 0) {
            mLayoutOpsition.setVisibility(View.VISIBLE);
            orderDialog.setOrderData(orderBean);
        } else {
            mLayoutOpsition.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePositionEntry() {
        // Hides the position entry without touching the dialog's data.
        mLayoutOpsition.setVisibility(View.GONE);

    }

    private void loginHg(final String token) {
        // Without HG registration no login check runs and needsLogin is left unchanged.
        if (!AndroidUtil.isHgRegist(mContext)) {
            if (!silentLogin) {
                ToastUtils.showShort(mContext.getString(R.string.hg_can_not_register));
            }
            return;
        }
        // Success clears needsLogin and refetches assets and positions; an error sets needsLogin
        // again.
        LoginHgCheck.isLogin(this, token,
                new OnHgLoginListener() {
                    @Override
                    public void hgLoginSuccess(String token) {
                        needsLogin = false;
                        fetchAccountInfo();
                        refreshSession();
                    }
                }, new OnLoginErrorListener() {
                    @Override
                    public void loginError() {
                        needsLogin = true;
                    }
                });
    }

    private void loginLx(final String token) {
        // Same flow as loginHg, without the registration check.
        LoginLxCheck.isLogin(this, token,
                new OnJnLoginListener() {
                    @Override
                    public void loginSuccess(String token) {
                        needsLogin = false;
                        fetchAccountInfo();
                        refreshSession();
                    }
                }, new OnLoginErrorListener() {
                    @Override
                    public void loginError() {
                        needsLogin = true;
                    }
                });
    }

    private void loginZj(final String token) {
        // Same flow as loginLx, using the ZJWL login check.
        LoginZjCheck.isLogin(this, token,
                new OnZjLoginListener() {
                    @Override
                    public void loginSuccess(String token) {
                        needsLogin = false;
                        fetchAccountInfo();
                        refreshSession();
                    }
                }, new OnLoginErrorListener() {
                    @Override
                    public void loginError() {
                        needsLogin = true;
                    }
                });
    }

    private void setTitleSpans(String string1, String string2, String string3, int textSize1,
                               int textSize2,
                               int textSize3, boolean isBold) {
        // The ends mark the three parts: "可用资金" + "1000.00" + "元" gives ends 4, 11 and 12.
        SpannableString span = new SpannableString(string1 + string2 + string3);
        int end1 = (string1).length();
        int end2 = (string1 + string2).length();
        int end3 = (string1 + string2 + string3).length();
        /** 设置第一段字体大小的绝对值,第一个参数为字体的大小 **/
        span.setSpan(new AbsoluteSizeSpan(textSize1), 0, end1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        /** 设置第一段字体颜色 */
        span.setSpan(new ForegroundColorSpan(Color.argb(150, 255, 255, 255)), 0,
                end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        /** 设置第二段字体大小的绝对值,第一个参数为字体的大小 **/
        span.setSpan(new AbsoluteSizeSpan(textSize2), end1, end2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        /** 设置第二段字体颜色 */
        span.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 255, 255)),
                end1, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        /** 设置第三段字体大小的绝对值,第一个参数为字体的大小 **/
        span.setSpan(new AbsoluteSizeSpan(textSize3), end2, end3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        /** 设置第三段字体颜色 */
        span.setSpan(
                new ForegroundColorSpan(Color.argb(150, 255, 255, 255)),
                end2, end3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        /** 设置第二段字体样式为粗体 **/
        if (isBold) {
            // Only the middle part can be bold; every call in this class passes false.
            span.setSpan(new StyleSpan(Typeface.BOLD), end1, end2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The finished text replaces whatever the title bar showed before.
        mTitleBar.setRightActionText(span);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this instance after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Cancels the presenter's requests so later results do not reach this view.
        presenter.cancel();
        // Clears the static login dialog references held by the three login check classes.
        LoginLxCheck.mLxLoginDialog = null;
        LoginHgCheck.mHgLoginDialog = null;
        LoginZjCheck.mZjLoginDialog = null;
        if (handler != null) {
            // Removing refreshTask stops its one-second reposting; removing setupTask covers the
            // case where it has not run yet.
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacks(setupTask);
        }
    }

    @Subscribe
    public void loginCallBack(NamedItem namedItem) {
        // Any event with a non-empty name reloads orders and assets.
        if (!TextUtils.isEmpty(namedItem.getName())) {
            presenter.queryCurrentOrders(goodsType);
            presenter.refreshAssets();
        }
    }

    /**
     * Sticky and on the main thread, so an event posted before registration is still delivered
     * after initView registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRemindFromPush(PushRemindEntity entity) {
        if (!TextUtils.isEmpty(entity.getType()) && !TextUtils.isEmpty(entity.getFxCode())) {
            // Only the price-clock type clears the entry for that code from App.commonParams; the
            // trade bar is refreshed only once it has been built.
            if ("com.honglu.priceClock".equals(entity.getType())) {
                App.commonParams.remove(entity.getFxCode());
                if (tradeBar != null) {
                    tradeBar.refreshRemindState();
                }
            }
        }
    }
    /**
     * 获取切换tab指标的埋点数据
     */
    private void trackTabEvent(int position) {
        // Logs only for positions 0 to 5 and only for the codes URP, S and KC; any other position
        // or code logs nothing.
        switch (position) {
            case 0:
                switch (goodsType) {
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_fenshi);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_fenshi);
                        break;
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_fenshi);
                        break;
                }
                break;
            case 1:
                switch (goodsType) {
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_5fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_5fen);
                        break;
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_5fen);
                        break;
                }
                break;
            case 2:
                switch (goodsType) {
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_15fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_15fen);
                        break;
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_15fen);
                        break;
                }
                break;
            case 3:
                switch (goodsType) {
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_30fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_30fen);
                        break;
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_30fen);
                        break;
                }
                break;
            case 4:
                switch (goodsType) {
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_60fen);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_60fen);
                        break;
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_60fen);
                        break;
                }
                break;
            case 5:
                switch (goodsType) {
                    case "URP":
                        UmengUtils.event(this, UmengEnum.tz_jnskxxq_rixian);
                        break;
                    case "S":
                        UmengUtils.event(this, UmengEnum.tz_jddkxxq_rixian);
                        break;
                    case "KC":
                        UmengUtils.event(this, UmengEnum.tz_jkfkxxq_rixian);
                        break;
                }
                break;
        }
    }

    /**
     * 点击返回按钮的时候埋点
     */
    private void trackBackClick(){
        // Only the codes S, URP and KC log an event.
        switch (goodsType) {
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_fanhui);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_fanhuianniu);
                break;
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_fanhuianniu);
                break;
        }

    }

    /**
     * 点击持仓的时候埋点
     */
    private void trackPositionClick(){
        // Logs a per-product event for S, URP or KC; other codes log nothing.
        switch (goodsType) {
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_chicangxiangqing);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_chicangxiangqing);
                break;
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_chicangxiangqing);
                break;
        }
    }
    /**
     * 点击买跌的时候埋点
     */
    private void trackSellClick(){
        // Logs a per-product event for S, URP or KC; other codes log nothing.
        switch (goodsType) {
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_maidie);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_maidieanniu);
                break;
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_maidieanniu);
                break;
        }
    }
    /**
     * 点击买涨的时候埋点
     */
    private void trackBuyClick(){
        // Logs a per-product event for S, URP or KC; other codes log nothing.
        switch (goodsType) {
            case "S":
                UmengUtils.event(this, UmengEnum.tz_jddkxxq_maizhang);
                break;
            case "URP":
                UmengUtils.event(this, UmengEnum.tz_jnskxxq_maizhanganniu);
                break;
            case "KC":
                UmengUtils.event(this, UmengEnum.tz_jkfkxxq_maizhanganniu);
                break;
        }
    }

}
