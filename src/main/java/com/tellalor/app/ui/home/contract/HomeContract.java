/*
 * MVP contract for the home screen that pairs presenter load methods with model requests and view
 * show methods. It covers home data, banner, pop window, coupon count, Hangqing, goods news and
 * news. Each model request hands its callback the parsed bean that the matching show method takes.
 * Most requests are tied to a BaseFragment, while the pop window and coupon requests take
 * Home3Fragment. Paged lists pass the page and page size as strings.
 */
package com.tellalor.app.ui.home.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.homenew.Home3Fragment;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.ui.payment.bean.HomeDataBean;
import com.tellalor.app.ui.payment.bean.HomeGoodsNewsBean;
import com.tellalor.app.ui.payment.bean.HomeHangqingBean;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;
import com.tellalor.app.ui.payment.bean.HomePopWindow;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    interface HomeModel extends BaseModel {
        void requestHomeData(HttpResultHandler<HomeDataBean> httpResultHandler, BaseFragment baseFragment);

        void requestBanner(String token, String location, HttpResultHandler<HomeBannerBean> bh, BaseFragment baseFragment);

        /**
         * Unlike the other requests, this one reports through an EntityCallback instead of an
         * HttpResultHandler.
         */
        void requestPopWindow(String token, String location, EntityCallback<HomePopWindow> entityCallback, Home3Fragment home3Fragment);

        /**
         * Here the fragment comes first and the handler last, the reverse of the other requests.
         */
        void requestCoupon(Home3Fragment home3Fragment, String customerId, HttpResultHandler<CouponCount> httpResultHandler);

        void requestHangqing(HttpResultHandler<HomeHangqingBean> httpResultHandler, BaseFragment baseFragment);

        void requestGoodsNews(String page, String pageSize, HttpResultHandler<HomeGoodsNewsBean> bh, BaseFragment baseFragment);

        void requestNews(String page, String pageSize, HttpResultHandler<HomeNews1Bean> homeNews1BeanHttpResultHandler, BaseFragment baseFragment);
    }

    interface HomeView extends BaseView {
        void showHomeData(HomeDataBean homeDataBean);

        /**
         * showGuide has no matching model request or presenter method in this contract.
         */
        void showGuide();

        void showBanner(HomeBannerBean homeBannerBean);

        void showPopWindow(HomePopWindow homePopWindow);

        void showCoupon(CouponCount couponCount);

        void showHangqing(HomeHangqingBean homeHangqingBean);

        void showGoodsNews(HomeGoodsNewsBean homeGoodsNewsBean);

        void showNews(HomeNews1Bean homeNews1Bean);

        /**
         * These three list setters take raw maps instead of beans, and no presenter method here
         * feeds them.
         */
        void showHotList(List<Map<String, Object>> sportList);

        void showNoticeList(List<Map<String, Object>> childList);

        void showGoodsList(List<Map<String, Object>> comeList);
    }

    abstract class HomePresenter extends BasePresenter<HomeView, HomeModel> {
        public abstract void loadHomeData();

        public abstract void loadBanner(String token, String location);
        /**
         * loadCouponCount and loadPopWindow take no arguments, although the model needs a customer
         * id or a token and a location, so an implementation has to supply these itself.
         */
        public abstract void loadCouponCount();
        public abstract void loadPopWindow();
        public abstract void loadHangqing();
        public abstract void loadGoodsNews(String page, String pageSize);
        public abstract void loadNews(String page, String pageSize);
    }
}
