package com.tellalor.app.ui.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.TitleBar;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ZjRechargeTypeActivity extends BaseActivity {

    private static final String TAG = "ZjRechargeTypeActivity";
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    /**
     * Volatile because the WebView callbacks write it on the UI thread, while getParameter reads
     * it on the JavaScript bridge thread.
     */
    private volatile String currentUrl;
    private String money;
    private String rechargeId;
    private boolean isFirstLoad = true;
    /**
     * The retry button sets reloading and onReceivedError sets loadError. onPageFinished reads
     * both to decide whether to hide the overlay, then resets them.
     */
    protected boolean loadError;
    protected boolean reloading;
    protected View errorView;
    String extraValue;
    private String parameterJson = "";
    Map<String, String> rsaParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {

        mTitlebar.getRightTextView().setVisibility(View.GONE);
        mTitlebar.setTitle("充值方式");

        Bundle bundle = getIntent().getExtras();
        // The caller must start this screen with extras; without a Bundle these getString calls
        // fail.
        money = bundle.getString("money");
        rechargeId = bundle.getString("rechargeId");

        // The bridge is registered before loadUrl so the page's scripts can reach h5pay from the
        // first load.
        mWebview.addJavascriptInterface(new PayJsBridge(), "h5pay");
        Map<String, String> map = new HashMap<>();
        map.put("xn_uid", AndroidUtil.getToken(this));
        map.put("jy_uid", AndroidUtil.getZjSessionId(this));
        map.put("requestId", UUID.randomUUID().toString());
        // Encrypted and serialized once, so getParameter returns the same JSON, with the same
        // requestId, for the life of the activity, across reloads too.
        rsaParams = AndroidUtil.RsaEncrypt(map);
        Gson gson = new Gson();
        parameterJson = gson.toJson(rsaParams);
        String zjUrl = ApiUrls.apiHost + "/operateh5/page/zjbank/zj_pay_index.html?money="+money+
                "&jnRechargeId="+rechargeId+"&loginId="+ AndroidUtil.getZjLoginId(this)+"&sessionId="+AndroidUtil.getZjSessionId(this)+"&xnToken="+AndroidUtil.getToken(this)+"&appVersion="+ AppUtils.getVersionName();
        // 只记录地址，不记录含会话和令牌的参数
        Log.e("url***",zjUrl.substring(0, zjUrl.indexOf('?'))+"");
        // Seeded here so that getParameter's host check passes even before the first
        // onPageStarted.
        currentUrl = zjUrl;
        mWebview.loadUrl(zjUrl);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        initErrorView();
        initWebSettings();
        initWebChromeClient();
    }

    private void initErrorView() {
        // Inflated without a parent, then added to the container above the WebView and kept hidden
        // until an error.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        View btnRetry = errorView.findViewById(R.id.btn_reload);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Flags the reload so that onPageFinished hides the overlay when it completes
                // without error.
                mWebview.reload();
                reloading = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebview.getSettings();
        // Remote debugging is turned on only on API 19 and above, where the static method exists,
        // and only in debuggable builds.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //视图路由
                currentUrl = url;
                boolean ret = false;
                if (url.contains("pay_tie_card.html")) {
                    mTitlebar.setTitle("充值");
                } else if (url.contains("pay_money.html")) {

                    mTitlebar.setTitle("充值");
                }
                // Other URLs go to the default handling, which returns false so the WebView loads
                // them itself. Payment-app schemes are sent to ACTION_VIEW, and a failure to start
                // one, for example with no app installed, is ignored. Returning true keeps the
                // WebView from trying to load those schemes.
                if ((!url.contains("alipays://")) && (!url.contains("weixin://"))) {
                    ret = super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    ret = true;
                }
                return ret;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the overlay 200 ms later only when a retry finished with no error, so an
                // error on the first load stays visible until the user retries.
                if (reloading && !loadError) {
                    errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                loadError = false;
                reloading = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorView.setVisibility(View.VISIBLE);
                loadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so no page is shown over a failed certificate
                // check.
                handler.cancel();
            }
        };

        mWebview.setWebViewClient(webViewClient);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }


    private void initWebChromeClient() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                    // The bar disappears only at exactly 100 and shows again on the next progress
                    // below that.
                    mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size; an estimate of 5 MB becomes a 10 MB quota.
                long newQuota = estimatedDatabaseSize * 2;
                quotaUpdater.updateQuota(newQuota);
            }
        };

        mWebview.setWebChromeClient(webChromeClient);
    }

    private static boolean isApiHostPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri api = Uri.parse(ApiUrls.apiHost);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(api.getHost())
                && TextUtils.equals(page.getScheme(), api.getScheme())
                && page.getPort() == api.getPort();
    }

    private static void openAlipayQr(Activity activity, String qr) {

        try {
            String prefix = "alipayqr://platformapi/startapp?saId=10000007&qrcode=";
            if (activity != null) {
                // The QR content is URL-encoded as UTF-8 into the qrcode parameter. Any exception,
                // including no app to handle the link, shows the install prompt toast.
                Uri uri = Uri.parse(prefix + URLEncoder.encode("http" + qr, "UTF-8"));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        } catch (Exception ex) {
            ToastUtils.showShort("请检查您是否安装了支付宝！");
        }
    }

    public class PayJsBridge {

        @JavascriptInterface
        public void nextPage(String order, String flag) {

            if ("wxpay".equals(order)) {
            }
        }

        @JavascriptInterface
        public void endPay(String result) {
            // The result string is not read; any call opens the assets detail screen and closes
            // this one.
            startActivity(LxAssetsDetailActivity.class);
            finish();
        }

        @JavascriptInterface
        public String getParameter() {
            // The encrypted session parameters are given out only while the current page is on the
            // API host; any other page gets an empty string.
            if (!isApiHostPage(currentUrl)) {
                return "";
            }
            return parameterJson;
        }

        @JavascriptInterface
        public void wxPay(String wxJson) {

        }

        @JavascriptInterface
        public void aliPay(String wxJson) {
            // The argument is used as the QR content for the Alipay link.
            openAlipayQr(ZjRechargeTypeActivity.this, wxJson);
        }

    }
}
