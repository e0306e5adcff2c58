/*
 * Reads the symbol and direction from the extras in initView, loads the product entry once, and
 * polls the quote every second through quoteTask on the main Handler while the screen is resumed.
 * The direction buttons only flip buyUp and their selected state. The confirm button builds the
 * order screen's extras from productBean and buyUp, then finishes this screen. Polling stops in
 * onPause and onDestroy, and mTvPrice is nulled in onDestroy so a late quote response draws
 * nothing.
 */
package com.tellalor.app.ui.trade.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.producttrade.TradeOrderNewActivity;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.ui.trade.quotation.KLineMarketModelImpl;
import com.tellalor.app.utils.LoginUtils;
import com.tellalor.app.utils.NumberUtils;

/**
 * Trade entry for one product (extras goodsType and buy_direction, "up" or "down"): the live
 * price, the chosen direction, and an order button that opens the order screen with the product
 * and the direction, as the quote screen's buy buttons do.
 */
public class TradeOrderActivity extends BaseActivity {

    private TextView mTvPrice;
    private TextView mTvRisePercent;
    private TextView mBuyUp;
    private TextView mBuyDown;

    private String goodsType = "";
    /**
     * Defaults to up; only the exact extra "down" selects down.
     */
    private boolean buyUp = true;
    /**
     * Stays null until a non-empty product response arrives; openOrder reloads it while null.
     */
    private ProductListBean productBean;
    private final KLineMarketModelImpl model = new KLineMarketModelImpl();
    private final Handler handler = new Handler();
    /**
     * Reloads the quote every second while the screen is in front.
     */
    private final Runnable quoteTask = new Runnable() {
        @Override
        public void run() {
            loadQuote();
            // The next run is scheduled right after the request is sent, without waiting for its
            // answer, so a request goes out each second whatever the response time.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_order;
    }

    @Override
    public void initView() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            goodsType = args.getString("goodsType", "");
            buyUp = !"down".equals(args.getString("buy_direction", "up"));
        }
        ((TextView) findViewById(R.id.tv_title)).setText(GoodsType.getGoodsName(goodsType));
        mTvPrice = (TextView) findViewById(R.id.tv_new_price);
        mTvRisePercent = (TextView) findViewById(R.id.tv_rise_percent);
        mBuyUp = (TextView) findViewById(R.id.buy_up);
        mBuyDown = (TextView) findViewById(R.id.buy_down);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBuyUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyUp = true;
                showDirection();
            }
        });
        mBuyDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyUp = false;
                showDirection();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrder();
            }
        });
        showDirection();
        loadProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first ensures a resume never leaves two polling chains running.
        handler.removeCallbacks(quoteTask);
        handler.post(quoteTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(quoteTask);
    }

    private void showDirection() {
        mBuyUp.setSelected(buyUp);
        mBuyDown.setSelected(!buyUp);
    }

    private void loadProduct() {
        model.queryProductList(goodsType, new EntityCallback<ProductListBean>(ProductListBean.class) {
            @Override
            public void getData(BaseEntity data) {
                showProduct((ProductListBean) data);
            }

            public void showProduct(ProductListBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Failed or empty responses leave productBean unchanged.
                    productBean = bean;
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        }, this);
    }

    private void loadQuote() {
        model.queryProductDetail(new EntityCallback<NewProductDetail>(NewProductDetail.class) {
            @Override
            public void getData(BaseEntity data) {
                showQuote((NewProductDetail) data);
            }

            public void showQuote(NewProductDetail detail) {
                // mTvPrice is null after onDestroy, so responses arriving after the screen is gone
                // are ignored.
                if (detail == null || detail.getData() == null || mTvPrice == null) {
                    return;
                }
                NewProductDetail.DataBean quote = detail.getData();
                double price = NumberUtils.getDouble(quote.getCurrentPrice());
                double close = NumberUtils.getDouble(quote.getClose());
                mTvPrice.setText("USDJPY".equals(goodsType) ? NumberUtils.getFloatStr3(quote.getCurrentPrice()) : NumberUtils.getFloatStr4(quote.getCurrentPrice()));
                // A price at or above the previous close is red, below it green; the price and the
                // change use the same colour.
                int color = getResources().getColor(price >= close ? R.color.color_FF5151 : R.color.color_16AF0D);
                mTvPrice.setTextColor(color);
                mTvRisePercent.setTextColor(color);
                // Change versus the previous close: price 1.1011 and close 1.1000 give (0.0011 ×
                // 100 / 1.1) = 0.1, shown with a "+" prefix. A zero close keeps the old text and
                // avoids dividing by zero.
                if (close != 0) {
                    mTvRisePercent.setText((price >= close ? "+" : "") + NumberUtils.getFloatStr2((price - close) * 100 / close) + "%");
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        }, this, goodsType);
    }

    /**
     * Needs a login; the order screen gets the product, "1" to buy up or "2" to buy down, and the
     * product's name.
     */
    private void openOrder() {
        // When isLogin reports false, nothing opens.
        if (!LoginUtils.isLogin(this)) {
            return;
        }
        // A tap before the product has loaded only starts another load, so the user has to tap
        // again once it arrives.
        if (productBean == null) {
            loadProduct();
            return;
        }
        Intent intent = new Intent(this, TradeOrderNewActivity.class);
        intent.putExtra("data", productBean);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("buy_type", buyUp ? "1" : "2");
        intent.putExtra("buy_name", GoodsType.getGoodsName(goodsType));
        intent.putExtra("buy_selectitem", "0");
        startActivity(intent);
        // This screen is finished, so going back from the order screen skips it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(quoteTask);
        mTvPrice = null;
    }
}
