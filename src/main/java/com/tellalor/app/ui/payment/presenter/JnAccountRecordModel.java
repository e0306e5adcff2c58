/*
 * Activity-side account record queries: the recharge history, and two flow-record endpoints that
 * take the same offset-paged keys. Each call builds its own parameter map and its own
 * RequestSender bound to the activity, so nothing is shared between calls. The recharge history
 * goes through postPlainEncryptedQuiet. Both flow queries use postEncryptedWithAid and add an
 * xnToken taken from AndroidUtil.getToken.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;
import com.tellalor.app.ui.payment.contract.TransferRecordContract;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class JnAccountRecordModel implements TransferRecordContract.JnAccountRecordContract {
    @Override
    public void queryAccountRecords(String xnToken, String type, int pageNo, String pageSize,
                                    String st, String et, EntityCallback<AccountRecordEntity> callback,
                                    BaseActivity activity) {
        // Unlike the fragment version, no "xnToken" key is added here. Only the caller's token
        // travels, under "token", and the request is sent through postPlainEncryptedQuiet rather
        // than postEncryptedWithAid.
        Map<String, String> params = new HashMap<>();
        params.put("token", xnToken);
        params.put("type", type);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", pageSize);
        params.put("st", st);
        params.put("et", et);
        new RequestSender(callback, activity).postPlainEncryptedQuiet(ApiUrls.PayUrls.rechargeHistoryList, params);
    }

    /**
     * This posts to lxUserFlowMsg. The Alt variant sends identical keys to zjwlUserFlowMsg, the
     * ZJWL flow records.
     */
    @Override
    public void queryJnAccountRecords(String loginId, String sessionId, int skip, String pagesize,
                                      EntityCallback<JnAccountRecordEntity> callback, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        // skip is converted to its decimal text, so an offset of 40 goes out as "40"; pagesize is
        // passed through unchanged.
        params.put("skip", String.valueOf(skip));
        params.put("pagesize", pagesize);
        // The activity itself serves as the context passed to getToken.
        params.put("xnToken", AndroidUtil.getToken(activity));
        new RequestSender(callback, activity).postEncryptedWithAid(ApiUrls.PayUrls.lxUserFlowMsg, params);
    }

    @Override
    public void queryJnAccountRecordsAlt(String loginId, String sessionId, int skip, String pagesize, EntityCallback<JnAccountRecordEntity> callback, BaseActivity activity) {
        // This URL comes from AccountUrls, whereas the other two requests in this class take
        // theirs from PayUrls.
        String url = ApiUrls.AccountUrls.zjwlUserFlowMsg;
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("skip", String.valueOf(skip));
        params.put("pagesize", pagesize);
        params.put("xnToken", AndroidUtil.getToken(activity));
        new RequestSender(callback, activity).postEncryptedWithAid(url, params);
    }
}
