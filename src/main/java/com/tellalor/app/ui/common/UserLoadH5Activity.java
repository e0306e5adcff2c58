/*
 * Shows a web page in a WebView, with a title bar, a progress bar and an error overlay, configured
 * from Intent extras read once the window is ready. A WebViewClient watches navigations: one
 * account path is handed to the presenter, whose showLoginUrl callback loads the URL it returns.
 * Another path carries a token, which is saved before the screen closes. Flags shared between the
 * clients track load, error and reload state. Page script reaches native screens and sharing
 * through a bridge object, with a storage-permission round trip before sharing.
 */
package com.tellalor.app.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.user.account.AccountContract;
import com.tellalor.app.ui.user.account.AccountPresenterImpl;
import com.tellalor.app.ui.user.bean.QueryAccount;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ShareUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;
import com.tellalor.app.widget.TitleBar;
import com.umeng.socialize.utils.DeviceConfig;

/**
 * [个人]个人H5
 */
public class UserLoadH5Activity extends BaseActivity implements AccountContract.AccountView {

    private static String TAG = UserLoadH5Activity.class.getSimpleName();

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.container)
    FrameLayout mContainer;
    private LxLoginDialog loginDialog;

    private String title;
    private String url;
    private boolean shareEnabled;
    private String content;
    private String shareTitle;

    protected boolean pageLoaded;
    protected boolean loadError;
    protected boolean reloading;
    protected View errorView;

    private String currentUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * The presenter reports back through the AccountView methods below, and onDestroy cancels it.
     */
    private AccountPresenterImpl presenter = new AccountPresenterImpl(this);
    /**
     * Defaults to an empty string so the tag.equals checks are safe when the "tag" extra is
     * missing.
     */
    private String tag = "";
    private Handler handler = new Handler();
    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            initContent();
        }
    };

    /**
     * Posting first to the decor view and then to the handler delays initContent past the current
     * layout work. The runnable is kept in a field so onDestroy can remove it if the screen closes
     * first.
     */
    @Override
    public void initView() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(initRunnable);
            }
        });
    }

    /**
     * Reads the extras, sets up the title bar and loads the page, then installs the error view and
     * both clients. The share button only acts once pageLoaded is true.
     */
    private void initContent() {
        // 加载登录弹框
        loginDialog = new LxLoginDialog(this);
        Bundle extra = this.getIntent().getExtras();
        if (extra != null && extra.getString("tag") != null) {
            tag = extra.getString("tag");
        }
        if (extra != null) {
            title = extra.getString("activity_title");
            content = extra.getString("CONTENT");
            shareTitle = extra.getString("SHARE_TITLE");
            url = extra.getString("webview_url");
            shareEnabled = extra.getBoolean("IS_SHARE");
        }
        TextView rightTextView = mTitleBar.getRightTextView();
        if (shareEnabled) {
            rightTextView.setText(R.string.share);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageLoaded) {
                        ShareUtils.getIntance().share(UserLoadH5Activity.this, "", url, shareTitle, content);
                    }
                }
            });
        } else {
            rightTextView.setVisibility(View.GONE);
        }

        mTitleBar.getLeftImageView().setImageResource(R.mipmap.webview_back);
        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "login" tag sends the back arrow to MainActivity instead of walking WebView
                // history.
                if (tag.equals("login")) {
                    Intent intent = new Intent(UserLoadH5Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //隐藏缩放按钮
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        String userAgent = AndroidUtil.getUA(this);
        Log.d(TAG, "initView: userAgent-->" + userAgent);
        mWebView.getSettings().setUserAgentString(userAgent);
        mTitleBar.setTitle(title);
        if (shareEnabled) {
            if (url.contains("?")) {
                url = url + "&version=" + AppUtils.getVersionName();
            } else
                url = url + "?version=" + AppUtils.getVersionName();
        }
        Log.d(TAG, "initView: url-->" + url);
        mWebView.loadUrl(url);

        //不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        initErrorView();
        initWebClient();
        initChromeClient();
    }

    /**
     * The overlay is inflated into the container hidden. The reload button sets reloading so
     * onPageFinished knows to hide the overlay again.
     */
    private void initErrorView() {
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
                reloading = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    private void initWebClient() {
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Page script reaches the JavaScriptBridge methods through the global name "Redirect", for
        // example Redirect.payLink().
        mWebView.addJavascriptInterface(new JavaScriptBridge(), "Redirect");
        WebViewClient client = new WebViewClient() {
            // Returning the super result leaves the WebView to handle every URL itself, including
            // after the two path checks below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                if (currentUrl.contains("calfTrader-accountCenter-api/account/getLogin.do")) {
                    mWebView.stopLoading();
                    presenter.loadLoginUrl(currentUrl);
                }
                // Everything after "token=" up to the end of the URL is stored. For
                // ".../backData.do?uid=7&token=abc" the saved value is "abc". Result code 1 tells
                // the caller that the login completed.
                if (currentUrl.contains("calfTrader-accountCenter-api/account/backData.do")) {
                    mWebView.stopLoading();
                    //登录成功 保存token
                    String token = currentUrl.substring(currentUrl.indexOf("token=") + 6, currentUrl.length());
                    SPUtil.setString(UserLoadH5Activity.this, "gg_token", token);
                    setResult(1, getIntent());
                    if ("login".equals(tag)) {
                        startActivity(MainActivity.class);
                    }
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing pageLoaded makes the share button ignore clicks until this page
                // finishes.
                currentUrl = url;
                pageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay is hidden, after 200 ms, only when this load came from the reload
                // button and no error was reported during it. All three flags are then reset for
                // the next load.
                if (reloading && !loadError) {
                    errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                pageLoaded = true;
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
                // Cancelling stops the load of any page whose certificate fails validation.
                handler.cancel(); // SSL证书错误时停止加载
            }
        };
        mWebView.setWebViewClient(client);
    }

    private void initChromeClient() {
        WebChromeClient client = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                    // The bar is hidden at 100 and shown for any lower value.
                    mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the size the page asked for.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }
        };
        mWebView.setWebChromeClient(client);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tag.equals("login")) {
                Intent intent = new Intent(UserLoadH5Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
                return super.onKeyDown(keyCode, event);
            } else {
                if (keepInWebView) {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return false;
                    }
                }
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The handler callback is then removed so
        // initContent cannot run on a finished activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        presenter.cancel();
        handler.removeCallbacks(initRunnable);
    }

    private boolean keepInWebView;

    @Override
    public void showAccount(QueryAccount data) {

    }

    @Override
    public void showLoginUrl(String currentUrl) {
        mTitleBar.setTitle("");
        mWebView.loadUrl(currentUrl);
    }

    @Override
    public void showToast(String tip) {
        ToastUtils.showShort(tip);
    }

    @Override
    public void netError() {

    }

    public class JavaScriptBridge {
        @JavascriptInterface
        public void payLink() {
            Log.e("交互****", "充值");
            startActivity(RechargeNewActivity.class);
        }

        @JavascriptInterface
        public void couponLink() {
            Log.e("交互****", "跳转优惠券");
            startActivity(MyVoucherActivity.class);
        }

        //        跳转至交易H5接口
        @JavascriptInterface
        public void tradeLink(String goodsType) {
            Log.e("交互****", "交易");
            Intent intent = new Intent(mContext,
                    MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("jump_trade", true);
            intent.putExtra("goodsType", goodsType);
            DeviceConfig.context.startActivity(intent);
        }

        @JavascriptInterface
        public void tradeLink() {
            Log.e("交互****", "交易");
            Intent intent = new Intent(mContext,
                    MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("jump_trade", true);
            intent.putExtra("goodsType", "GBPUSD");
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void finish() {
            Log.e("交互****", "finish");
            UserLoadH5Activity.this.finish();
        }

        @JavascriptInterface
        public void shareLink(String iconUrl, String webUrl, String heading, String body) {
            Log.e("交互****", "分享");
            shareIconUrl = iconUrl;
            shareWebUrl = webUrl;
            shareHeading = heading;
            shareBody = body;
            if (ContextCompat.checkSelfPermission(UserLoadH5Activity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(UserLoadH5Activity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareContent(iconUrl, webUrl, heading, body);
            } else {
                ActivityCompat.requestPermissions(UserLoadH5Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 341);
            }

        }

        @JavascriptInterface
        public void kefuLink() {
            Log.e("交互****", "客服");
            // Repeated taps that arrive too close together are ignored, so only one
            // customer-service screen opens.
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(KeFuActivity.class);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is the WRITE permission because of the
        // order used in the request. A null icon URL is still allowed through.
        if (requestCode == 341 &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                shareWebUrl != null && shareHeading != null && shareBody != null) {
            shareContent(shareIconUrl, shareWebUrl, shareHeading, shareBody);
        }
    }

    private String shareIconUrl;
    private String shareWebUrl;
    private String shareHeading;
    private String shareBody;

    /**
     * Thin wrapper over ShareUtils, used both directly and after the permission result.
     */
    public void shareContent(String iconUrl, String webUrl, String heading, String body) {
        Log.d("picUrl", "picUrl--->" + iconUrl);
        ShareUtils.getIntance().share(UserLoadH5Activity.this, iconUrl, webUrl, heading, body);
    }

}
