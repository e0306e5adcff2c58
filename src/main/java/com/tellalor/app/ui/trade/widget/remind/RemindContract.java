/*
 * Ties together the view, model and presenter for setting and cancelling a price reminder. The
 * presenter takes a token, product code and points, and passes them to the model along with a
 * callback. The view is told of success through onRemindSet or onRemindCancelled and toggles its
 * loading state around each request.
 */
package com.tellalor.app.ui.trade.widget.remind;

import android.app.Activity;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;

public interface RemindContract {
    interface RemindView extends BaseView {
        //设置报价提醒成功
        void onRemindSet(String productCode,String targetPoint);

        //取消报价提醒成功
        void onRemindCancelled(String productCode);

        void showLoading();

        void hideLoading();
    }

    interface RemindModel extends BaseModel {
        /**
         * Unlike the presenter's setRemind, this takes a phone value, which the presenter supplies
         * itself.
         */
        void setRemind(EntityCallback<BaseEntity> callback, Activity appContext, String token, String fxCode,String kPoint,String currentPoint,String phone);

        void cancelRemind(EntityCallback<BaseEntity> callback, Activity appContext,String token, String fxCode);
    }

    abstract class RemindPresenter extends BasePresenter<RemindView, RemindModel> {
        public abstract void setRemind(String token, String fxCode,String kPoint,String currentPoint);
        public abstract void cancelRemind(String token, String fxCode);
    }
}
