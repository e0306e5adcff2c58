/*
 * Sends the user's two stored tokens to the account mapping upload. When the response code is
 * "200", it passes the parsed RechargeH5 to the recharge type screen; any other code or a failed
 * request shows a toast instead. cancel drops the requests tagged with the view.
 */
package com.tellalor.app.ui.home.presenter;

import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.api.AccountRepository;
import com.tellalor.app.ui.home.bean.RechargeH5;
import com.tellalor.app.ui.payment.activity.HgRechargeTypeActivity;
import com.tellalor.app.ui.payment.contract.RechargeTypeContract;
import com.tellalor.app.utils.AndroidUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

public class RechargeTypePresenter extends RechargeTypeContract.RechargeTypePresenterBase {
    public RechargeTypePresenter(HgRechargeTypeActivity activity) {
        setVM(activity, new AccountRepository());
    }


    /**
     * Shows progress before the account mapping upload; each callback path below dismisses it, so
     * a new path must dismiss it too or the spinner stays up.
     */
    @Override
    public void loadRecharge() {
        mView.showProgress();
        mModel.uploadAccountMapping(mView, AndroidUtil.getToken(mView), AndroidUtil.getHgToken(mView), new ResponseCallback() {
            @Override
            public void onResponse(String content) {
                mView.dismissProgress();
                Gson gson = new Gson();
                try {
                    // Malformed JSON is caught and ignored, so the progress is dismissed and
                    // nothing else is shown.
                    RechargeH5 response = gson.fromJson(content, RechargeH5.class);
                    // The code is compared as the string "200", not as a number.
                    if (response.getCode().equals("200")) {
                        mView.showRechargeH5(response);
                    } else {
                        mView.dismissProgress();
                        mView.showToast("暂无数据");
                    }
                } catch (JsonSyntaxException e) {
                }

            }

            @Override
            public void onErrorResponse() {
                mView.dismissProgress();
                mView.showToast("暂无数据");
                // A failed request shows the toast and also reports netError to the screen.
                mView.netError();

            }
        });
    }


    @Override
    public void cancel() {
        // Cancels the requests tagged with mView, the same object passed first to
        // uploadAccountMapping.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
