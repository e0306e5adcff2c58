/*
 * Declares the view for the fund-flow record lists, an activity-side model alias, and a
 * fragment-side model for HG records. Results reach the view through show methods for a first page
 * and append methods for later pages. finishRefreshing and checkEmptyState let the presenter end a
 * refresh and check the empty state.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;
import com.tellalor.app.ui.payment.fragment.HgTransferRecordFragment;

/**
 * Fund-flow record lists. The int passed with each result is where the next page starts.
 */
public interface TransferRecordContract {

    interface View2 extends BaseView {
        void checkEmptyState();

        void showHgRecords(AccountRecordEntity bean, int pageIndex);

        /**
         * HG pages append through appendHgRecords, while LX and ZJ pages share the single
         * appendRecords.
         */
        void appendHgRecords(AccountRecordEntity bean, int pageIndex);

        void showLxRecords(JnAccountRecordEntity bean, int pageIndex);

        void showZjRecords(JnAccountRecordEntity bean, int pageIndex);

        void appendRecords(JnAccountRecordEntity bean, int pageIndex);

        void finishRefreshing();
    }

    /**
     * Activity-bound record model; TransferRecordPresenter reaches it as
     * JnAccountRecordContract.Model.
     */
    interface JnAccountRecordContract extends com.tellalor.app.ui.payment.contract.JnAccountRecordContract.Model {
    }

    interface TransferRecordApi extends BaseModel {
        /**
         * Takes the same paging inputs as the activity model's queryAccountRecords, but is tagged
         * with HgTransferRecordFragment.
         */
        void fetchTransferRecords(String token, String type, int pageNo, String pageSize, String st, String et,
                                  EntityCallback<AccountRecordEntity> callback, HgTransferRecordFragment fragment);
    }
}
