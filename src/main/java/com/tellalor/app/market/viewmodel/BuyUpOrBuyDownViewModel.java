/*
 * Drives two buttons that start a buy-up or buy-down order for the product named in the provider's
 * input. Each tap first passes a double-click guard. It then goes through goToNextByUserType,
 * which uses layoutResId to pick one of three login checks. Only when that check returns false
 * does buyOrder open TradeOrderActivity with the direction and goodsType. When no session is
 * stored, the check starts a login flow and places no order for that tap; the flow's outcome goes
 * to the observer as LOGIN_SUCCESS_EVENT or LOGIN_ERROR_EVENT. The model has no request of its own
 * and binds no fetched data.
 */
package com.tellalor.app.market.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnHgLoginListener;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnLoginErrorListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.base2.DataProvider;
import com.tellalor.app.ui.trade.order.TradeOrderActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.LoginHgCheck;
import com.tellalor.app.utils.LoginLxCheck;
import com.tellalor.app.utils.LoginZjCheck;
import com.tellalor.app.utils.ToastUtils;

public class BuyUpOrBuyDownViewModel extends BaseViewModel<BaseRequest, Object, BuyUpOrBuyDownViewModel.BuyUpOrBuyDownInputData, Object, Object> implements View.OnClickListener {
    /**
     * Key passed to observer.onStatusChanged when a login flow succeeds; the extra is the input's
     * isTokenLose.
     */
    public static final String LOGIN_SUCCESS_EVENT = "EVENT_LOGIN_SUCCESS";
    /**
     * Key for a failed login flow, carrying the same isTokenLose extra.
     */
    public static final String LOGIN_ERROR_EVENT = "EVENT_LOGIN_SUCCESS_ERR";
    private TextView buyUpText;
    private TextView buyDownText;
    private static final String TAG2 = "BuyUpOrBuyDownViewModel";


    public BuyUpOrBuyDownViewModel(Context context, DataProvider<BuyUpOrBuyDownInputData> dataProvider, int layoutResId) {
        super(context, dataProvider, null, layoutResId, null);
    }

    @Override
    public BaseRequest obtainRequest(Context context, int layoutResId, Object data) {
        // No request is made, because the buttons act only on the provider's input.
        return null;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_buy_up_down;
    }

    @Override
    public String getKey() {
        return TAG2;
    }

    @Override
    public void bindData(Object data, BuyUpOrBuyDownInputData params) {

    }

    @Override
    public void bindView(View view) {
        buyUpText = view.findViewById(R.id.buy_up_lx);
        buyUpText.setOnClickListener(this);
        buyDownText = view.findViewById(R.id.buy_down_lx);
        buyDownText.setOnClickListener(this);
    }

    /**
     * Works only after bindView has found the button.
     */
    public void setBuyUpText(String buyUpText) {
        this.buyUpText.setText(buyUpText);
    }

    public void setBuyDownText(String buyDownText) {
        this.buyDownText.setText(buyDownText);
    }

