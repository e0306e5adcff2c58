/*
 * Serves the first withdrawal screen with three requests: a bank lookup by code, the user's
 * bound-card information, and an allowance check for a given type. Each method builds its own map
 * and sends it through a fresh RequestSender tied to that fragment. The bank lookup uses
 * postRequest with a plain ResponseCallback; the other two use postPlainEncryptedQuiet with typed
 * EntityCallbacks.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;
import com.tellalor.app.ui.payment.contract.WithdrawStep1Contract.WithdrawStep1Api;
import com.tellalor.app.ui.payment.fragment.HgWithDrawStep1Fragment;

import java.util.HashMap;
import java.util.Map;

public class WithdrawStep1ApiImpl implements WithdrawStep1Api {
    /**
     * Takes a ResponseCallback rather than an EntityCallback, so this signature does not bind the
     * reply to an entity type.
     */
    @Override
    public void fetchBankByCode(String bankCode, ResponseCallback callback, HgWithDrawStep1Fragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("bankCode", bankCode);
        RequestSender sender = new RequestSender(callback, fragment);
        // Uses the same endpoint as BankSmsApiImpl.fetchBankByCardNo.
        sender.postRequest(ApiUrls.TraderUrls.queryBankMsg, map);
    }

    @Override
    public void fetchWithdrawBindInfo(String token, EntityCallback<HgWithdrawBindInfo> callback, HgWithDrawStep1Fragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgAccountCardMsg, map);
    }

    @Override
    public void fetchAllowByType(String xnToken, String type, EntityCallback<AllowBean> callback, HgWithDrawStep1Fragment fragment) {
        // Same endpoint and keys as WithdrawStep2ApiImpl.fetchAllowByType, so both withdrawal
        // screens run the same check.
        Map<String, String> map = new HashMap<>();
        map.put("xnToken", xnToken);
        map.put("type", type);
        RequestSender sender = new RequestSender(callback, fragment);
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.hgWithdrawCheck, map);
    }
}
