/*
 * Shows a buy screen for four currency pairs: tabs, a live price header, an up/down ratio bar, a
 * product list and a collapsible minute chart. The fragment is the view side of OrderContract: it
 * calls ProductBuyPresenter load methods, and the results return through the on...Loaded
 * callbacks, which store productList, productId and balance and update the views. goodsType is the
 * shared state, and it is read by the tab listeners, chart launches, both buy buttons, refreshTask
 * and resetSelection. ProductTradeParams events received over EventBus start or stop a one-second
 * product-detail poll and switch the pair from outside. initView registers with EventBus, and
 * onDestroy unregisters and cancels the poll.
 */
package com.tellalor.app.ui.producttrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.home.adapter.NewProductAdapter2;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.payment.bean.CreateOrderBean;
import com.tellalor.app.ui.payment.bean.OrderRadio;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.payment.bean.UserAccount;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.ui.trade.quotation.minute.MinuteHourFragment;
import com.tellalor.app.ui.trade.widget.FlickerProgressBar;
import com.tellalor.app.utils.AnimUtils;
import com.tellalor.app.utils.LoginUtils;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.widget.guide.NewbieGuide;
import com.tellalor.app.widget.guide.core.Controller;
import com.tellalor.app.widget.guide.listener.OnGuideChangedListener;
import com.tellalor.app.widget.guide.listener.OnPageChangedListener;
import com.tellalor.app.widget.guide.model.GuidePage;
import com.tellalor.app.widget.guide.model.HighLight;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductBuyFragment extends BaseFragment implements OrderContract.OrderView {
    /**
     * Built when the fragment is constructed and given this fragment as its view, so every
     * presenter result arrives in the callbacks below.
     */
    private ProductBuyPresenter presenter = new ProductBuyPresenter(this);
    TextView riseRatioView, fallRatioView;
    FlickerProgressBar progressBar;
    ImageView arrowRightImage, arrowImage, goodsImage;
    TextView tabGbp, tabEur, tabJpy, tabAud, goodsNameView;
    TextView expandText, newPriceView, openPriceView, closePriceView, highPriceView, lowPriceView,risePercentView, riseView;
    LinearLayout chartLayout, klineLayout, topLayout,itemKlineLayout,lineHl,expandLine;
    FrameLayout marketContainer;
    ListView listView;
    NewProductAdapter2 adapter;
    /**
     * Null until the first product list loads with a non-null list, then replaced on each such
     * load; both buy buttons pass it as the "data" extra.
     */
    ProductListBean productList;
    TextView buyTimeView;
    RelativeLayout buyUpLayout, buyDownLayout,bottomLayout;
    String goodsType = "GBPUSD"; // 默认显示英镑GBPUSD 欧元EURUSD 日元USDJPY 澳元AUDUSD
    /**
     * Set to the first product's id when a list loads, and overwritten when the adapter reports a
     * selection.
     */
    String productId;
    /**
     * Holds "-1" until onUserAccountLoaded writes the string form of the account balance.
     */
    String balance = "-1";
    String unusedText;
    /**
     * List position passed to the order screen as the "buy_selectitem" string; resetSelection sets
     * it back to 0 on every pair change.
     */
    int selectedItem = 0;


    /**
     * currentPrice is overwritten on every detail tick; previousPrice only changes on ticks where
     * the market is open and starts at 0.0, so the first open tick with a positive price plays the
     * up animation.
     */
    private double currentPrice;
    private double previousPrice;
    /**
     * Both handlers are bound to the thread that constructs the fragment, so the tasks posted to
     * them run there.
     */
    private Handler refreshHandler = new Handler();
    private Handler accountHandler = new Handler();


    /**
     * Layout inflated by BaseFragment; every findViewById below must match an id in it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.frag_ordernew;
    }

    @Override
    protected void initView() {

        // Registration comes first so onNext can receive events from the start; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // This runs before goodsImage and goodsNameView are looked up, so its null check skips the
        // icon and name here; only selectedItem and the embedded chart are reset.
        resetSelection();

        listView = (ListView) rootView.findViewById(R.id.listview);
        expandLine = (LinearLayout) rootView.findViewById(R.id.line_expandline);
        klineLayout = (LinearLayout) rootView.findViewById(R.id.line_kkl);
        chartLayout = (LinearLayout) rootView.findViewById(R.id.line_ckhl);
        topLayout = (LinearLayout) rootView.findViewById(R.id.line_top);
        itemKlineLayout = (LinearLayout)rootView.findViewById(R.id.line_itemkline);
        marketContainer = (FrameLayout) rootView.findViewById(R.id.fl_market);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rel_bottom);

        // 如果审核
        if (TextUtils.equals(SPUtil.getString(getContext(), "audit", ""), "1")) {
            topLayout.setVisibility(View.GONE);
            marketContainer.setVisibility(View.GONE);
            itemKlineLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            marketContainer.setVisibility(View.GONE);
            itemKlineLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }


        progressBar = (FlickerProgressBar) rootView.findViewById(R.id.progress);
        lineHl = (LinearLayout) rootView.findViewById(R.id.line_hl);

        arrowRightImage = (ImageView) rootView.findViewById(R.id.iv_arrow_right);

        tabGbp = (TextView) rootView.findViewById(R.id.tv_country1);
        buyTimeView = (TextView) rootView.findViewById(R.id.tv_buytime);

        expandText = (TextView) rootView.findViewById(R.id.tv_shouqi);
        riseRatioView = (TextView) rootView.findViewById(R.id.tv_zhangd);
        fallRatioView = (TextView) rootView.findViewById(R.id.tv_died);
        goodsNameView = (TextView) rootView.findViewById(R.id.tv_mname);
        arrowImage = (ImageView) rootView.findViewById(R.id.img_arrow);
        goodsImage = (ImageView) rootView.findViewById(R.id.iv_gq);
        risePercentView = (TextView) rootView.findViewById(R.id.tv_rise_percent);
        newPriceView = (TextView) rootView.findViewById(R.id.tv_new_price);
        riseView = (TextView) rootView.findViewById(R.id.tv_rise);
        openPriceView = (TextView) rootView.findViewById(R.id.tv_open_price);
        highPriceView = (TextView) rootView.findViewById(R.id.tv_height);
        lowPriceView = (TextView) rootView.findViewById(R.id.tv_low);
        closePriceView = (TextView) rootView.findViewById(R.id.tv_close_price);

        tabEur = (TextView) rootView.findViewById(R.id.tv_country2);
        tabJpy = (TextView) rootView.findViewById(R.id.tv_country3);
        tabAud = (TextView) rootView.findViewById(R.id.tv_country6);
        buyUpLayout = (RelativeLayout) rootView.findViewById(R.id.rel_buy_zhang);
        buyDownLayout = (RelativeLayout) rootView.findViewById(R.id.rel_buy_die);


        listView.setFocusable(false);

        // The chart container's visibility is the toggle state; the label and arrow icon are set
        // to match it on each click.
        expandLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marketContainer.getVisibility() == View.VISIBLE) {
                    marketContainer.setVisibility(View.GONE);
                    expandText.setText("展开分时图");
                    arrowRightImage.setImageResource(R.mipmap.arrow_down);
                } else {
                    marketContainer.setVisibility(View.VISIBLE);
                    expandText.setText("收起");
                    arrowRightImage.setImageResource(R.mipmap.arrow_up);
                }
            }
        });

        // Each tab changes goodsType first, because resetSelection and the loads read it.
        tabGbp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCountry(tabGbp);
                goodsType = "GBPUSD";
                resetSelection();

                // Each call reports back through onUserAccountLoaded, onOrderRadioLoaded and
                // onProductListLoaded. Product detail is not loaded here; a running refreshTask
                // reads the new goodsType on its next tick.
                presenter.loadUserAccount(goodsType);
                presenter.loadOrderRadio(goodsType);
                presenter.loadProductList(goodsType);
            }
        });

        tabEur.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCountry(tabEur);
                goodsType = "EURUSD";
                resetSelection();
                presenter.loadUserAccount(goodsType);
                presenter.loadOrderRadio(goodsType);
                presenter.loadProductList(goodsType);
            }
        });


        tabJpy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCountry(tabJpy);
                goodsType = "USDJPY";
                resetSelection();
                presenter.loadUserAccount(goodsType);
                presenter.loadOrderRadio(goodsType);
                presenter.loadProductList(goodsType);
            }
        });

        tabAud.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectCountry(tabAud);
                goodsType = "AUDUSD";
                resetSelection();
                presenter.loadUserAccount(goodsType);
                presenter.loadOrderRadio(goodsType);
                presenter.loadProductList(goodsType);
            }
        });

        // Opens the K-line screen for the current pair; goodsName keeps the GBPUSD name if
        // goodsType matches none of the four codes.
        chartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String goodsName = "英镑";
                Bundle bundle = new Bundle();
                if (goodsType.equals("GBPUSD")) {
                    goodsName = "英镑";
                } else if (goodsType.equals("EURUSD")) {
                    goodsName = "欧元";
                } else if (goodsType.equals("USDJPY")) {
                    goodsName = "日元";
                } else if (goodsType.equals("AUDUSD")) {
                    goodsName = "澳元";
                }
                bundle.putString("goodsType", goodsType);
                bundle.putString("goodsName", goodsName);
                startActivity(KLineMarketActivity.class, bundle);

            }
        });

        // Same launch as the chart row, so both rows lead to one screen with the same bundle.
        klineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String goodsName = "英镑";
                Bundle bundle = new Bundle();
                if (goodsType.equals("GBPUSD")) {
                    goodsName = "英镑";
                } else if (goodsType.equals("EURUSD")) {
                    goodsName = "欧元";
                } else if (goodsType.equals("USDJPY")) {
                    goodsName = "日元";
                } else if (goodsType.equals("AUDUSD")) {
                    goodsName = "澳元";
                }
                bundle.putString("goodsType", goodsType);
                bundle.putString("goodsName", goodsName);
                startActivity(KLineMarketActivity.class, bundle);

            }
        });


        // Does nothing when LoginUtils.isLogin is false. Under audit "1" it opens recharge instead
        // of the order screen.
        buyUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin(getActivity())) {
                    // 审核中跳转充值页面
                    if (TextUtils.equals(SPUtil.getString(getContext(), "audit", ""), "1")) {
                        startActivity(new Intent(getActivity(), RechargeNewActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), TradeOrderNewActivity.class);
                        // productList is still null if no list has loaded yet, and it is passed as
                        // it stands.
                        intent.putExtra("data", productList);
                        intent.putExtra("goodsType", goodsType);
                        // buy_type is "1" from this button and "2" from buyDownLayout; everything
                        // else in the intent is built the same way.
                        intent.putExtra("buy_type", "1");
                        if (goodsType.equals("GBPUSD")) {
                            intent.putExtra("buy_name", "英镑");
                        } else if (goodsType.equals("EURUSD")) {
                            intent.putExtra("buy_name", "欧元");
                        } else if (goodsType.equals("USDJPY")) {
                            intent.putExtra("buy_name", "日元");
                        } else if (goodsType.equals("AUDUSD")) {
                            intent.putExtra("buy_name", "澳元");
                        }
                        // Sent as a String, so a selection of 3 arrives as "3".
                        intent.putExtra("buy_selectitem",""+selectedItem);
                        startActivity(intent);
                    }
                }

            }
        });

        // Mirror of buyUpLayout, except that it sends buy_type "2".
        buyDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin(getActivity())) {
                    // 审核中跳转充值页面
                    if (TextUtils.equals(SPUtil.getString(getContext(), "audit", ""), "1")) {
                        startActivity(new Intent(getActivity(), RechargeNewActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), TradeOrderNewActivity.class);
                        intent.putExtra("data", productList);
                        intent.putExtra("goodsType", goodsType);
                        intent.putExtra("buy_type", "2");
                        if (goodsType.equals("GBPUSD")) {
                            intent.putExtra("buy_name", "英镑");
                        } else if (goodsType.equals("EURUSD")) {
                            intent.putExtra("buy_name", "欧元");
                        } else if (goodsType.equals("USDJPY")) {
                            intent.putExtra("buy_name", "日元");
                        } else if (goodsType.equals("AUDUSD")) {
                            intent.putExtra("buy_name", "澳元");
                        }
                        intent.putExtra("buy_selectitem",""+selectedItem);
                        startActivity(intent);
                    }
                }

            }
        });


        // Initial state matches the default goodsType, GBPUSD; changing the default needs this tab
        // and the loads changed together.
        selectCountry(tabGbp);
        // The adapter must exist before the loads start, because onProductListLoaded calls
        // adapter.setData.
        adapter = new NewProductAdapter2(getActivity());
        listView.setAdapter(adapter);

        presenter.loadUserAccount("GBPUSD");
        presenter.loadOrderRadio("GBPUSD");
        presenter.loadProductList("GBPUSD");



        // Uses the stored "closeTips" text when present, otherwise the built-in hours text.
        buyTimeView.setText(SPUtil.getString(getContext(),"closeTips","定购时间：06:00~次日04:00"));
        // The listener is attached after the loads start; a later tap overrides the first-item
        // productId set in onProductListLoaded.
        adapter.setListener(new NewProductAdapter2.OnProductSelectListener() {
            @Override
            public void onProductSelected(String productId, int selectItem) {
                ProductBuyFragment.this.productId = productId;
                ProductBuyFragment.this.selectedItem = selectItem;
            }
        });
    }

    /**
     * Builds a two-page guide under the label "page2": it highlights the expand/collapse text
     * first, then the buy bar. onNext calls it only when the audit flag is not "1".
     */
    private void showGuide() {

        NewbieGuide.with(this).setLabel("page2")//引导层标识，区分多个引导层
                .alwaysShow(false)//是否每次需要弹出引导层
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {

                    }
                })

                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(expandText, HighLight.Shape.ROUND_RECTANGLE)
                        .setLocation(4)
                        .setLayoutRes(R.layout.view_guide5))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(bottomLayout, HighLight.Shape.ROUND_RECTANGLE)
                        .setLocation(0)
                        .setLayoutRes(R.layout.view_guide6))
                .show();
    }


    /**
     * Ignores a null response or null payload. The progress bar runs on a 0–100 scale filled by
     * the rise ratio, so riseRatio 60 fills 60 of 100; the fall ratio only appears as text.
     */
    @Override
    public void onOrderRadioLoaded(OrderRadio data) {

        if (data != null && data.getData() != null) {

            riseRatioView.setText("现价定购" + data.getData().getRiseRatio() + "%");
            fallRatioView.setText("结算价定购" + data.getData().getFallRatio() + "%");
            progressBar.setMax(100);
            progressBar.setProgress(data.getData().getRiseRatio());
        }

    }

    /**
     * A null response or list keeps the previous productList. An empty list clears the adapter but
     * leaves productId unchanged. A non-empty one sets productId to the first id as text, e.g. id
     * 7 becomes "7".
     */
    @Override
    public void onProductListLoaded(ProductListBean data) {
        if (data != null && data.getData() != null) {
            productList = data;
            adapter.setData(data.getData());
            if(data.getData().size() > 0) {
                this.productId = data.getData().get(0).getId() + "";
            }
        }
    }

    @Override
    public void netError() {

    }

    /**
     * Shows the success toast only when the response carries data; otherwise nothing is shown.
     */
    @Override
    public void onOrderCreated(CreateOrderBean data) {
        if (data != null && data.getData() != null) {
            showToast("定购成功");
        }
    }


    /**
     * Stores the balance as text; a null response leaves the previous value, which is "-1"
     * initially.
     */
    @Override
    public void onUserAccountLoaded(UserAccount data) {
        if (data != null && data.getData() != null) {
            balance = data.getData().getBalance() + "";
        }
    }

    /**
     * Recomputes change against the close price on each poll. Example: current 1.2345 and close
     * 1.2300 give (int)12345 − (int)12300 = 45, shown as "+45" in red, with the percent (0.0045 ×
     * 100 / 1.23) formatted by getFloatStr2. A difference of zero takes the red "+" branch. A
     * close of 0 makes the double division yield Infinity or NaN rather than throw.
     */
    @Override
    public void onProductDetailLoaded(NewProductDetail.DataBean data) {

        currentPrice = NumberUtils.getDouble(data.getCurrentPrice());
        double closePrice = NumberUtils.getDouble(data.getClose());

        if (currentPrice - closePrice >= 0) {
            if ("USDJPY".equals(data.getSymbol())) {
                riseView.setText("+" + ((int)(currentPrice * 10000) - (int)(10000* closePrice)));
            } else {
                riseView.setText("+" + ((int)(currentPrice * 10000) - (int)(10000 * closePrice)));
            }

            risePercentView.setText("+" + NumberUtils.getFloatStr2((currentPrice - closePrice) * 100f / closePrice) + "%");
            newPriceView.setTextColor(getResources().getColor(R.color.color_red));
            riseView.setTextColor(getResources().getColor(R.color.color_red));
            risePercentView.setTextColor(getResources().getColor(R.color.color_red));

        } else {
            if ("USDJPY".equals(data.getSymbol())) {
                riseView.setText((int)(currentPrice * 10000) - (int)(10000 * closePrice) + "");
            } else {
                riseView.setText((int)(currentPrice * 10000) - (int)(10000 * closePrice) + "");
            }


            risePercentView.setText(NumberUtils.getFloatStr2((currentPrice - closePrice) * 100f / closePrice) + "%");
            newPriceView.setTextColor(getResources().getColor(R.color.color_green));
            riseView.setTextColor(getResources().getColor(R.color.color_green));
            risePercentView.setTextColor(getResources().getColor(R.color.color_green));
        }



        // An isOpen of "0" stops the arrow animation and hides the buy bar. previousPrice is not
        // updated while closed, so the first open tick compares against the last open price.
        if ("0".equals(data.getIsOpen())) {
            AnimUtils.cancelDetailAnimation(arrowImage);
            bottomLayout.setVisibility(View.GONE);

        } else {
            if (TextUtils.equals(SPUtil.getString(getContext(), "audit", ""), "1")) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            arrowImage.setVisibility(View.VISIBLE);

            // Equal prices start no new animation, and the arrow stays as it was.
            if (currentPrice > previousPrice) {
                AnimUtils.startDetailAnimation(arrowImage, true, R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
            } else if (currentPrice < previousPrice) {
                AnimUtils.startDetailAnimation(arrowImage, false, R.mipmap.price_arrow_up_white, R.mipmap.price_arrow_down_withe);
            }

            previousPrice = currentPrice;
        }

        newPriceView.setText(NumberUtils.getFloatStr4(data.getCurrentPrice()));
        // The branch tests goodsType, not data.getSymbol(): USDJPY shows open, close, high and low
        // with getFloatStr3 and the other pairs use getFloatStr4. The latest price always uses
        // getFloatStr4.
        if ("USDJPY".equals(goodsType)) {
            openPriceView.setText(NumberUtils.getFloatStr3(data.getOpen()));
            closePriceView.setText(NumberUtils.getFloatStr3(data.getClose()));
            highPriceView.setText(NumberUtils.getFloatStr3(data.getHigh()));
            lowPriceView.setText(NumberUtils.getFloatStr3(data.getLow()));
        } else {
            openPriceView.setText(NumberUtils.getFloatStr4(data.getOpen()));
            closePriceView.setText(NumberUtils.getFloatStr4(data.getClose()));
            highPriceView.setText(NumberUtils.getFloatStr4(data.getHigh()));
            lowPriceView.setText(NumberUtils.getFloatStr4(data.getLow()));
        }


    }

    /**
     * All four tabs are cleared before the given one is highlighted, so the chosen tab ends white
     * on bg_yellow even if it was already selected.
     */
    public void selectCountry(TextView view) {
        tabGbp.setTextColor(getResources().getColor(R.color.middleblack));
        tabEur.setTextColor(getResources().getColor(R.color.middleblack));
        tabJpy.setTextColor(getResources().getColor(R.color.middleblack));
        tabAud.setTextColor(getResources().getColor(R.color.middleblack));

        tabGbp.setBackground(null);
        tabEur.setBackground(null);
        tabJpy.setBackground(null);
        tabAud.setBackground(null);

        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.bg_yellow);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removing refreshTask ends the one-second loop after the fragment is destroyed.
     * userAccountTask does not reschedule itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Delivered on the main thread. fxCode "ishidden" with symbol "show" restarts polling, reloads
     * the chart and may show the guide; any other symbol only stops polling. fxCode "selectFx"
     * switches the pair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ProductTradeParams p) {
        if ("ishidden".equals(p.getFxCode())) {
            if (p.getSymbol().equals("show")) {

                // Removing pending runs before posting keeps a single polling chain; otherwise
                // each "show" would add another chain rescheduling itself every second.
                if (refreshHandler != null) {
                    refreshHandler.removeCallbacks(refreshTask);
                }

                refreshHandler.post(refreshTask);

                showMinuteChart();

                if (!TextUtils.equals(SPUtil.getString(getContext(), "audit", ""), "1")) {
                    // 显示引导页
                    showGuide();
                }
            } else {
                if (refreshHandler != null) {
                    refreshHandler.removeCallbacks(refreshTask);
                }
            }
        } else if ("selectFx".equals(p.getFxCode())) {
            // Switches pair from outside, resets the selection and chart, and reloads the ratio,
            // product list and account; the refresh task picks up the product detail.
            String flag = p.getSymbol();
            if (flag.equals("GBPUSD")) {
                selectCountry(tabGbp);
                goodsType = "GBPUSD";
                goodsImage.setImageResource(R.mipmap.gq1);
                goodsNameView.setText("英镑");
            } else if (flag.equals("EURUSD")) {
                selectCountry(tabEur);
                goodsType = "EURUSD";
                goodsImage.setImageResource(R.mipmap.gq2);
                goodsNameView.setText("欧元");

            } else if (flag.equals("USDJPY")) {
                selectCountry(tabJpy);
                goodsType = "USDJPY";
                goodsImage.setImageResource(R.mipmap.gq3);
                goodsNameView.setText("日元");
            } else if (flag.equals("AUDUSD")) {
                selectCountry(tabAud);
                goodsType = "AUDUSD";
                goodsImage.setImageResource(R.mipmap.gq6);
                goodsNameView.setText("澳元");
            }
            // An unknown symbol leaves goodsType and the tabs unchanged, but the current pair is
            // still reset and reloaded.
            resetSelection();
            presenter.loadOrderRadio(goodsType);
            presenter.loadProductList(goodsType);
            // Unlike the tab listeners, the account load goes through accountHandler and runs on a
            // later turn of that handler's looper.
            accountHandler.post(userAccountTask);
        }
    }

    /**
     * Drops any queued copy of itself, then loads the account for goodsType as it is at run time
     * rather than at post time.
     */
    private Runnable userAccountTask = new Runnable() {
        @Override
        public void run() {
            if (accountHandler != null) {
                accountHandler.removeCallbacks(userAccountTask);
            }
            presenter.loadUserAccount(goodsType);
        }
    };

    // 每秒刷新一次产品行情
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(refreshTask);
            }
            presenter.loadProductDetail(goodsType);
            refreshHandler.postDelayed(this, 1000);
        }
    };

    /**
     * An unrecognised goodsType still resets the selection and chart but leaves the icon and name
     * as they were.
     */
    public void resetSelection() {
        selectedItem = 0;
        showMinuteChart();
        if (goodsImage != null && goodsNameView != null) {
            if (goodsType.equals("GBPUSD")) {
                goodsImage.setImageResource(R.mipmap.gq1);
                goodsNameView.setText("英镑");

            } else if (goodsType.equals("EURUSD")) {
                goodsImage.setImageResource(R.mipmap.gq2);
                goodsNameView.setText("欧元");

            } else if (goodsType.equals("USDJPY")) {
                goodsImage.setImageResource(R.mipmap.gq3);
                goodsNameView.setText("日元");
            } else if (goodsType.equals("AUDUSD")) {
                goodsImage.setImageResource(R.mipmap.gq6);
                goodsNameView.setText("澳元");
            }
        }
    }

    /**
     * Each call adds a new portrait, embedded minute chart for the current goodsType in place of
     * the old one. commit() applies it asynchronously, and it runs even while fl_market is hidden,
     * so expanding later shows the current pair.
     */
    public void showMinuteChart() {
        MinuteHourFragment fragment = new MinuteHourFragment();
        fragment.setLandscape(false);
        fragment.setEmbedded(true);
        fragment.setGoodsType(goodsType);

        getChildFragmentManager().beginTransaction().replace(R.id.fl_market, fragment).commit();
    }

}