    @Override
    public void onClick(View v) {
        // Both buttons run the same steps and differ only in the direction string handed to
        // buyOrder.
        switch (v.getId()) {
            case R.id.buy_up_lx:
                if (!DeviceUtils.isFastDoubleClick()) {
                    // A true result means a login flow was started or the user was turned away, so
                    // this tap places no order.
                    if (!goToNextByUserType()) {
                        buyOrder("up");
                    }
                }
                break;
            case R.id.buy_down_lx:
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (!goToNextByUserType()) {
                        buyOrder("down");
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean goToNextByUserType() {
        Log.d(TAG2, "goToNextByUserType: ->mUserType+" + layoutResId + "isTokenLose--->" + (providerInput != null ? String.valueOf(providerInput.isTokenLose) : "null"));
        boolean isLogin = false;
        // Here layoutResId selects a login check, not a layout: 1002, 1003 and 1004 each map to
        // one check. Any other value returns false, so the order goes ahead with no login check.
        if (layoutResId == 1002) {
            isLogin = checkLxLogin();
        } else if (layoutResId == 1003) {
            isLogin = checkHgLogin();
        } else if (layoutResId == 1004) {
            isLogin = checkZjLogin();
        }
        return isLogin;
    }

    /**
     * A stored session returns false, so the order goes ahead. With no session, a login flow
     * starts and true is returned; the outcome reaches the observer later as a success or error
     * event carrying isTokenLose. A null providerInput also returns true, but starts no flow.
     */
    private boolean checkZjLogin() {
        boolean isLogin = true;
        if (providerInput != null) {
            String zjSid = AndroidUtil.getZjSessionId(context);
            if (!TextUtils.isEmpty(zjSid)) {
                isLogin = false;
            } else {
                // The listeners read providerInput when they fire, so they report the isTokenLose
                // value current at that moment, not the value at tap time.
                LoginZjCheck.isLogin(context, "EC03", new OnZjLoginListener() {
                    @Override
                    public void loginSuccess(String clientSession) {
                        // Without an observer, the login outcome is dropped.
                        if (observer != null) {
                            observer.onStatusChanged(BuyUpOrBuyDownViewModel.this, LOGIN_SUCCESS_EVENT, providerInput.isTokenLose);
                        }
                    }
                }, new OnLoginErrorListener() {
                    @Override
                    public void loginError() {
                        if (observer != null) {
                            observer.onStatusChanged(BuyUpOrBuyDownViewModel.this, LOGIN_ERROR_EVENT, providerInput.isTokenLose);
                        }
                    }
                });
            }
        }
        return isLogin;
    }

    public void refreshState() {
        refreshView(false);
    }

    /**
     * Same flow as checkZjLogin but with the Lx session id and LoginLxCheck. A stored session
     * returns false and lets the order go ahead; otherwise a login flow starts and true blocks
     * this tap.
     */
    private boolean checkLxLogin() {
        boolean isLogin = true;
        if (providerInput != null) {
            String jnSid = AndroidUtil.getLxSessionId(context);
            Log.d(TAG2, "verifyLxLogin: ->" + providerInput.isTokenLose);
            if (!TextUtils.isEmpty(jnSid)) {
                isLogin = false;
            } else {
                LoginLxCheck.isLogin(context, "EC03", new OnJnLoginListener() {
                            @Override
                            public void loginSuccess(String clientSession) {
                                if (observer != null) {
                                    observer.onStatusChanged(BuyUpOrBuyDownViewModel.this, LOGIN_SUCCESS_EVENT, providerInput.isTokenLose);
                                }
                            }
                        },
                        new OnLoginErrorListener() {
                            @Override
                            public void loginError() {
                                if (observer != null) {
                                    observer.onStatusChanged(BuyUpOrBuyDownViewModel.this, LOGIN_ERROR_EVENT, providerInput.isTokenLose);
                                }
                            }
                        });
            }
        }
        return isLogin;
    }

    /**
     * Adds a registration gate before the token check. An unregistered user gets a toast and true,
     * so neither an order nor a login flow starts. A registered user with a token gets false; a
     * registered user without one starts LoginHgCheck, and its outcome goes to the observer.
     */
    private boolean checkHgLogin() {
        boolean isLogin = true;
        if (providerInput != null) {
            if (!AndroidUtil.isHgRegist(context)) {
                ToastUtils.showShort(context.getString(R.string.hg_can_not_register));
            } else {
                String hgToken = AndroidUtil.getHgToken(context);
                if (!TextUtils.isEmpty(hgToken)) {
                    isLogin = false;
                } else {
                    LoginHgCheck.isLogin(context, "-99", new OnHgLoginListener() {
                                @Override
                                public void hgLoginSuccess(String sessionId) {
                                    //登录成功的数据处理
                                    if (observer != null) {
                                        observer.onStatusChanged(BuyUpOrBuyDownViewModel.this, LOGIN_SUCCESS_EVENT, providerInput.isTokenLose);
                                    }
                                }
                            },
                            new OnLoginErrorListener() {
                                @Override
                                public void loginError() {
                                    if (observer != null) {
                                        observer.onStatusChanged(BuyUpOrBuyDownViewModel.this, LOGIN_ERROR_EVENT, providerInput.isTokenLose);
                                    }
                                }
                            });
                }
            }
        }
        return isLogin;
    }

    /**
     * Needs a non-empty direction and a non-empty goodsType in the provider's input; otherwise the
     * tap does nothing.
     */
    private void buyOrder(String whichBuy) {
        if (!TextUtils.isEmpty(whichBuy) && getProviderInput() != null && !TextUtils.isEmpty(getProviderInput().goodsType)) {
            Log.d(TAG2, "buyOrder: buyUpOrBuyDownInputData---->" + getProviderInput());
            Bundle bundle = new Bundle();
            // The direction is "up" or "down", as chosen in onClick.
            bundle.putString("buy_direction", whichBuy);
            bundle.putString("goodsType", getProviderInput().goodsType);
            startActivityWithBundle(TradeOrderActivity.class, bundle);
        }
    }

    /**
     * Input read from the data provider: goodsType names the product to order, and isTokenLose is
     * echoed back as the extra of login events.
     */
    public static class BuyUpOrBuyDownInputData {
        public String goodsType;
        public PositionRatioViewModel.PositionRatio positionRatio;
        /**
         * Stays true until the provider sets it.
         */
        public boolean isTokenLose = true;

        @Override
        public String toString() {
            return "BuyUpOrBuyDownInputData{" +
                    "goodsType='" + goodsType + '\'' +
                    ", mPositionRation=" + positionRatio +
                    ", isTokenLose=" + isTokenLose +
                    '}';
        }
    }


}
