/*
 * Runs a recharge in a WebView. initView reads money, rechargeId and isOrder from the extras, sets
 * up the WebView and asks the presenter to upload the account mapping. The presenter answers
 * through the RechargeTypeView methods, and showRechargeH5 loads the pay page. The page ends the
 * flow by calling endPay on the "h5pay" bridge, which closes the screen. Load and network failures
 * show a shared error view, whose button repeats the upload.
 */
package com.tellalor.app.ui.payment.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.home.bean.RechargeH5;
import com.tellalor.app.ui.home.presenter.RechargeTypePresenter;
import com.tellalor.app.ui.payment.contract.RechargeTypeContract;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.ForwardUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.TitleBar;

/**
 * HG recharge by channel. The account mapping (token and HG token) is uploaded first; once the
 * server accepts it the HG pay page opens with the amount and rechargeId chosen on
 * RechargeActivity.
 */
public class HgRechargeTypeActivity extends BaseActivity implements RechargeTypeContract.RechargeTypeView {

    TitleBar mTitlebar;
    WebView mWebview;
    ProgressBar mProgress;
    FrameLayout mContainer;
    private View errorView;
    /**
     * Both are copied into the pay page URL as given and stay null when the intent has no extras.
     */
    private String money;
    private String rechargeId;
    /**
     * Set when the recharge was started from an order; paying then leads back to the trade tab.
     */
    private boolean isOrder;
    private RechargeTypePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        mTitlebar = (TitleBar) findViewById(R.id.titlebar);
        mWebview = (WebView) findViewById(R.id.webview);
        mProgress = (ProgressBar) findViewById(R.id.progressBar);
        mContainer = (FrameLayout) findViewById(R.id.container);
        mTitlebar.getRightTextView().setVisibility(View.GONE);
        mTitlebar.setTitle("充值方式");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            money = bundle.getString("money");
            rechargeId = bundle.getString("rechargeId");
            isOrder = bundle.getBoolean("isOrder", false);
        }

        // Must run before the WebView client is set, because onReceivedError and netError both
        // show errorView.
        initErrorView();
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The pay page is fetched fresh on every load, never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches PayJsBridge through the name "h5pay", and so calls endPay.
        mWebview.addJavascriptInterface(new PayJsBridge(), "h5pay");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Alipay and WeChat links go to their apps; the WebView never loads them.
                if (url.contains("alipays://") || url.contains("weixin://")) {
                    // startActivity throws when no installed app handles the scheme; the error is
                    // swallowed and the link is still kept out of the WebView.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any page load error uncovers the reload view, which repeats the whole upload.
                errorView.setVisibility(View.VISIBLE);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar shows while the page loads and hides at 100.
                mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        presenter = new RechargeTypePresenter(this);
        // Nothing loads in the WebView until the presenter calls showRechargeH5.
        presenter.loadRecharge();
    }

    private void initErrorView() {
        // Inflated with no parent and then added to the container; it starts hidden.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                // Reload runs the upload again, not just the page load.
                presenter.loadRecharge();
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showRechargeH5(RechargeH5 rechargeH5) {
        // With money "100" and rechargeId "7", the URL ends in
        // hg_pay_index.html?money=100&rechargeId=7, followed by the xnToken and appVersion
        // parameters.
        String hgUrl = ApiUrls.apiHost + "/operateh5/page/hgbank/hg_pay_index.html?money=" + money
                + "&rechargeId=" + rechargeId + "&xnToken=" + AndroidUtil.getToken(this)
                + "&appVersion=" + AppUtils.getVersionName();
        mWebview.loadUrl(hgUrl);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        // A failed upload shows the same reload view as a failed page load.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView with the activity, and onResume resumes it.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's work so no reply reaches the view after it is gone.
        presenter.cancel();
    }

    /**
     * Exposed to the page as "h5pay"; called on a WebView thread.
     */
    public class PayJsBridge {

        @JavascriptInterface
        public void endPay(String result) {
            // Bridge calls arrive off the main thread, so leaving the screen is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the trade tab before closing, but only for a recharge started from an
                    // order.
                    if (isOrder) {
                        ForwardUtils.forwardTrade(HgRechargeTypeActivity.this);
                    }
                    finish();
                }
            });
        }
    }
}
