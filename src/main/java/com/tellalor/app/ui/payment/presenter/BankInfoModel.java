/*
 * Fragment-side requests for a withdrawal screen: a bank lookup by code, an allowance check, the
 * LX bank card list and the LX user money figure. Each method fills a new map and creates its own
 * RequestSender around the callback and fragment, so the calls are independent of each other.
 * fetchBankInfo alone goes through postRequest with an untyped ResponseCallback. The other three
 * use postEncryptedWithAid with typed EntityCallback results.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.jn.JnMoney;
import com.tellalor.app.ui.payment.contract.BankInfoMvp.BankInfoContract;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class BankInfoModel implements BankInfoContract {

    @Override
    public void fetchBankInfo(String bankCode, ResponseCallback callback, BaseFragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", bankCode);
        new RequestSender(callback, fragment).postRequest(ApiUrls.TraderUrls.queryBankMsg, params);
    }

    @Override
    public void checkAllowance(String xnToken, String type, EntityCallback<AllowBean> callback,
                               BaseFragment fragment) {
        Map<String, String> params = new HashMap<>();
        // Unlike loadBankList and loadJnMoney, the xnToken sent here is the caller's argument
        // rather than a value read through AndroidUtil.getToken.
        params.put("xnToken", xnToken);
        params.put("type", type);
        new RequestSender(callback, fragment).postEncryptedWithAid(ApiUrls.PayUrls.lxWithdrawCheck, params);
    }

    @Override
    public void loadBankList(String sessionId, String loginId,
                             EntityCallback<BankListEntity> callback,
                             BaseFragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        // The token is read through AndroidUtil.getToken with the fragment's context each time the
        // request is built, not cached in this model.
        params.put("xnToken", AndroidUtil.getToken(fragment.getContext()));
        new RequestSender(callback, fragment).postEncryptedWithAid(
                ApiUrls.PayUrls.lxBankCardList, params);
    }

    @Override
    public void loadJnMoney(String loginId, String sessionId, EntityCallback<JnMoney> callback, BaseFragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("xnToken", AndroidUtil.getToken(fragment.getContext()));
        new RequestSender(callback, fragment).postEncryptedWithAid(
                ApiUrls.PayUrls.lxUserMsg, params);
    }

}
