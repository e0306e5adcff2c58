/*
 * Builds the parameters for two paged account-record queries. Each one is handed to a new
 * RequestSender bound to the calling fragment, which posts it with postEncryptedWithAid and
 * returns the parsed entity to the given callback. The two methods keep no fields and share no
 * state, so they can be called in any order or at the same time.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;
import com.tellalor.app.ui.payment.contract.AccountRecordMvp.AccountRecordContract;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Account flow queries for one fragment: the recharge history, and the LX flow records.
 */
public class AccountRecordModel implements AccountRecordContract {
    @Override
    public void queryAccountRecords(String xnToken, String type, int pageNo, String pageSize,
                                    String st, String et, EntityCallback<AccountRecordEntity> callback,
                                    BaseFragment fragment) {
        // The caller's xnToken is sent under the key "token". The "xnToken" key is filled
        // separately from AndroidUtil.getToken with the fragment's context, so the two values come
        // from different sources.
        Map<String, String> params = new HashMap<>();
        params.put("token", xnToken);
        params.put("type", type);
        // pageNo is turned into its decimal text, so page 2 goes out as "2". pageSize, st and et
        // are sent exactly as the caller passed them.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", pageSize);
        params.put("st", st);
        params.put("et", et);
        params.put("xnToken", AndroidUtil.getToken(fragment.getContext()));
        new RequestSender(callback, fragment).postEncryptedWithAid(ApiUrls.PayUrls.rechargeHistoryList, params);
    }

    @Override
    public void queryJnAccountRecords(String loginId, String sessionId, int skip, String pagesize,
                                      EntityCallback<JnAccountRecordEntity> callback, BaseFragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        // This query pages by an offset, skip, rather than a page number. For example, skip 20 is
        // sent as "20" together with the caller's pagesize string.
        params.put("skip", String.valueOf(skip));
        params.put("pagesize", pagesize);
        params.put("xnToken", AndroidUtil.getToken(fragment.getContext()));
        new RequestSender(callback, fragment).postEncryptedWithAid(ApiUrls.PayUrls.lxUserFlowMsg, params);
    }

}
