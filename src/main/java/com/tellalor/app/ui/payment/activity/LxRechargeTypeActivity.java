/*
 * Loads the LX recharge web page in a WebView and links it to native code. initView reads the
 * amount and recharge id from the intent extras and builds an RSA-encrypted parameter JSON once.
 * It then wires the WebView clients and loads a pay URL made from the API host and the stored
 * session values. The WebViewClient keeps currentUrl up to date, and the "h5pay" bridge hands
 * parameterJson only to pages on the API host. endPay opens the LX asset detail screen and closes
 * this one, and aliPay passes a QR value to Alipay.
 */
package com.tellalor.app.ui.payment.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * LX recharge by channel: the LX pay page with the amount and jnRechargeId chosen on
 * RechargeActivity, bridged to native code as "h5pay" (same bridge as ZjRechargeTypeActivity).
 */
public class LxRechargeTypeActivity extends BaseActivity {

    TitleBar mTitlebar;
    WebView mWebview;
    ProgressBar mProgress;
    FrameLayout mContainer;
    private View errorView;
    /**
     * Written by the WebViewClient callbacks on the UI thread and read by the bridge on a WebView
     * thread, so it is volatile. It holds the last URL that was navigated to or finished loading.
     */
    private volatile String currentUrl;
    /**
     * JSON of the encrypted map that getParameter returns. It is built once per activity in
     * initView.
     */
    private String parameterJson = "";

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

        // Both extras go into the page URL query below.
        Bundle bundle = getIntent().getExtras();
        String money = bundle.getString("money");
        String rechargeId = bundle.getString("rechargeId");

        // The page asks for the token and the LX session through getParameter, RSA-encrypted.
        Map<String, String> map = new HashMap<>();
        map.put("xn_uid", AndroidUtil.getToken(this));
        map.put("jy_uid", AndroidUtil.getLxSessionId(this));
        // A new random requestId is made each time the screen opens, so each opening sends a
        // different parameter set.
        map.put("requestId", UUID.randomUUID().toString());
        // The map is encrypted first, and then the encrypted result is turned into JSON by Gson.
        parameterJson = new Gson().toJson(AndroidUtil.RsaEncrypt(map));

        // The error view has to exist before any load starts, because onReceivedError shows it.
        initErrorView();
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including reload, fetch the pay page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.addJavascriptInterface(new PayJsBridge(), "h5pay");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recorded before the scheme check, so getParameter judges the latest navigation
                // target even when that target is handed to another app.
                currentUrl = url;
                // A WebView cannot open these app schemes, so they go to the system as a VIEW
                // intent. Returning true stops the WebView from trying to load them. If no app
                // takes the intent, the exception is ignored and the page stays as it was.
                if (url.contains("alipays://") || url.contains("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the overlay that initErrorView added. Its reload button hides it again.
                errorView.setVisibility(View.VISIBLE);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar hides at 100 and shows again for any lower value, for example when a
                // reload starts.
                mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        // Example: money 100 and rechargeId 7 give
        // ".../lx_pay_index.html?money=100&jnRechargeId=7&loginId=..." and so on. The values are
        // joined as they are, with no URL encoding.
        String lxUrl = ApiUrls.apiHost + "/operateh5/page/lxbank/lx_pay_index.html?money=" + money
                + "&jnRechargeId=" + rechargeId + "&loginId=" + AndroidUtil.getLxLoginId(this)
                + "&sessionId=" + AndroidUtil.getLxSessionId(this) + "&xnToken=" + AndroidUtil.getToken(this)
                + "&appVersion=" + AppUtils.getVersionName();
        // Set before loadUrl so that getParameter accepts calls made during the first load, before
        // any client callback has run.
        currentUrl = lxUrl;
        mWebview.loadUrl(lxUrl);
    }

    private void initErrorView() {
        // Inflated without a parent and then added to the container, so it is layered over the
        // WebView.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the reload, so a successful reload shows the page and a new
                // failure shows the overlay again.
                errorView.setVisibility(View.GONE);
                mWebview.reload();
            }
        });
        mContainer.addView(errorView);
        // Starts hidden, and only onReceivedError makes it visible.
        errorView.setVisibility(View.GONE);
    }

    /**
     * True only for pages on the API host (scheme, host and port), the only ones given the
     * encrypted parameters.
     */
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

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the WebView's own pause state in step with the activity.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    /**
     * Exposed to the page as "h5pay"; called on a WebView thread.
     */
    public class PayJsBridge {

        /**
         * The result text is never read, so every call leads to the LX asset detail page with
         * bourse "LX". The activity then finishes, so Back does not return to the pay page.
         */
        @JavascriptInterface
        public void endPay(String result) {
            Bundle bundle = new Bundle();
            bundle.putString("bourse", "LX");
            startActivity(LxAssetsDetailActivity.class, bundle);
            finish();
        }

        @JavascriptInterface
        public String getParameter() {
            // Pages off the API host get an empty string, not null.
            if (!isApiHostPage(currentUrl)) {
                return "";
            }
            return parameterJson;
        }

        @JavascriptInterface
        public void aliPay(String qr) {
            try {
                // "http" is put before the argument, and the result is URL-encoded into the qrcode
                // parameter. Any failure, including no app to handle the intent, shows the install
                // hint toast.
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode("http" + qr, "UTF-8"));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ex) {
                ToastUtils.showShort("请检查您是否安装了支付宝！");
            }
        }
    }
}
