/*
 * Runs the launch screen. On creation it fires several background requests that cache server data
 * in SPUtil and KLineSPUtils preferences or in static fields on App. After a one-second timer it
 * opens MainActivity, or, when the stored "guide" flag is on, it asks the market audit endpoint
 * and opens MainActivity or GuideActivity from the reply. Each request goes through RequestSender
 * with a callback object: its getData receives the parsed entity, and showExtraOp and
 * netConnectError cover the other outcomes. The splash closes itself with a slide transition once
 * navigation starts, and the back key is swallowed while blockBackKey is set.
 */
package com.tellalor.app.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.activity.GuideActivity;
import com.tellalor.app.ui.home.bean.HardWare;
import com.tellalor.app.ui.home.bean.MarketAuditBean;
import com.tellalor.app.ui.home.bean.RemindBean;
import com.tellalor.app.ui.home.bean.StartInfoEntity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.bean.ChannelDownload;
import com.tellalor.app.ui.trade.bean.IsGuideBean;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.ui.trade.bean.ShowMarketBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.JniUtil;
import com.tellalor.app.utils.KLineSPUtils;
import com.tellalor.app.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：闪屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Read by onKeyDown; while it is true the back key is consumed, so the user cannot leave the
     * splash before it moves on by itself.
     */
    private boolean blockBackKey = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // 注册统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // All of these requests start together and are not awaited; navigation happens on the
        // timer in delayToNextPage (after the audit reply when the guide is on) regardless of
        // whether their responses have arrived.
        loadPriceList();
        delayToNextPage();
        reportDeviceInfo();
        JniUtil jniUtil = new JniUtil();
        jniUtil.getKey();
        loadStartInfo();
        // The reminder request sends the token as a parameter, so it is skipped when no token is
        // stored.
        if(!TextUtils.isEmpty(AndroidUtil.getToken(this))){
            loadRemind();
        }
    }

    /**
     * 设置设备信息
     */
    private void reportDeviceInfo() {
        // Activation is reported only while "firstAction" is true, and a missing key counts as
        // true. The flag is cleared only in getData, so a report that ends in showExtraOp or
        // netConnectError is sent again on the next launch.
        if (SPUtil.getActionBoolean(this,"firstAction", true)){
            Map<String, String> param = new HashMap<>();
            param.put("platform", "1");
            param.put("version", AppUtils.getVersionName());
            param.put("channel", AppUtils.getMarketId(mContext));
            param.put("deviceId", AndroidUtil.getUdid(mContext));
            param.put("model", AndroidUtil.getModel());
            param.put("platform", "1");
            new RequestSender(new EntityCallback<BaseEntity>(BaseEntity.class) {
                @Override
                public void getData(BaseEntity baseEntity) {
                    //数据获取成功
                    SPUtil.setActionBoolean(SplashActivity.this,"firstAction", false);
                }
                @Override
                public void showExtraOp(String msg) {}
                @Override
                public void netConnectError() {}
            },this).postWithToken(ApiUrls.TraderUrls.applicationActivation, param,false);
        }
    }

    /**
     * 获取启动页信息
     */
    private void loadStartInfo() {
        HashMap<String,String> params = new HashMap<>();
        // Unlike most requests here, this sender is built without the activity and posts through
        // postWithTokenEncrypted with an empty parameter map.
        new RequestSender(new EntityCallback(StartInfoEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                saveStartInfo((StartInfoEntity) baseEntity);
            }

            public void saveStartInfo(StartInfoEntity response) {
                // When data is null nothing is written, so tips saved by an earlier launch stay in
                // place; otherwise each of the five keys is overwritten with the value from the
                // reply.
                if (response.getData() != null){
                    StartInfoEntity.DataBean bean = response.getData();
                    SPUtil.setString(SplashActivity.this,"closeTips",bean.getCloseTips());
                    SPUtil.setString(SplashActivity.this,"rechargeTips",bean.getRechargeTips());
                    SPUtil.setString(SplashActivity.this,"orderTips",bean.getOrderTips());
                    SPUtil.setString(SplashActivity.this,"withdrawalsTips",bean.getWithdrawalsTips());
                    SPUtil.setString(SplashActivity.this,"weeklyRankingTips",bean.getWeeklyRankingTips());
                }
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }).postWithTokenEncrypted(ApiUrls.TraderUrls.applicationStart, params);
    }

    /**
     * 加载Show Market
     */
    private void loadShowMarket() {
        Map<String, String> param = new HashMap<>();
        // Sends the version name, market id and appType "0" to the audit endpoint, and stores the
        // reply's show-market flag in the static App.isCacheEnabled.
        param.put("versionNumber", AppUtils.getVersionName());
        param.put("marketCode", AppUtils.getMarketId(this));
        param.put("appType", "0");
        new RequestSender(new EntityCallback(ShowMarketBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                //数据获取成功
                handleShowMarket((ShowMarketBean) baseEntity);
            }

            public void handleShowMarket(ShowMarketBean response) {
                // A null response leaves App.isCacheEnabled unchanged, while showExtraOp and
                // netConnectError both force it to true.
                if (response != null) {
                    App.isCacheEnabled = response.isShowMarket();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                App.isCacheEnabled = true;
            }

            @Override
            public void netConnectError() {
                App.isCacheEnabled = true;
            }

        },this).postWithToken(ApiUrls.ActivityUrls.appAudited, param,false);
    }

    @Override
    protected void onSetStatusBar(boolean isTranslucency, int color) {
        // The translucency argument is ignored and false is passed to the base implementation,
        // while the caller's colour is kept.
        super.onSetStatusBar(false, color);
    }

    private void delayToNextPage() {
        // A missing "guide" key counts as true, so a first launch takes the audit path;
        // loadGuideStatus stores false when the server reports the guide as off.
        final boolean guideEnabled = SPUtil.getGuideBoolean(this,"guide", true);
        boolean guideChannel = SPUtil.getBoolean(this,"guideChannel", true);
        if(guideChannel){
        }
        // The Handler is bound to the main thread's looper, so the runnable runs on the UI thread
        // after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideEnabled) {
                        // The next screen is chosen when the audit reply arrives; this screen
                        // stays until then, as a reply to a destroyed activity is dropped.
                        checkMarketAudit(SplashActivity.this);
                        return;
                } else {
                    // With the guide off, the main screen opens without any server check.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // overridePendingTransition only takes effect when it is called right after
                // startActivity or finish, which is why it sits between them.
                playExitAnimation();
                finish();
            }
        }, 1000);
    }

    /**
     * 安卓审核
     * @param activity
     */
    public void checkMarketAudit(final Activity activity) {
        // Posts platform "1", the version name and the market id; the reply both records "audit"
        // in preferences and picks the next screen.
        Map<String, String> param = new HashMap<>();
        param.put("platform", "1");
        param.put("version", AppUtils.getVersionName());
        param.put("market", AppUtils.getMarketId(activity));
        new RequestSender(new HttpResultHandler(MarketAuditBean.class) {
            @Override
            public void onResponse(String response) {
                // The splash is finished only after super.onResponse has run, on the success path
                // and on the error path alike. The only call passes SplashActivity.this, so
                // activity and SplashActivity.this are the same object here.
                super.onResponse(response);
                playExitAnimation();
                activity.finish();
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                playExitAnimation();
                activity.finish();
            }

            @Override
            public void getData(BaseTestEntity baseTestEntity) {
                handleAudit((MarketAuditBean) baseTestEntity);
            }
            public void handleAudit(MarketAuditBean response) {
                if (response != null && response.getData() != null) {
                    MarketAuditBean.DataBean data = response.getData();
                    // The status is stored as text. For example, a status of 1 is stored as "1"
                    // and opens MainActivity, while 0 is stored as "0" and opens GuideActivity.
                    SPUtil.setString(activity,"audit",data.getStatus() + "");
                    if (TextUtils.equals("1",data.getStatus() + "")){
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }else{
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    }
                } else {
                    // A missing reply or missing data stores an empty "audit" value, the same as
                    // showExtraOp and netConnectError do, and falls back to GuideActivity.
                    SPUtil.setString(activity,"audit","");
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                }
            }

            @Override
            public void showExtraOp(String msg) {
                SPUtil.setString(activity,"audit","");
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            }

            @Override
            public void netConnectError() {
                SPUtil.setString(activity,"audit","");
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            }
        },activity).postPlainRequest(ApiUrls.AccountUrls.marketAudit, param);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so it is called again whenever the splash
        // comes back to the foreground.
        AndroidUtil.getAuditRequest(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is compared with KeyEvent.KEYCODE_BACK through the event instance; returning
        // true consumes the key, so the default back handling does not run.
        if (keyCode == event.KEYCODE_BACK) {
            if (blockBackKey) {
                return true;
            } else {
                // When back is not blocked, finish is called and the key still falls through to
                // super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //缓存各品种的最高、最低、开盘、收盘价
    private void loadPriceList() {
        HashMap<String, String> params = new HashMap<>();
        new RequestSender(new EntityCallback(JNNewPriceListBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                //数据获取成功
                savePriceList((JNNewPriceListBean) baseEntity);
            }

            public void savePriceList(JNNewPriceListBean response) {
                // Every level of the nested reply is null-checked; if any level is null, nothing
                // is written and previously cached prices remain.
                if(response != null && response.getData() != null && response.getData().getData() != null && response.getData().getData().getDataList() != null){
                    // Each item writes four keys built from its remark plus a suffix. For example,
                    // remark "X" gives "Xhigh", "Xlow", "Xopen" and "Xclose". A remark that
                    // repeats in the list ends with the prices of its last occurrence.
                    for (int i = 0; i <response.getData().getData().getDataList().size(); i++) {
                        KLineSPUtils.setString(SplashActivity.this,response.getData().getData().getDataList().get(i).getRemark() + "high",response.getData().getData().getDataList().get(i).getHighestPrice());
                        KLineSPUtils.setString(SplashActivity.this,response.getData().getData().getDataList().get(i).getRemark() + "low",response.getData().getData().getDataList().get(i).getFloorPrice());
                        KLineSPUtils.setString(SplashActivity.this,response.getData().getData().getDataList().get(i).getRemark() + "open",response.getData().getData().getDataList().get(i).getOpeningPrice());
                        KLineSPUtils.setString(SplashActivity.this,response.getData().getData().getDataList().get(i).getRemark() + "close",response.getData().getData().getDataList().get(i).getClosingPrice());
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {}

            @Override
            public void netConnectError() {}
        }, this).postWithToken(ApiUrls.TraderUrls.fxQuote, params,false);
    }

    private void loadGuideStatus() {
        HashMap<String, String> params = new HashMap<>();
        new RequestSender(new EntityCallback(IsGuideBean.class){
            @Override
            public void getData(BaseEntity baseEntity) {
                handleGuide((IsGuideBean) baseEntity);
            }

            public void handleGuide(IsGuideBean response) {
                if (response != null && response.getData() != null && response.getData().getData() != null){
                    // isOn starts at 1, so an exception while reading the value counts as guide on
                    // and leads to GuideActivity.
                    int isOn = 1;
                    try {
                        isOn = response.getData().getData().getIsOn();
                    } catch (Exception e) {}
                    if (isOn == 0){
                        // Storing false makes delayToNextPage skip the audit check on later
                        // launches and go straight to MainActivity.
                        SPUtil.setGuideBoolean(SplashActivity.this,"guide", false);
                        // Without a stored token, the user is sent to registration instead of the
                        // main screen.
                        if (TextUtils.isEmpty(AndroidUtil.getToken(SplashActivity.this))) {
                            UserBusUtil.goToRegisterActivity(SplashActivity.this);
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                    }else {
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    }
                }else {
                    // A reply without nested data, showExtraOp and netConnectError all open
                    // GuideActivity; no branch in this callback finishes the splash.
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                }
            }

            @Override
            public void showExtraOp(String msg) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            }

            @Override
            public void netConnectError() {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            }
        }, this).postWithTokenEncrypted(ApiUrls.TraderUrls.bootIsOn, params);
    }
    /**上报渠道下载量*/
    private void reportChannelDownload(){
        // The timestamp is formatted to the second in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        Map<String, String> params = new HashMap<>();
        params.put("channel", AndroidUtil.getChannel(this));
        params.put("downloadDate", date);
        params.put("deviceNumber", HardWare.getUdid(this));
        new RequestSender(new EntityCallback(ChannelDownload.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleDownload((ChannelDownload) baseEntity);
            }

            public void handleDownload(ChannelDownload response) {
                // "guideChannel" is cleared whenever getData runs, whatever the reply contains;
                // showExtraOp and netConnectError leave it at its previous value.
                SPUtil.setBoolean(SplashActivity.this,"guideChannel", false);
                if(response != null && response.getData() == null){

                }
            }

            @Override
            public void showExtraOp(String msg) {}
            @Override
            public void netConnectError() {}
        }, this).postWithToken(ApiUrls.AccountUrls.saveChannelDownload, params, false);
    }

    /**
     * 获取提醒
     */
    private void loadRemind() {
        Map<String, String> param = new HashMap<>();
        param.put("token", AndroidUtil.getToken(this));
        new RequestSender(new EntityCallback(RemindBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                //数据获取成功
                handleRemind((RemindBean) baseEntity);
            }

            public void handleRemind(RemindBean response) {
                // The shared App.commonParams is emptied before it is refilled, so codes missing
                // from the new reply lose their old value, and a null or data-less reply leaves it
                // empty.
                if (App.commonParams != null) {
                    App.commonParams.clear();
                }
                if (response != null && response.getData() != null){
                    for (int i = 0; i < response.getData().size(); i++) {
                        RemindBean.DataBean bean = (RemindBean.DataBean) response.getData().get(i);
                        // Each reminder entry is stored as its fxCode paired with its KPoint
                        // value.
                        App.commonParams.put(bean.getFxCode(),bean.getKPoint());
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        }).postWithTokenEncrypted(ApiUrls.TraderUrls.quoteReminderAll, param);
    }

    private void playExitAnimation() {
        // Slides the next screen in from the right while this one leaves to the left; it is called
        // right next to startActivity or finish so that the transition applies.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
