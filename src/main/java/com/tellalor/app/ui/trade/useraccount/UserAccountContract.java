/*
 * Defines the user account contract: the model fetches buy records, the view shows them, and the
 * presenter binds a UserAccountFragment to a UserAccountModel.
 */
package com.tellalor.app.ui.trade.useraccount;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.BuyRecordEntity;

import java.util.List;

public interface UserAccountContract {
    interface UserAccountModel extends BaseModel {
        void fetchBuyRecords(EntityCallback<BuyRecordEntity> callback, UserAccountFragment viewTag);
    }

    interface UserAccountView extends BaseView {
        /**
         * Receives only a non-empty list, because the presenter skips this call when no records
         * come back.
         */
        void showBuyRecords(List<BuyRecordEntity.DataBean.ListBean> listBeanList);
    }

    abstract class UserAccountPresenter extends BasePresenter<UserAccountFragment, UserAccountModel> {

    }
}
