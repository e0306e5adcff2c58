/*
 * Declares one model call that fetches the HG withdrawal card info with a token. It is tagged with
 * the calling fragment and answered as HgWithdrawBindInfo.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;

/**
 * HG withdrawal card info, requested from a fragment.
 */
public interface WithdrawBindContract {

    interface WithdrawBindApi extends BaseModel {
        void fetchWithdrawBindInfo(String token, EntityCallback<HgWithdrawBindInfo> callback, BaseFragment fragment);
    }
}
