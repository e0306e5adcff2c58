/*
 * Drives the transfer-record load. The constructor pairs the activity with a new model.
 * loadRecords reads the stored token and asks the model to post the request. A successful result
 * is cast to TransferEntity and passed to the view's showRecords. Error codes and connection
 * failures arrive but cause no view update, and cancel drops pending requests tagged with the
 * activity.
 */
package com.tellalor.app.ui.user.record;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.TransferEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class TransferRecordPresenterImpl extends TransferRecordContract.TransferRecordPresenter {

    private TransferRecordActivity activity;

    public TransferRecordPresenterImpl(TransferRecordActivity bindActivity) {
        // setVM has to run before loadRecords, because loadRecords uses mModel and the callback
        // uses mView.
        setVM(bindActivity, new TransferRecordModelImpl());
        this.activity = bindActivity;

    }

    @Override
    public void cancel() {
        // This matches requests by the activity object, the same object handed to the model in
        // loadRecords.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    @Override
    public void loadRecords() {

        // The callback is created with TransferEntity.class, and getData then casts the BaseEntity
        // result back to that type.
        mModel.requestRecords(AndroidUtil.getToken(activity), new EntityCallback<TransferEntity>(TransferEntity.class) {
            @Override
            public void getData(BaseEntity result) {
                onRecordsLoaded((TransferEntity) result);
            }

            @Override
            public void showExtraOp(String errorCode) {

            }

            @Override
            public void netConnectError() {


            }

            public void onRecordsLoaded(TransferEntity result) {
                mView.showRecords(result);

            }



        }, activity);

    }


}
