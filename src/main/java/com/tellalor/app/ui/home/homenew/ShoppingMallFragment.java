package com.tellalor.app.ui.home.homenew;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;

/**
 * Mall tab shown in place of the home tab while the build is under store audit: an H5 store page.
 */
public class ShoppingMallFragment extends BaseFragment {

    private static final String KEY_URL = "url";

    private WebView webView;

    public static ShoppingMallFragment newInstance(String url) {
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping_mall;
    }

    @Override
    protected void initView() {
        webView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside the tab rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(KEY_URL));
    }

    /**
     * Back goes back in the store's pages; on its first page it leaves the app.
     */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
