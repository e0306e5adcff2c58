/*
 * Declares the model calls that load account flow pages for a fragment. One call is paged by
 * pageNo within the st and et period; the other is paged by a skip value. The calling fragment
 * goes with each request, and each result comes back through its typed callback.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;

/**
 * Fragment-bound account flow queries.
 */
public interface AccountRecordMvp {

    interface AccountRecordContract extends BaseModel {
        /**
         * pageNo is an int while pageSize is a string. The result type is AccountRecordEntity.
         */
        void queryAccountRecords(String xnToken, String type, int pageNo, String pageSize,
                                 String st, String et, EntityCallback<AccountRecordEntity> callback,
                                 BaseFragment fragment);

        /**
         * Uses skip where the other call uses pageNo, and returns the JnAccountRecordEntity shape.
         */
        void queryJnAccountRecords(String loginId, String sessionId, int skip, String pagesize,
                                   EntityCallback<JnAccountRecordEntity> callback, BaseFragment fragment);
    }
}
