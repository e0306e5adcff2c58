/*
 * MVP contract for the teaching screen. loadTeaching takes no arguments, and the model delivers a
 * whole TeachingEntity while showTeaching takes only its nested DataBean.
 */
package com.tellalor.app.ui.home.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.home.activity.TeachingActivity;
import com.tellalor.app.ui.home.bean.TeachingEntity;

public interface TeachingContract {
    interface TeachingModel extends BaseModel {
        /**
         * Tied to TeachingActivity rather than a base activity type.
         */
        void requestTeaching(EntityCallback<TeachingEntity> httpResultHandler, TeachingActivity baseActivity);

    }

    interface TeachingView extends BaseView {
        void showTeaching(TeachingEntity.DataBeanX.DataBean teaching);
    }

    abstract class TeachingPresenter extends BasePresenter<TeachingView, TeachingModel> {
        public abstract void loadTeaching();
    }
}
