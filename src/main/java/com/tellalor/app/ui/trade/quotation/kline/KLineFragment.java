/*
 * Shows the candlestick chart for one symbol and kline type, with data fetched through
 * KLinePresenterImpl. A single Runnable reloads using whatever mSymbol and mKlineType hold when it
 * runs. It is posted when the page becomes visible or when onStratRefresh names this symbol, and
 * removed when the page hides or onStopRefresh names it. Results arrive in showKLine, which feeds
 * the KChartAdapter, and failures arrive in showDisconnected. setSymbol and setKlineType should be
 * called before the first load, because mKlineType stays null until then.
 */
package com.tellalor.app.ui.trade.quotation.kline;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnKLineRefreshListener;
import com.tellalor.app.ui.trade.bean.KLineEntity;
import com.tellalor.app.ui.trade.ckchart.widget.KChartAdapter;
import com.tellalor.app.ui.trade.ckchart.widget.KChartView;
import com.tellalor.app.ui.trade.quotation.common.PagerFragment;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.List;

public class KLineFragment extends PagerFragment implements OnKLineRefreshListener, KLineContract.KLineView {

    @BindView(R.id.ly_professional_kline)
    KChartView mProfKChartView;

    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgress;

    @BindView(R.id.rl_internet_disconnection)
    RelativeLayout mInternetDisconnectedLy;

    @BindView(R.id.tv_net_error)
    TextView mNetError;

    @BindView(R.id.rel_refresh)
    View mRefresh;


    private KLinePresenterImpl mPresenter;
    private String mSymbol = "";
    private String mKlineType;

    private Handler mHandler;
    private Runnable mRefreshTask;


    /**
     * The presenter is built with this fragment as its view, so each fragment instance owns
     * exactly one presenter. The Handler binds to the Looper of the thread that constructs the
     * fragment.
     */
    public KLineFragment() {
        mPresenter = new KLinePresenterImpl(this);
        mHandler = new Handler();
        mRefreshTask = new Runnable() {
            @Override
            public void run() {
                // Reads the fields when it runs, not when it is posted, so a symbol changed in
                // between is the one requested.
                mPresenter.loadKLine(mSymbol, mKlineType);
            }
        };
    }

    public void setSymbol(String symbol) {

        mSymbol = symbol;
    }

    public void setKlineType(String klineType) {
        mKlineType = klineType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_professional_kline;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Posts a single load. Nothing shown here posts the task again, so each visibility change
        // triggers one request.
        mHandler.post(mRefreshTask);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Removes a load still waiting in the Handler queue. A request already sent is left to
        // finish.
        mHandler.removeCallbacks(mRefreshTask);
    }

    @Override
    protected void initView() {
        mNetError.setText("");
        mAdapter = new KChartAdapter();
        mProfKChartView.setAdapter(mAdapter);
        // Converts 100 dp to pixels for the chart's over-scroll range.
        mProfKChartView.setOverScrollRange(DeviceUtils.dip2px(getContext(), 100));
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner and hides the error layout before retrying. showKLine hides
                // both again when data arrives.
                mLoadingProgress.setVisibility(View.VISIBLE);
                mInternetDisconnectedLy.setVisibility(View.GONE);
                mPresenter.loadKLine(mSymbol, mKlineType);
            }
        });
    }


    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    /**
     * Left empty because the presenter reports every failure through showDisconnected.
     */
    @Override
    public void netError() {

    }

    /**
     * Assigned in initView, so showKLine must not run before initView.
     */
    private KChartAdapter mAdapter;

    @Override
    public void showKLine(List<KLineEntity> datas) {
        mInternetDisconnectedLy.setVisibility(View.GONE);
        mLoadingProgress.setVisibility(View.GONE);
        mAdapter.setData(datas);
    }


    @Override
    public void showDisconnected() {
        // Guarded because unbind sets the bound views to null, and a failure callback may arrive
        // after that.
        if (mInternetDisconnectedLy != null)
            mInternetDisconnectedLy.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks OkHttp to cancel requests tagged with this fragment so their callbacks stop
        // reaching a view being torn down.
        mPresenter.cancel();
    }


    @Override
    public void onStratRefresh(String symbol) {
        // Acts only when the symbol matches this page. symbol must be non-null, or equals throws.
        if (symbol.equals(mSymbol))
            mHandler.post(mRefreshTask);
    }

    @Override
    public void onStopRefresh(String symbol) {
        if (symbol.equals(mSymbol))
            mHandler.removeCallbacks(mRefreshTask);
    }
}
