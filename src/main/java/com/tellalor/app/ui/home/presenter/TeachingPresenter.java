/*
 * Requests teaching content through TeachingRepository and hands the inner data bean to the
 * teaching screen. Server messages go to showToast and connection failures to netError. The
 * activity serves both as the view and as the request tag, so cancel drops the requests made for
 * it.
 */
package com.tellalor.app.ui.home.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.home.api.TeachingRepository;
import com.tellalor.app.ui.home.bean.TeachingEntity;
import com.tellalor.app.ui.home.contract.TeachingContract;
import com.zhy.http.okhttp.OkHttpUtils;

public class TeachingPresenter extends TeachingContract.TeachingPresenter {
    private TeachingActivity activity;
    public TeachingPresenter(TeachingActivity activity) {
        setVM(activity, new TeachingRepository());
        this.activity=activity;
    }

    @Override
    public void loadTeaching() {
        mModel.requestTeaching(new EntityCallback(TeachingEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                showTeaching((TeachingEntity) entity);
            }

            public void showTeaching(TeachingEntity teaching) {
                // The response nests its payload two levels deep; only the inner bean reaches the
                // view.
                TeachingEntity.DataBeanX.DataBean data = teaching.getData().getData();
                mView.showTeaching(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                 mView.netError();
            }

        },activity);

    }
    @Override
    public void cancel() {
        // Cancels by the same activity that was passed to requestTeaching as its tag.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
