/*
 * Pairs a model that loads fund-flow pages with a presenter that the record activity drives. The
 * model offers one call paged by pageNo with a date range, and two skip-paged calls that share one
 * signature. The presenter has a first query and a More variant for each of the HG, LX and ZJ
 * accounts, and its results are shown on TransferRecordActivity.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.TransferRecordActivity;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;

/**
 * Fund-flow records of the HG, LX and ZJWL accounts, shown by TransferRecordActivity.
 */
public interface JnAccountRecordContract {

    interface Model extends BaseModel {
        /**
         * Returns AccountRecordEntity, while the two skip-based calls below return
         * JnAccountRecordEntity. The screen therefore handles two record shapes.
         */
        void queryAccountRecords(String xnToken, String type, int pageNo, String pageSize,
                                 String st, String et, EntityCallback<AccountRecordEntity> callback,
                                 BaseActivity activity);

        void queryJnAccountRecords(String loginId, String sessionId, int skip, String pagesize,
                                   EntityCallback<JnAccountRecordEntity> callback, BaseActivity activity);

        /**
         * Has exactly the same signature as queryJnAccountRecords, so the compiler cannot catch a
         * call to the wrong one of the two.
         */
        void queryJnAccountRecordsAlt(String loginId, String sessionId, int skip, String pagesize,
                                      EntityCallback<JnAccountRecordEntity> callback, BaseActivity activity);
    }

    /**
     * The view is the activity itself: it is also the request tag and the context the ids are read
     * from.
     */
    abstract class Presenter extends BasePresenter<TransferRecordActivity, Model> {
        /**
         * The HG queries take a status and a time range besides the page; the LX and ZJ queries
         * take only the page.
         */
        public abstract void queryHgRecords(String status, int page, String startTime, String endTime);

        public abstract void queryHgMoreRecords(String status, int page, String startTime, String endTime);

        public abstract void queryLxRecords(int page);

        public abstract void queryZjRecords(int page);

        public abstract void queryLxMoreRecords(int page);

        public abstract void queryZjMoreRecords(int page);
    }
}
