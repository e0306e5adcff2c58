/*
 * The presenter fills minuteHourBeans and times in place and then calls refreshChart or
 * showLoadError, which hand those lists and preClose to MinuteHourView. Each load rereads preClose
 * from KLineSPUtils. mRefreshTask reloads and reposts itself every REFRESH_INTERVAL on mHandler.
 * onVisible and a matching onStratRefresh start it, clearing any pending run first. onInvisible, a
 * matching onStopRefresh and onDestroyView stop it. setLandscape and setActivityTouchEnabled only
 * reach the chart in initView, so they must be called before the view is built.
 */
package com.tellalor.app.ui.trade.quotation.minute;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.base.callback.OnKLineRefreshListener;
import com.tellalor.app.ui.trade.bean.MinuteHourBean;
import com.tellalor.app.ui.trade.ckchart.widget.MinuteHourView;
import com.tellalor.app.ui.trade.quotation.common.PagerFragment;
import com.tellalor.app.utils.KLineSPUtils;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时: the minute chart of one symbol, against the previous close saved under symbol + "close".
 * It loads when it becomes visible and reloads every 10 s while it stays visible.
 */
public class MinuteHourFragment extends PagerFragment implements OnKLineRefreshListener {

    /**
     * 10 × 1000 = 10,000 ms between reloads.
     */
    private static final long REFRESH_INTERVAL = 10 * 1000;

    private MinuteHourView mChartView;
    private ProgressBar mLoadingProgress;
    private View mInternetDisconnectedLy;

    /**
     * The presenter fills these same list instances on every load; the fragment only passes them
     * on.
     */
    private final List<MinuteHourBean> minuteHourBeans = new ArrayList<>();
    private final List<String> times = new ArrayList<>();
    private String goodsType = "";
    /**
     * "0" until the first load; refreshChart parses it to a double for the chart.
     */
    private String preClose = "0";
    private boolean landscape;
    /**
     * Whether touching the chart fills the screen's crosshair readout.
     */
    private boolean activityTouchEnabled;
    /**
     * A chart shown as a card inside another screen has no room for the retry layer; a failed
     * load keeps the last line until the next reload.
     */
    private boolean embedded;

    private MinuteHourPresenter mPresenter;
    private Handler mHandler = new Handler();
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadData();
            mHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public MinuteHourFragment() {
        mPresenter = new MinuteHourPresenter(this);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setActivityTouchEnabled(boolean activityTouchEnabled) {
        this.activityTouchEnabled = activityTouchEnabled;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_minute_hour;
    }

    @Override
    protected void initView() {
        mChartView = (MinuteHourView) rootView.findViewById(R.id.minute_hour_view);
        mLoadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        mInternetDisconnectedLy = rootView.findViewById(R.id.rl_internet_disconnection);
        TextView netError = (TextView) rootView.findViewById(R.id.tv_net_error);
        // The error label is blanked, leaving only the tappable refresh area. A tap hides the
        // error layer, shows the progress bar and loads once without touching the timer.
        netError.setText("");
        mChartView.setLandscape(landscape);
        mChartView.setTouchEnabled(activityTouchEnabled);
        rootView.findViewById(R.id.rel_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInternetDisconnectedLy.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }

    private void loadData() {
        // Reread on every load, so a close saved after this chart opened is used on the next
        // reload.
        preClose = KLineSPUtils.getString(App.getContext(), goodsType + "close", "0");
        mPresenter.loadKlineData(minuteHourBeans, times, preClose, goodsType);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Clearing before posting keeps repeated visibility calls from stacking several timers.
        mHandler.removeCallbacks(mRefreshTask);
        mHandler.post(mRefreshTask);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        mHandler.removeCallbacks(mRefreshTask);
    }

    /**
     * Draws the lists the presenter has just filled.
     */
    public void refreshChart() {
        // The chart is null after onDestroyView, so presenter results that arrive late are
        // dropped.
        if (mChartView == null) {
            return;
        }
        mLoadingProgress.setVisibility(View.GONE);
        mInternetDisconnectedLy.setVisibility(View.GONE);
        mChartView.setData(minuteHourBeans, times, NumberUtils.getDouble(preClose), goodsType);
    }

    public void showLoadError() {
        if (mChartView == null) {
            return;
        }
        mLoadingProgress.setVisibility(View.GONE);
        // Embedded charts hide only the progress bar and keep showing the last line drawn.
        if (!embedded) {
            mInternetDisconnectedLy.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onStratRefresh(String symbol) {
        // Only refresh events for this chart's own symbol restart the timer; symbol must not be
        // null.
        if (symbol.equals(goodsType)) {
            mHandler.removeCallbacks(mRefreshTask);
            mHandler.post(mRefreshTask);
        }
    }

    @Override
    public void onStopRefresh(String symbol) {
        if (symbol.equals(goodsType)) {
            mHandler.removeCallbacks(mRefreshTask);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(mRefreshTask);
        // Stops the presenter's pending work together with the timer before the chart reference is
        // dropped.
        mPresenter.cancel();
        mChartView = null;
    }
}
