/*
 * Runs the reminder requests for a view. Each call first shows loading, then hands the model an
 * anonymous callback. On success, the callback notifies the view, shows a toast and hides loading.
 * A server message is shown as a toast and loading is hidden. On a network error, loading is only
 * hidden. The Activity passed in is used for the requests and for the phone value sent with
 * setRemind.
 */
package com.tellalor.app.ui.trade.widget.remind;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.utils.AndroidUtil;

public class RemindPresenterImpl extends RemindContract.RemindPresenter {
    Activity activity;

    public RemindPresenterImpl(RemindContract.RemindView view, @NonNull Activity activity) {
        this.activity = activity;
        setVM(view,new RemindModelImpl());
    }

    @Override
    public void setRemind(String token, String fxCode,String kPoint,String currentPoint) {
        mView.showLoading();
        mModel.setRemind(new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity e) {
                // The view receives the target point the user entered, not the current price, and
                // stores it as the reminder's value.
                mView.onRemindSet(fxCode,kPoint);
                mView.showToast("设置报价提醒成功");
                mView.hideLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.hideLoading();
            }

            @Override
            public void netConnectError() {
                mView.hideLoading();
            }
        }, activity, token, fxCode, kPoint, currentPoint, AndroidUtil.getPhone(activity));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void cancelRemind(String token, String fxCode) {
        mView.showLoading();
        mModel.cancelRemind(new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity e) {
                mView.onRemindCancelled(fxCode);
                mView.showToast("取消报价提醒成功");
                mView.hideLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.hideLoading();
            }

            @Override
            public void netConnectError() {
                // After a network failure only the loading state is cleared; this callback shows
                // no toast.
                mView.hideLoading();
            }
        }, activity, token, fxCode);
    }
}
