/*
 * Feeds the home fragment along two paths. The load methods go through a HomeRepository with
 * HttpResultHandler or EntityCallback, cast each result to its bean and call the matching show
 * method, mostly skipping null results or null data. The three post methods open an
 * HttpURLConnection on the calling thread, send a JSON body and, on HTTP 200, send the response
 * text to the handler with what set to 3, 4 or 5. handleMessage then parses that text with
 * fastjson through parseMap and parseList and hands lists of maps to showGoodsList, showHotList or
 * showNoticeList.
 */
package com.tellalor.app.ui.home.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.api.HomeRepository;
import com.tellalor.app.ui.home.contract.HomeContract;
import com.tellalor.app.ui.home.homenew.Home3Fragment;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.ui.payment.bean.HomeDataBean;
import com.tellalor.app.ui.payment.bean.HomeGoodsNewsBean;
import com.tellalor.app.ui.payment.bean.HomeHangqingBean;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;
import com.tellalor.app.ui.payment.bean.HomePopWindow;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends HomeContract.HomePresenter {

    /**
     * Used as the request tag for most loads and as the source of the activity and context for the
     * token, customer id and screen metrics, so the fragment must be attached when these run.
     */
    private Home3Fragment fragment;

    public HomePresenter(Home3Fragment fragment) {

        super.setVM(fragment, new HomeRepository());
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void loadHomeData() {

        // The bean class given to HttpResultHandler must match the cast in getData below, or
        // handleResult throws ClassCastException.
        mModel.requestHomeData(new HttpResultHandler(HomeDataBean.class) {

            @Override
            public void getData(BaseTestEntity result) {
                handleResult((HomeDataBean) result);
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }

            public void handleResult(HomeDataBean response) {
                // A missing response or data returns quietly; the view gets no empty-state call.
                if (response == null || response.getData() == null) {
                    return;
                }
                mView.showHomeData(response);
            }
        }, fragment);
    }
    @Override
    public void loadHangqing() {

        mModel.requestHangqing(new HttpResultHandler(HomeHangqingBean.class) {
            @Override
            public void getData(BaseTestEntity result) {
                handleResult((HomeHangqingBean) result);
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }

            public void handleResult(HomeHangqingBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mView.showHangqing(response);
            }
        }, fragment);
    }

    @Override
    public void loadBanner(String token, String location) {
        // token and location go to the repository unchanged; this method does not read the token
        // itself.
        mModel.requestBanner(token, location, new HttpResultHandler(HomeBannerBean.class){
            @Override
            public void getData(BaseTestEntity result) {
                handleResult((HomeBannerBean) result);
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }

            public void handleResult(HomeBannerBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mView.showBanner(response);
            }
        }, fragment);
    }

    @Override
    public void loadGoodsNews(String page, String pageSize) {
        // page and pageSize stay strings and are forwarded as given; no paging state is kept here.
        mModel.requestGoodsNews(page, pageSize, new HttpResultHandler(HomeGoodsNewsBean.class) {
            @Override
            public void getData(BaseTestEntity result) {
                handleResult((HomeGoodsNewsBean) result);
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }

            public void handleResult(HomeGoodsNewsBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mView.showGoodsNews(response);
            }
        }, fragment);
    }

    @Override
    public void loadNews(String page, String pageSize) {
        mModel.requestNews(page, pageSize, new HttpResultHandler(HomeNews1Bean.class) {
            @Override
            public void getData(BaseTestEntity result) {
                handleResult((HomeNews1Bean) result);
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }

            public void handleResult(HomeNews1Bean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mView.showNews(response);
            }
        }, fragment);
    }

    @Override
    public void loadPopWindow() {
        // Requests the pop-window data for location "1". A null, missing or empty list calls
        // showGuide instead of showPopWindow.
        mModel.requestPopWindow(AndroidUtil.getToken(fragment.getActivity()),"1",new EntityCallback(HomePopWindow.class) {
            @Override
            public void getData(BaseEntity result) {
                // The pop-window uses EntityCallback and BaseEntity rather than the
                // HttpResultHandler and BaseTestEntity pair the other home loads use.
                handleResult((HomePopWindow) result);
            }

            public void handleResult(HomePopWindow response) {
                if (response == null || response.getData() == null || response.getData().size()<=0) {
                    mView.showGuide();
                } else {
                    mView.showPopWindow(response);
                }
            }

            @Override
            public void netConnectError() {

            }

            // A server message also falls back to showGuide, while a network error calls nothing,
            // so the guide appears only when the server answers.
            @Override
            public void showExtraOp(String msg) {
                mView.showGuide();
            }
        }, fragment);
    }

    @Override
    public void loadCouponCount() {
        // Unlike the other calls, the fragment is passed first, not as the trailing tag.
        mModel.requestCoupon(fragment, AndroidUtil.getCustomerId(fragment.getActivity()), new HttpResultHandler(CouponCount.class) {
            @Override
            public void getData(BaseTestEntity result) {
                handleResult((CouponCount) result);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {

            }

            public void handleResult(CouponCount response) {
                // The coupon response reaches showCoupon with no null or data check, unlike the
                // other loads in this class.
                mView.showCoupon(response);
            }
        });
    }
    /**
     * Splits the screen width minus 45 dp among three items. On a 1080 px screen where 45 dp
     * converts to 135 px, the width is (1080 - 135) / 3 = 315 px, with integer division dropping
     * any remainder. The view's layout params must be LinearLayout.LayoutParams, or the cast
     * throws ClassCastException.
     */
    public void adjustItemWidth(LinearLayout view) {
        int screenWidth = AndroidUtil.getScreenWidth(fragment.getContext());
        int margin = AndroidUtil.dip2px(fragment.getContext(), 45);
        int itemWidth = screenWidth - margin;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = itemWidth / 3;
        view.setLayoutParams(params);
    }
    /**
     * POSTs json to url on the calling thread and, on HTTP 200, sends the whole body to handler as
     * message what 3, which handleMessage turns into showGoodsList. The return value is the empty
     * string on every path, so callers get the data only through the handler.
     */
    public String postHotList(String url, String json) {
        BufferedReader reader = null;
        String result = "";
        try {
            URL httpUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");

            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "application/json");

            // With null or empty json no body is written and no Content-Length header is set.
            if (json != null && !TextUtils.isEmpty(json)) {
                // Content-Length is the byte count of json.getBytes(), the same default-charset
                // encoding written just below, so the header matches the body.
                connection.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));
                OutputStream outwritestream = connection.getOutputStream();
                outwritestream.write(json.getBytes());
                outwritestream.flush();
                outwritestream.close();
            }
            // A status other than 200 only prints a line and sends no message, so the view is not
            // updated; exceptions from the URL or the connection are caught, printed and end the
            // same way.
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Reads in 1024-byte chunks until read returns -1, so the whole body is held in
                // memory before decoding.
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                baos.close();
                // Decoded with the platform default charset.
                result = new String(baos.toByteArray());
                System.out.println("***************" + "******************");
                Message message = new Message();
                message.what = 3;
                message.obj = result;
                handler.sendMessage(message);
            } else {
                System.out.println("------------------链接失败-----------------");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Same request and read steps as postHotList; only the message code differs: 4, which
     * handleMessage parses so that data itself is the list passed to showHotList.
     */
    public String postRecommendList(String url, String json) {
        BufferedReader reader = null;
        String result = "";
        try {
            URL httpUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");

            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "application/json");

            if (json != null && !TextUtils.isEmpty(json)) {
                connection.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));
                OutputStream outwritestream = connection.getOutputStream();
                outwritestream.write(json.getBytes());
                outwritestream.flush();
                outwritestream.close();
            }
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                baos.close();
                result = new String(baos.toByteArray());
                System.out.println("***************" + "******************");
                Message message = new Message();
                message.what = 4;
                message.obj = result;
                handler.sendMessage(message);
            } else {
                System.out.println("------------------链接失败-----------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Same steps again with message code 5, which handleMessage unwraps through data.list before
     * calling showNoticeList.
     */
    public String postNewsList(String url, String json) {
        BufferedReader reader = null;
        String result = "";
        try {
            URL httpUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");

            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "application/json");

            if (json != null && !TextUtils.isEmpty(json)) {
                connection.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));
                OutputStream outwritestream = connection.getOutputStream();
                outwritestream.write(json.getBytes());
                outwritestream.flush();
                outwritestream.close();
            }
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                baos.close();
                result = new String(baos.toByteArray());
                System.out.println("***************" + "******************");
                Message message = new Message();
                message.what = 5;
                message.obj = result;
                handler.sendMessage(message);

            } else {
                System.out.println("------------------链接失败-----------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the presenter; handleMessage and the show calls run there, not on the thread
     * running the post method.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Codes 3, 4 and 5 match postHotList, postRecommendList and postNewsList; any other
            // code falls through with no action.
            switch (message.what) {
                case 3:
                    // parseMap returns an empty map instead of null, so an unparsable body just
                    // finds no data key and nothing is shown.
                    Map<String, Object> hotmap = parseMap((String) message.obj);

                    Object hotobject = hotmap.get("data");
                    if (hotobject != null) {
                        // data is turned back into text with toString and parsed again; fastjson
                        // keeps nested objects as JSON objects whose toString yields JSON text.
                        Map<String, Object> datamapobj = parseMap(hotobject.toString());
                        // Expects data.list. If data has no "list" key, or its value is null,
                        // nothing is shown.
                        if (datamapobj.get("list") != null) {
                            List<Map<String, Object>> hotmapobj = parseList(datamapobj.get("list").toString());
                            mView.showGoodsList(hotmapobj);
                        }

                    }
                    break;
                case 4:
                    Map<String, Object> recommendmap = parseMap((String) message.obj);

                    Object dataobject = recommendmap.get("data");
                    if (dataobject != null) {
                        // If data cannot be parsed as an array of objects, parseList yields an
                        // empty list, which showHotList still receives.
                        List<Map<String, Object>> list1 = parseList(dataobject.toString());
                        mView.showHotList(list1);
                    }
                    break;
                case 5:
                    Map<String, Object> newsmap = parseMap((String) message.obj);

                    Object newsobject = newsmap.get("data");
                    if (newsobject != null) {
                        Map<String, Object> newsdatamapobj = parseMap(newsobject.toString());
                        if (newsdatamapobj.get("list") != null) {
                            List<Map<String, Object>> newsmapobj = parseList(newsdatamapobj.get("list").toString());
                            // As in case 3, the view is called only when both data and data.list
                            // are present.
                            mView.showNoticeList(newsmapobj);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Never returns null: a parse exception or a null parse result both give a new empty HashMap.
     */
    public Map<String, Object> parseMap(String result) {
        Map<String, Object> map = null;
        try {
            // 将json字符串转换成Map<String,Object>
            map = JSON.parseObject(result, new TypeReference<Map<String, Object>>() {
            });
        } catch (Exception e) {
            map = new HashMap<String, Object>();
        }
        if (map == null) {
            map = new HashMap<String, Object>();
        }
        return map;
    }

    /**
     * Unlike parseMap, a null parse result is returned as is; only an exception gives an empty
     * ArrayList, and handleMessage passes either straight to the view.
     */
    public List<Map<String, Object>> parseList(String result) {
        List<Map<String, Object>> list = null;
        try {
            // 将json字符串转换成List<Map<String,Object>>
            list = JSON.parseObject(result, new TypeReference<List<Map<String, Object>>>() {
            });
        } catch (Exception e) {
            list = new ArrayList<Map<String, Object>>();
        }
        return list;
    }
}
