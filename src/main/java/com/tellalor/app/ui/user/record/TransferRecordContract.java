/*
 * Declares the three roles for the transfer-record screen: a view that receives the loaded
 * TransferEntity, a model that sends the request with a token and a callback, and a presenter base
 * whose loadRecords starts the load.
 */
package com.tellalor.app.ui.user.record;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.TransferEntity;

public interface TransferRecordContract {

    interface TransferRecordView extends BaseView {

        void showRecords(TransferEntity entity);

    }

    interface TransferRecordModel extends BaseModel {

        /**
         * The activity is passed so the model can hand it to RequestSender along with the
         * callback.
         */
        void requestRecords(String token, EntityCallback<TransferEntity> callback, TransferRecordActivity activity);

    }

    public abstract class TransferRecordPresenter extends BasePresenter<TransferRecordView, TransferRecordModel> {
        public abstract void loadRecords();
    }

}
