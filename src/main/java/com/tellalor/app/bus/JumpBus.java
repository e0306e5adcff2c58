package com.tellalor.app.bus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tellalor.app.app.App;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnLoginErrorListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.order.TradeOrderActivity;
import com.tellalor.app.ui.trade.quotation.KLineMarketActivity;
import com.tellalor.app.ui.user.coupon.LxCouponActivity;
import com.tellalor.app.ui.user.coupon.ZjCouponActivity;
import com.tellalor.app.ui.user.register.RegisterActivity;
import com.tellalor.app.ui.user.user.MessageListActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ForwardUtils;
import com.tellalor.app.utils.LoginLxCheck;
import com.tellalor.app.utils.LoginZjCheck;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;
import com.tellalor.app.widget.dialog.ZjLoginDialog;

import java.util.Map;

public class JumpBus extends BusObject {

    /**
     * Host name that this class's bus paths begin with, as in the "jump/openWeb" strings that
     * JumpUtil sends.
     */
    public final static String HOST = "jump";
    private final static String TAG = "JumpBus";
    /**
     * Overwritten on each doDataJob call and read by every helper. Login-dialog callbacks that run
     * later use whatever context the most recent call stored, and startActivity depends on
     * doDataJob having set it first.
     */
    private Context context;

    public JumpBus(String path) {
        super(path);
    }

    @Override
    public boolean isCanCallForOther() {
        return false;
    }

    /**
     * Asynchronous requests are accepted but ignored, and the listener is never called.
     */
    @Override
    public void doAsyncDataJob(Context context, String path, AsyncCallResultListener listener, Map param) {

    }

