/*
 * Draws the lightning chart for one symbol. It loads a price series once each time the page
 * becomes visible and then appends live prices through updatePriceView. showLightning receives the
 * initial list from the presenter and combines it with a stored close price before handing both to
 * AnimLightningView. adjustLayout compacts the error panel when the chart shows few Y-axis
 * divisions. Failures surface through netError.
 */
package com.tellalor.app.ui.trade.quotation.lightning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.ui.trade.ckchart.widget.AnimLightningView;
import com.tellalor.app.ui.trade.quotation.common.PagerFragment;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.KLineSPUtils;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.List;

/**
 * 闪电图
 */

public class LightningFragment extends PagerFragment implements LightningContract.LightningView {
    @BindView(R.id.lightningview)
    AnimLightningView mLightningView;
    @BindView(R.id.rel_refresh)
    RelativeLayout mRelRefresh;

    @BindView(R.id.rl_internet_disconnection)
    RelativeLayout mInternetDisconnectedLy;

    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgress;
    @BindView(R.id.net_error_iv)
    ImageView mNetErrorIv;
    @BindView(R.id.tv_net_error)
    TextView mTvNetError;
    @BindView(R.id.text_refresh)
    TextView mTextRefresh;
    @BindView(R.id.img_close)
    ImageView mImgClose;


    private String mSymbol = "";
    private LightningPresenterImpl mPresenter;
    /**
     * Holds the last list passed to showLightning. The refresh button uses it to decide whether a
     * spinner is needed.
     */
    private List<Float> mPriceList;

    public LightningFragment() {
        mPresenter = new LightningPresenterImpl(this);
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_lightning;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Loads once per visibility change. Unlike the candlestick page, no repeating task exists
        // here.
        mPresenter.loadLightning(mSymbol);
    }

    @Override
    protected void initView() {
        // This looks up the same view that the binding puts in mTvNetError.
        TextView textView = (TextView) rootView.findViewById(R.id.tv_net_error);
        textView.setText("");
        mRelRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInternetDisconnectedLy.setVisibility(View.GONE);
                // The spinner is shown only while nothing is drawn yet. Once a series exists, the
                // retry happens without covering the chart.
                if (mPriceList == null || mPriceList.size() == 0) {
                    mLoadingProgress.setVisibility(View.VISIBLE);
                }
                mPresenter.loadLightning(mSymbol);
            }
        });
    }


    public void updatePriceView(String price, boolean fragmentvisible) {
        // Skips every update while the fragment is detached or hidden.
        if (!isDetached() && !isHidden()) {
            // A true flag only shows the close icon and drops the price. Only a false flag feeds
            // the price to the chart. The null checks cover calls that arrive after unbind.
            if (fragmentvisible) {
                if (mImgClose != null)
                    mImgClose.setVisibility(View.VISIBLE);
            } else {
                if (mImgClose != null)
                    mImgClose.setVisibility(View.GONE);
                //闪电图
                if (mLightningView != null) {
                    mLightningView.insertPrice(price);
                }
            }
        }
    }


    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void netError() {
        if (mInternetDisconnectedLy != null) {
            mInternetDisconnectedLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLightning(List<Float> floatList) {
        mLoadingProgress.setVisibility(View.INVISIBLE);
        mPriceList = floatList;
        double closePrice = 0;
        // The close price is stored under the symbol followed by "close". For example, symbol
        // "ABC" reads key "ABCclose", and a missing key yields the string "0" and therefore 0.0.
        String closestr = KLineSPUtils.getString(App.getContext(), mSymbol + "close", "0");
        closePrice = NumberUtils.getDouble(closestr);
        mLightningView.setDataAndInvalidate(floatList, mSymbol, closePrice);
    }

    public void adjustLayout(int ynumber) {
        mLightningView.setLightningViewYNum(ynumber);
        // Below 13 divisions, the icon is set to 35 dp square, the texts to size 10, and the
        // refresh padding to 10 dp by 4 dp. A value of 13 or above leaves these views as they are.
        if (ynumber < 13) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(App.getContext(), 35), DeviceUtils.dip2px(App.getContext(), 35));
            mNetErrorIv.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, unlike the dip2px sizes around them.
            params.topMargin = 5;
            params.bottomMargin = 5;
            mTvNetError.setTextSize(10);
            mTvNetError.setLayoutParams(params);
            mTextRefresh.setPadding(DeviceUtils.dip2px(App.getContext(), 10), DeviceUtils.dip2px(App.getContext(), 4), DeviceUtils.dip2px(App.getContext(), 10), DeviceUtils.dip2px(App.getContext(), 4));
            mTextRefresh.setTextSize(10);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.cancel();
    }
}
