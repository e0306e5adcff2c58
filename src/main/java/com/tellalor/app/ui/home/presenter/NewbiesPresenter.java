/*
 * Loads the newcomer guidance list for the activity through a GuidanceRepository and passes the
 * nested list inside the response to showGuidance only when it exists and holds at least one item.
 * The view is passed with the request and is the tag that cancel clears.
 */
package com.tellalor.app.ui.home.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.home.activity.NewbiesActivity;
import com.tellalor.app.ui.home.api.GuidanceRepository;
import com.tellalor.app.ui.home.bean.GuidanceBean;
import com.tellalor.app.ui.home.contract.NewbiesContract;
import com.zhy.http.okhttp.OkHttpUtils;

public class NewbiesPresenter extends NewbiesContract.NewbiesPresenter {

    public NewbiesPresenter(NewbiesActivity activity) {
        super.setVM(activity, new GuidanceRepository());
    }

    @Override
    public void loadGuidance() {
        mModel.requestGuidance(new EntityCallback(GuidanceBean.class) {
            @Override
            public void getData(BaseEntity result) {
                handleResult((GuidanceBean) result);
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String msg) {

            }

            public void handleResult(GuidanceBean response) {
                // Needs response.data.data to be a non-empty list; a null at any level or an empty
                // list returns without touching the view.
                if (response == null || response.getData() == null || response.getData().getData()==null
                        || response.getData().getData().size()<=0) {
                    return;
                }

                mView.showGuidance(response.getData().getData());
            }
        }, mView);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