    /**
     * Returns true for branches that launch or hand off navigation. Returns false when openWeb
     * lacks a title or URL. Returns null for order, history, message, login, and openWeb with a
     * null map. Map values are cast to String, so callers must put String values in.
     */
    @Override
    public Object doDataJob(Context context, String path, Map param) {
        // Stored before any branch runs, because each helper reads this field instead of taking
        // the context as a parameter.
        this.context = context;
        Log.d(TAG, "doDataJob: path-->" + path + "param-->" + param);
        if ("openWeb".equals(path)) {
            if (param != null) {
                Bundle bundle = new Bundle();
                // A title is required: without "webTitle" nothing opens and false is returned,
                // even if "webUrl" is present.
                if (param.containsKey("webTitle")) {
                    String title = (String) param.get("webTitle");
                    bundle.putString("activity_title", title);
                    Log.d(TAG, "doDataJob: title-->" + title);
                    if (param.containsKey("webUrl")) {
                        String webUrl = (String) param.get("webUrl");
                        // Only a value that NumberUtils.getInteger reads as 1 turns this on. For
                        // example, webUrl " page " becomes "page?mobile=<phone>&customerId=<id>",
                        // with both values read through AndroidUtil.
                        if (param.containsKey("isNeedPhoneAndUserId")
                                && NumberUtils.getInteger((String) param.get("isNeedPhoneAndUserId")) == 1) {
                            webUrl = webUrl.trim() + "?mobile=" + AndroidUtil.getPhone(context) + "&customerId=" + AndroidUtil.getCustomerId(context);
                        }
                        bundle.putString("webview_url", webUrl);
                        Log.d(TAG, "doDataJob: url-->" + webUrl);
                        if (param.containsKey("content")) {
                            bundle.putString("CONTENT", (String) param.get("content"));
                            Log.d(TAG, "doDataJob: share-->2131296518");
                        }
                        // IS_SHARE is true only when the value parses to 1; when the key is
                        // absent, no IS_SHARE extra is added at all.
                        if (param.containsKey("isShare")) {
                            String isShare = (String) param.get("isShare");
                            bundle.putBoolean("IS_SHARE", NumberUtils.getInteger(isShare) == 1);
                            Log.d(TAG, "doDataJob: share-->" + isShare);
                        }
                        startActivity(UserLoadH5Activity.class, bundle);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        } else if ("personDetails".equals(path)) {
            // The branch returns true even when the map or "customerId" is missing, and in that
            // case no screen opens.
            if (param != null) {
                if (param.containsKey("customerId")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", (String) param.get("customerId"));
                    startActivity(BBSMineActivity.class, bundle);
                }
            }
            return true;
        } else if ("newTeaching".equals(path)) {
            startActivity(TeachingActivity.class, null);
            return true;
        } else if (BusConstant.PATH_OPEN_CIRCLE.equals(path)) {
            startActivity(CircleActivity.class, null);
            return true;
        } else if ("postDetail".equals(path)) {
            if (param != null) {
                if (param.containsKey("circleId")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", (String) param.get("circleId"));
                    // The detail screen always receives tags "0"; callers cannot set tags through
                    // this path.
                    bundle.putString("tags", "0");
                    startActivity(BBSDetailActivity.class, bundle);
                }
            }
            return true;
        } else if ("tradePage".equals(path)) {
            if (param != null) {
                // This is a substring match, so a goodsType such as "XZJWL1" also goes to
                // goToZJWLTrade. A map without "goodsType" goes to goToTrade.
                if (param.containsKey("goodsType") && ((String) param.get("goodsType")).contains("ZJWL")) {
                    goToZJWLTrade(param);
                }else {
                    goToTrade(param);
                }
            }
            return true;
        } else if ("coupon".equals(path)) {
            // Calls the no-argument goToCoupon, which opens MyVoucherActivity and not the
            // market-specific coupon screens.
            goToCoupon();
            return true;
        } else if ("quote".equals(path)) {
            if (param != null) {
                if (param.containsKey("fxCode") && param.containsKey("fxName")) {
                    goToKline((String) param.get("fxCode"), (String) param.get("fxName"));
                }
            }
            return true;
        }else if("order".equals(path)){
            if (param!=null){
                if (param.containsKey("fxCode")){
                    goToOrder((String)param.get("fxCode"));
                }
            }
        }else if ("history".equals(path)){
            goToHistory();
        }else if ("message".equals(path)){
            goToMessage();
        }else if("login".equals(path)){
            goToLogin();
        }else {
            // Any unrecognised path, including a null one, ends here and returns true. With
            // isJumpMain set, the class argument is ignored, and MainActivity opens only when
            // logging is disabled or the app is in the background.
            startActivity(MainActivity.class, null, true);
            return true;
        }
        return null;
    }

    /**
     * Opens RegisterActivity only when no token is stored; with a token, the call does nothing.
     */
    private void goToLogin(){
        if (TextUtils.isEmpty(AndroidUtil.getToken(context))){
            startActivity(RegisterActivity.class,new Bundle());
        }
    }


    /**
     * Without a token, the user is sent to registration with the message URI as redirect. With a
     * token, the list opens directly in the foreground case; otherwise MainActivity receives the
     * URI.
     */
    private void goToMessage(){
        if (!TextUtils.isEmpty(AndroidUtil.getToken(context))){
            if (App.isLoggingEnabled && !App.isInBackground){
                try {
                    startActivity(MessageListActivity.class,new Bundle());
                } catch (Exception e) {

                }
            }else {
                Intent intent = new Intent(context,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("tellalor://jump/message"));
                context.startActivity(intent);
            }
        }else {
            UserBusUtil.goToRegisterActivity(context,"tellalor://jump/message");
        }
    }

    /**
     * Same token and foreground checks as goToMessage, using the history URI. The foreground
     * branch goes through ForwardUtils instead of startActivity.
     */
    private void goToHistory(){
        if (!TextUtils.isEmpty(AndroidUtil.getToken(context))){
            if (App.isLoggingEnabled && !App.isInBackground){
                try {
                    ForwardUtils.forwardOrderHistory(context);
                } catch (Exception e) {

                }
            }else {
                Intent intent = new Intent(context,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("tellalor://jump/history"));
                context.startActivity(intent);
            }
        }else {
            UserBusUtil.goToRegisterActivity(context,"tellalor://jump/history");
        }
    }

    private void goToOrder(String fxCode){
        if (App.isLoggingEnabled && !App.isInBackground){
            try{
                Intent intent = new Intent(context,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("jump_trade",true);
                intent.putExtra("goodsType",fxCode);
                context.startActivity(intent);
            }catch (Exception e){

            }

        }else {
            Intent intent = new Intent(context,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(Uri.parse("tellalor://jump/order?fxCode="+fxCode));
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as goToMessage, ending in MyVoucherActivity or the coupon URI.
     */
    private void goToCoupon(){
        if (!TextUtils.isEmpty(AndroidUtil.getToken (context))){
            if (App.isLoggingEnabled && !App.isInBackground) {
                try {
                    startActivity(MyVoucherActivity.class,new Bundle());
                } catch (Exception e) {
                }
            }else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("tellalor://jump/coupon"));
                context.startActivity(intent);
            }
        }else {
            UserBusUtil.goToRegisterActivity(context,"tellalor://jump/coupon");
        }
    }

    private void goToKline(String goods, String goodsName) {
        App application = (App) context.getApplicationContext();
        if (App.isLoggingEnabled && !App.isInBackground) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("goodsName",goodsName);
                bundle.putString("goodsType", goods);
                startActivity(KLineMarketActivity.class, bundle);
            } catch (Exception e) {
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(Uri.parse("tellalor://jump/quote?fxName=" + goodsName + "&fxCode=" + goods));
            context.startActivity(intent);
        }
    }

    /**
     * Only "ZJWL" and "LX" are handled; any other market type, or an empty argument, returns
     * without action. A stored session id for the market opens its coupon screen at once. Without
     * one, a token is required, and with no token nothing happens.
     */
    private void goToCoupon(String marketType, final String productType) {
        if (TextUtils.isEmpty(marketType) || TextUtils.isEmpty(productType)) {
            return;
        }
        if ("ZJWL".equals(marketType)) {
            if (TextUtils.isEmpty(AndroidUtil.getZjSessionId(context))) {
                if (!TextUtils.isEmpty(AndroidUtil.getToken(context))) {
                    App application = (App) context.getApplicationContext();

                    // The login check runs on application.currentActivity with code "EC03", and
                    // the coupon screen opens from its success callback. A login error does
                    // nothing.
                    if (App.isLoggingEnabled && !App.isInBackground) {
                        try {
                            LoginZjCheck.isLogin(application.currentActivity, "EC03", new OnZjLoginListener() {
                                @Override
                                public void loginSuccess(String result) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("zj_voucher", productType);
                                    startActivity(ZjCouponActivity.class, bundle);
                                }
                            }, new OnLoginErrorListener() {
                                @Override
                                public void loginError() {

                                }
                            });
                        } catch (Exception e) {
                        }
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.parse("tellalor://jump/coupon?marketType=" + marketType + "&productType=" + productType));
                        context.startActivity(intent);
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("zj_voucher", productType);
                startActivity(ZjCouponActivity.class, bundle);
            }
        } else if ("LX".equals(marketType)) {
            if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(context))) {
                if (!TextUtils.isEmpty(AndroidUtil.getToken(context))) {
                    App application = (App) context.getApplicationContext();

                    // Unlike the ZJWL branch, this test ignores App.isInBackground, so with
                    // logging enabled the login check runs even while the app is in the
                    // background.
                    if (!App.isLoggingEnabled) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.parse("tellalor://jump/coupon?marketType=" + marketType + "&productType=" + productType));
                        context.startActivity(intent);
                    } else {
                        try {
                            LoginLxCheck.isLogin(application.currentActivity, "EC03", new OnJnLoginListener() {
                                @Override
                                public void loginSuccess(String result) {
                                    Bundle bundle = new Bundle();
                                    // LX coupons use the "hn_voucher" key, where ZJWL uses
                                    // "zj_voucher".
                                    bundle.putString("hn_voucher", productType);
                                    startActivity(LxCouponActivity.class, bundle);
                                }
                            }, new OnLoginErrorListener() {
                                @Override
                                public void loginError() {

                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("hn_voucher", productType);
                startActivity(LxCouponActivity.class, bundle);
            }
        }
    }

    /**
     * With a stored ZJWL session id, TradeOrderActivity opens at once. Without one, a new
     * ZjLoginDialog is shown, and the trade screen opens from its success callback. The dialog is
     * type 1 if AndroidUtil reports the user registered, type 2 otherwise. A null map does
     * nothing.
     */
    private void goToZJWLTrade(final Map params) {
        if (params != null) {
            ZjLoginDialog zjLoginDialog = new ZjLoginDialog(context);
            final boolean isRegister = AndroidUtil.isZjRegister(context);
            zjLoginDialog.setOnZjLoginListener(new OnZjLoginListener() {
                @Override
                public void loginSuccess(String result) {
                    // Only one of goodsType and buy_direction is forwarded, and goodsType wins.
                    // For maps from JumpUtil.goToTrade, which hold both, only goodsType is passed
                    // on.
                    Bundle bundle= new Bundle();
                    if (params.containsKey("goodsType")) {
                        bundle.putString("goodsType", (String) params.get("goodsType"));
                    } else if (params.containsKey("buy_direction")) {
                        bundle.putString("buy_direction", (String) params.get("buy_direction"));
                    }
                    startActivity(TradeOrderActivity.class, bundle);
                }
            });
            if (TextUtils.isEmpty(AndroidUtil.getZjSessionId(context))) {
                if (isRegister) {
                    if (!zjLoginDialog.isShowing()) {
                        zjLoginDialog.showType(1);
                    }
                } else {
                    if (!zjLoginDialog.isShowing()) {
                        zjLoginDialog.showType(2);
                    }
                }
            } else {
                Bundle bundles = new Bundle();
                if(params.containsKey("goodsType")){
                    bundles.putString("goodsType",(String)params.get("goodsType"));
                }else if(params.containsKey("buy_direction")){
                    bundles.putString("buy_direction",(String)params.get("buy_direction"));

                }
                startActivity(TradeOrderActivity.class, bundles);
            }
        }
    }

    /**
     * Mirrors goToZJWLTrade for every other goods type, using the LX session id, LxLoginDialog and
     * isLxRegister.
     */
    private void goToTrade(final Map params) {
        if (params != null) {
            LxLoginDialog lxLoginDialog = new LxLoginDialog(context);
            final boolean isRegister = AndroidUtil.isLxRegister(context);
            lxLoginDialog.setOnJnLoginListener(new OnJnLoginListener() {
                @Override
                public void loginSuccess(String result) {
                    Bundle bundle= new Bundle();
                    if (params.containsKey("goodsType")) {
                        bundle.putString("goodsType", (String) params.get("goodsType"));
                    } else if (params.containsKey("buy_direction")) {
                        bundle.putString("buy_direction", (String) params.get("buy_direction"));
                    }
                    startActivity(TradeOrderActivity.class, bundle);
                }
            });
            if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(context))) {
                if (isRegister) {
                    if (!lxLoginDialog.isShowing()) {
                        lxLoginDialog.showType(1);
                    }
                } else {
                    if (!lxLoginDialog.isShowing()) {
                        lxLoginDialog.showType(2);
                    }
                }
            } else {
                Bundle bundles = new Bundle();
                if(params.containsKey("goodsType")){
                    bundles.putString("goodsType",(String)params.get("goodsType"));
                }else if(params.containsKey("buy_direction")){
                    bundles.putString("buy_direction",(String)params.get("buy_direction"));

                }
                startActivity(TradeOrderActivity.class, bundles);
            }
        }
    }

    /**
     * With isJumpMain false, the target intent carries the bundle extras. When logging is enabled,
     * it is started from application.currentActivity; App.isInBackground is not checked on this
     * branch.
     */
    public void startActivity(Class<?> clazz, Bundle bundle,boolean isJumpMain) {
        App application = (App) context.getApplicationContext();

        if (isJumpMain) {
            if (!App.isLoggingEnabled || App.isInBackground) {
                Intent intentMain = new Intent(context, MainActivity.class);
                //清空之前的Activity，以后重新打开后都会从首页开始访问，否则上次的路径start记录会保存
                intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentMain);
            }
        } else {
            final Intent intent = new Intent();
            intent.setClass(context, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (App.isLoggingEnabled) {
                application.currentActivity.startActivity(intent);
            } else {
                Log.d(TAG, "startActivity: appliction");
                Bundle bundleIf = new Bundle();
                // The target intent travels as a Parcelable extra under "KEY_NEXT_INTENT" inside
                // the MainActivity intent, instead of being started here.
                bundleIf.putParcelable("KEY_NEXT_INTENT", intent);
                Intent intentMain = new Intent(context, MainActivity.class);
                //清空之前的Activity，以后重新打开后都会从首页开始访问，否则上次的路径start记录会保存
                intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMain.putExtras(bundleIf);
                context.startActivity(intentMain);
            }
        }
    }

    /**
     * Shorthand used by every branch except the fallback, so the given class is always launched or
     * wrapped rather than ignored.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle, false);
    }

}
