/*
 * Loads buy records through UserAccountModelImpl and routes the reply: record data to
 * showBuyRecords, server messages to showToast and connection failures to netError.
 */
package com.tellalor.app.ui.trade.useraccount;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.BuyRecordEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class UserAccountPresenterImpl extends UserAccountContract.UserAccountPresenter {
    private UserAccountFragment fragment;

    public UserAccountPresenterImpl(UserAccountFragment userAccountFragment) {
        setVM(userAccountFragment, new UserAccountModelImpl());
        this.fragment = userAccountFragment;
    }

    @Override
    public void cancel() {
        // Cancels requests tagged with this fragment, which is the tag loadBuyRecords passes to
        // the model.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }

    public void loadBuyRecords() {
        mModel.fetchBuyRecords(new EntityCallback<BuyRecordEntity>(BuyRecordEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleBuyRecords((BuyRecordEntity) data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleBuyRecords(BuyRecordEntity entity) {
                // An entity with no data, a null list or zero entries is dropped without calling
                // the view, so the view keeps whatever it showed before.
                if (entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                    List<BuyRecordEntity.DataBean.ListBean> listBeanList = entity.getData().getList();
                    ((UserAccountFragment) mView).showBuyRecords(listBeanList);
                }
            }
        }, fragment);
    }
}
