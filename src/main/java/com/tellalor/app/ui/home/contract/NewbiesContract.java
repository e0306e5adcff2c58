/*
 * MVP contract for the newbies guidance screen. The model's requestGuidance returns a whole
 * GuidanceBean, while the view's showGuidance takes only its nested DataBean list.
 */
package com.tellalor.app.ui.home.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.home.activity.NewbiesActivity;
import com.tellalor.app.ui.home.bean.GuidanceBean;

import java.util.List;

public interface NewbiesContract {
    interface NewbiesModel extends BaseModel {
        void requestGuidance(EntityCallback<GuidanceBean> httpResultHandler, BaseActivity baseActivity);

    }

    interface NewbiesView extends BaseView {
        void showGuidance(List<GuidanceBean.DataBeanX.DataBean> data);
    }

    /**
     * The presenter's view type is NewbiesActivity itself rather than NewbiesView, so an
     * implementation can reach that activity's own members.
     */
    abstract class NewbiesPresenter extends BasePresenter<NewbiesActivity, NewbiesModel> {
        public abstract void loadGuidance();
    }
}
