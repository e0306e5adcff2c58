/*
 * Issues the home screen's requests, one endpoint per method: quote data, Hangqing data, banners,
 * goods news, news, a pop-up window and coupon counts. Each method builds a fresh parameter map
 * and a fresh RequestSender bound to the handler and the fragment, then posts once. Nothing is
 * kept on the instance, so the calls may be made in any order and repeated. The paged lists send
 * page and pageSize as strings, and banner and pop-up send token and location. The quote, Hangqing
 * and coupon calls send an empty map. The quote and both news lists use postPlainRequest, and the
 * rest use postRequest.
 */
package com.tellalor.app.ui.home.api;

import android.support.v4.app.Fragment;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.home.contract.HomeContract;
import com.tellalor.app.ui.home.homenew.Home3Fragment;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.ui.payment.bean.HomeDataBean;
import com.tellalor.app.ui.payment.bean.HomeGoodsNewsBean;
import com.tellalor.app.ui.payment.bean.HomeHangqingBean;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;
import com.tellalor.app.ui.payment.bean.HomePopWindow;

import java.util.HashMap;
import java.util.Map;

public class HomeRepository implements HomeContract.HomeModel {
    @Override
    public void requestHomeData(HttpResultHandler<HomeDataBean> handler, BaseFragment fragment) {
        HashMap<String, String> map = new HashMap<>();
        RequestSender requestSender = new RequestSender(handler, fragment);
        // Takes no parameters and goes out through the plain post, and the handler receives a
        // HomeDataBean.
        requestSender.postPlainRequest(ApiUrls.TraderUrls.fxQuote, map);
    }

    @Override
    public void requestHangqing(final HttpResultHandler<HomeHangqingBean> handler, BaseFragment fragment) {
        HashMap<String, String> map = new HashMap<>();
        RequestSender requestSender = new RequestSender(handler, fragment);
        requestSender.postRequest(ApiUrls.TraderUrls.financeMajorJson, map);
    }

    @Override
    public void requestBanner(String token, String location, HttpResultHandler<HomeBannerBean> handler, BaseFragment fragment) {
        Map<String, String> map = new HashMap<>();
        // The token and location strings are passed through as given, so the location argument
        // alone decides which banner set the server is asked for.
        map.put("token", token);
        map.put("location", location);
        RequestSender requestSender = new RequestSender(handler, fragment);
        requestSender.postRequest(ApiUrls.TraderUrls.activityBanner, map);
    }

    @Override
    public void requestGoodsNews(String page, String pageSize, HttpResultHandler<HomeGoodsNewsBean> handler, BaseFragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        RequestSender requestSender = new RequestSender(handler, fragment);
        // Paging values pass through untouched, so arguments "1" and "20" arrive as page=1 and
        // pageSize=20 at the goodNewsListJsonSecondHost endpoint.
        requestSender.postPlainRequest(ApiUrls.TraderUrls.goodNewsListJsonSecondHost, map);
    }

    @Override
    public void requestNews(String page, String pageSize, HttpResultHandler<HomeNews1Bean> handler, BaseFragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        RequestSender requestSender = new RequestSender(handler, fragment);
        // The parameters are the same as requestGoodsNews; only the endpoint differs
        // (orderColumnJson).
        requestSender.postPlainRequest(ApiUrls.TraderUrls.orderColumnJson, map);
    }

    @Override
    public void requestPopWindow(String token, String location, EntityCallback<HomePopWindow> handler, Home3Fragment fragment) {
        Map<String, String> map = new HashMap<>();
        // Sent under the same keys, "token" and "location", that the banner call uses.
        map.put("token", token);
        map.put("location", location);
        RequestSender requestSender = new RequestSender(handler, fragment);
        requestSender.postRequest(ApiUrls.TraderUrls.activityPopWindow, map);
    }

    @Override
    public void requestCoupon(Home3Fragment context, String customerId, HttpResultHandler<CouponCount> handler) {
        HashMap<String, String> map = new HashMap<>();
        RequestSender requestSender = new RequestSender(handler, context);
        // Sends the same empty-map request to countCouponByCustomerId as loadCouponCount does.
        requestSender.postRequest(ApiUrls.TraderUrls.countCouponByCustomerId, map);
    }

    /**
     * This is not an override of the HomeContract model, and it accepts any support Fragment, so
     * it can be called from screens other than Home3Fragment.
     */
    public void loadCouponCount(Fragment activity, String token, HttpResultHandler<CouponCount> handler) {
        HashMap<String, String> map = new HashMap<>();
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(ApiUrls.TraderUrls.countCouponByCustomerId, map);
    }
}
