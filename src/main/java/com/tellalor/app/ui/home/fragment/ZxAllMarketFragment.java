/*
 * Places the root view of an AllMarketViewModel, built for a market type argument, inside a
 * FrameLayout. startPolling makes the view model refresh every 2 seconds on the handler's thread,
 * and stopPolling removes the pending run. The observer shows a network-error page on the error
 * action and closes the loading page on the success action. onReload closes the loading page and
 * refreshes once.
 */
package com.tellalor.app.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.base2.ViewModelObserver;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.market.viewmodel.AllMarketViewModel;

/**
 * 自选全球市场fragment
 */
public class ZxAllMarketFragment extends BaseFragment {
    private AllMarketViewModel presenter;
    @BindView(R.id.frame_lv)
    FrameLayout frameLayout;


    /**
     * Bound to the Looper of the constructing thread, so polling runs there.
     */
    private Handler handler = new Handler();
    private boolean running = true;
    /**
     * Reposts itself every 2000 ms while running is true. Removing itself first leaves at most one
     * pending copy.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                presenter.refreshView(true);
                handler.removeCallbacks(this);
                handler.postDelayed(this, 2 * 1000);
            }
        }
    };

    /**
     * 开始轮训请求行情
     */
    public void startPolling() {
        Log.d("ZxAllMarketFragment","postRunnable: ");
        running = true;
        // Removing before posting keeps repeated startPolling calls from stacking runs. presenter
        // must already be set by initView.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    /**
     * 停止轮训请求行情
     */
    public void stopPolling() {
        Log.d("ZxAllMarketFragment","removeRunnable: ");
        // running stays true, so polling stops only because the pending run is removed.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_market_contain;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        //未传参数时默认 1003
        int type = 1003;
        if (args != null) {
            // With arguments present but no KEY_ALL_MARKET key, getInt returns 0, not 1003.
            type = args.getInt("KEY_ALL_MARKET");
        }
        presenter = new AllMarketViewModel(getActivity(), type);
        frameLayout.addView(presenter.rootView);
        presenter.setObserver(new ViewModelObserver() {
            @Override
            public void onStatusChanged(BaseViewModel viewModel, String action, Object object) {
                // Any other action is ignored.
                if (action.equals("IS_REFRESH_DATA_ERRO")) {
                    showNetErrorLoadingPage();
                } else if (action.equals("IS_REFRESH_DATA_SUCCESS")) {
                    closeLoadingPage();
                } 
            }

            @Override
            public void onViewChanged(BaseViewModel viewModel, View view, Object object) {

            }
        });
    }


    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        closeLoadingPage();
        // This is a single refresh and does not start polling.
        presenter.refreshView(true);
    }
}
