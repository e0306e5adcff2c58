/*
 * Handles the first step of a withdrawal for a WithDrawNewStep1Fragment: binding a bank card after
 * local checks, looking up the bank from a typed card number, reading Hg bind info, sending an SMS
 * verify code and checking the allowance. All requests go through a WithdrawStep1Model with the
 * fragment as the final argument. The fragment's Context supplies the stored tokens, and cancel
 * uses the fragment as the OkHttp tag.
 */
package com.tellalor.app.ui.payment.impl;

import android.text.TextUtils;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankEntity;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.contract.WithdrawStep1Contract;
import com.tellalor.app.ui.payment.fragment.WithDrawNewStep1Fragment;
import com.tellalor.app.ui.payment.presenter.WithdrawStep1Model;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class WithdrawStep1Presenter extends WithdrawStep1Contract.Presenter {

    /**
     * A typed reference to the view, used to reach the fragment's Context for tokens and passed to
     * the model and to cancelTag.
     */
    private WithDrawNewStep1Fragment fragment;

    public WithdrawStep1Presenter(WithDrawNewStep1Fragment mView) {
        this.setVM(mView, new WithdrawStep1Model());
        this.fragment = mView;
    }

    @Override
    public void bindBankCard(String customerId, String bankCardNo, String bankName, String cardholder, String province, String city, String mobile, String verifyCode) {
        // Fields are checked in order and only the first empty one is reported; mobile and
        // verify code are not checked and may be empty.
        if (TextUtils.isEmpty(bankCardNo)) {
            mView.showToast("银行卡号不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            mView.showToast("所属银行不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardholder)) {
            mView.showToast("开户姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            mView.showToast("开户省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            mView.showToast("开户城市不能为空");
            return;
        }
        ((WithdrawStep1Contract.Model) mModel).bindBankCard(customerId, bankCardNo, bankName, cardholder, province, city
                , mobile, verifyCode, new EntityCallback<BaseEntity>(BaseEntity.class) {
                    @Override
                    public void getData(BaseEntity b) {
                        // The raw response entity goes to the view; no field of it is checked
                        // here.
                        mView.onBindSuccess(b);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        mView.showToast(msg);
                    }

                    @Override
                    public void netConnectError() {
                        // Network failures show a fixed bind-failure toast, while server-reported
                        // failures show the server's own message.
                        mView.showToast("绑定失败");
                    }
                }, fragment);
    }

    @Override
    public void onBankNumberChanged(String bankNumber, boolean readOnly) {
        // Look up the bank once the card number has more than 13 digits
        if (bankNumber.length() > 13) {
            // A number longer than 13 characters in read-only mode triggers neither a lookup nor
            // an error; for example, 14 characters with readOnly false sends a query, and with
            // readOnly true it does nothing.
            if (!readOnly) {
                // Each call that passes the length and read-only checks sends a new query; nothing
                // here debounces repeated calls.
                mModel.queryBankInfo(bankNumber, (ResponseCallback) new EntityCallback(BankEntity.class) {
                    @Override
                    public void getData(BaseEntity b) {
                        onBankInfo((BankEntity) b);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        // Both failure paths show the same fixed toast, and the server message is
                        // discarded.
                        mView.showToast("获取银行信息失败");
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("获取银行信息失败");
                    }

                    public void onBankInfo(BankEntity b) {
                        // The flag is always true on this path.
                        mView.onBankInfo(b, true);
                    }
                }, fragment);
            }
        } else {
            // Any length of 13 or fewer, including empty input, reports an error whatever readOnly
            // is.
            mView.showError();
        }
    }

    @Override
    public void queryBindInfo() {
        // Bind info is requested with the Hg token, while checkAllowance below uses the general
        // token from getToken.
        String token = AndroidUtil.getHgToken(fragment.getContext());
        ((WithdrawStep1Contract.Model) mModel).queryBindInfo(token, new EntityCallback(HgWithdrawBindInfo.class) {
            @Override
            public void getData(BaseEntity b) {
                handleBindInfo((HgWithdrawBindInfo) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {

            }

            public void handleBindInfo(HgWithdrawBindInfo result) {
                mView.showBindInfo(result);
            }
        }, fragment);
    }

    @Override
    public void sendVerifyCode(String mobile) {
        mModel.sendVerifyCode(mobile, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                mView.onVerifyCodeSent(b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void checkAllowance() {
        // The "1" argument is passed to the model unchanged, and the token comes from the
        // fragment's Context at call time.
        String token = AndroidUtil.getToken(fragment.getContext());
        ((WithdrawStep1Contract.Model) mModel).checkAllowance(token, "1", new EntityCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity b) {
                handleAllowance((AllowBean) b);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleAllowance(AllowBean result) {
                // A response without a data node is ignored, and both failure callbacks are empty
                // so nothing is shown to the user.
                if (result == null || result.getData() == null) {
                    return;
                }
                AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                mView.onAllowInfo(dataBean);
            }
        }, fragment);
    }

    @Override
    public void cancel() {
        // This cancels only requests tagged with this fragment instance.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }
}
