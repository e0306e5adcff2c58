/*
 * Walks the HG login flow inside UserLoadH5Activity by hand. The test fetches each page's HTML
 * over HTTP, extracts the next URL with a regex, and feeds it to the WebView's client as if the
 * page had navigated. The final backData.do URL carries the HG token, which the activity stores
 * before finishing with result code 1.
 */
package com.tellalor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.utils.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Endpoints;
import server.Store;
import server.UserEndpoints;

@RunWith(RobolectricTestRunner.class)
public class HgLoginTest {

    /**
     * HG login inside the web page. The WebView can't run pages here, so the test does its part:
     * it reads each page from the stand-in and follows the link or redirect it holds.
     */
    @Test
    public void theLoginPageHandsTheHgTokenBack() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13212345678");
        String index = ServerUrls.h5Url + "/hg/index.html";
        UserLoadH5Activity web = Robolectric.buildActivity(UserLoadH5Activity.class, new Intent()
                .putExtra("webview_url", index).putExtra("activity_title", "哈贵商城")).setup().get();
        ShadowWebView webView = shadowOf((WebView) web.findViewById(R.id.webview));
        TestRun.until("the HG page", () -> index.equals(webView.getLastLoadedUrl()));

        // The first href on the index page is the link to the login page.
        String link = find(read(index), "href=\"([^\"]+)\"");
        // Calling the client's shouldOverrideUrlLoading takes the place of the page's own
        // navigation.
        webView.getWebViewClient().shouldOverrideUrlLoading((WebView) web.findViewById(R.id.webview), link);
        TestRun.until("the login page", () -> webView.getLastLoadedUrl().contains("/hg/login.html"));

        // The login page's redirect target, taken from its location.replace call.
        String back = find(read(webView.getLastLoadedUrl()), "location.replace\\(\"([^\"]+)\"\\)");
        assertTrue(back.contains("calfTrader-accountCenter-api/account/backData.do?token="));
        webView.getWebViewClient().shouldOverrideUrlLoading((WebView) web.findViewById(R.id.webview), back);
        // The token the backend issued for this phone must be the one the app stored.
        String hgToken = Endpoints.area(UserEndpoints.class).hgTokens.get(user.phone);
        assertEquals(hgToken, AndroidUtil.getHgToken(web));
        assertTrue(web.isFinishing());
        assertEquals(1, shadowOf(web).getResultCode());
    }

    /**
     * The \A delimiter makes Scanner read the whole stream as one token, and try-with-resources
     * closes both the stream and the scanner. An empty body would make next() throw
     * NoSuchElementException.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return all.next();
        }
    }

    /**
     * When the pattern has no match, it fails with the whole page as the message; otherwise it
     * returns group 1 of the first match.
     */
    private static String find(String html, String regex) {
        Matcher m = Pattern.compile(regex).matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }
}
