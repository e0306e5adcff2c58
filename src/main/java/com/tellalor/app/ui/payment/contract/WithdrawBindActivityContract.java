/*
 * Declares one model call that fetches the HG withdrawal card info with a token, tagged with the
 * calling activity. WithdrawBindContract is the fragment counterpart.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.HgWithdrawBindInfo;

/**
 * HG withdrawal card info, requested from an activity.
 */
public interface WithdrawBindActivityContract {

    interface WithdrawBindActivityApi extends BaseModel {
        void fetchBindInfoForActivity(String token, EntityCallback<HgWithdrawBindInfo> callback, BaseActivity activity);
    }
}
