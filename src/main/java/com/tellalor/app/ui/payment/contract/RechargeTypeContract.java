package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.RechargeH5;
import com.tellalor.app.ui.payment.activity.HgRechargeTypeActivity;

/**
 * HG recharge page: the account mapping is sent first, then the H5 pay page opens.
 */
public interface RechargeTypeContract {

    interface RechargeTypeView extends BaseView {
        void showProgress();

        void dismissProgress();

        /**
         * Receives the RechargeH5 bean from the home package.
         */
        void showRechargeH5(RechargeH5 rechargeH5);
    }

    interface PositionRatio extends BaseModel {
        /**
         * Both ids are plain Strings, so swapping them still compiles. xnUid comes first.
         */
        void uploadAccountMapping(BaseActivity activity, String xnUid, String jyUid, ResponseCallback callback);
    }

    /**
     * The view is the screen itself, because it is also the request owner and the context the
     * tokens are read from.
     */
    abstract class RechargeTypePresenterBase extends BasePresenter<HgRechargeTypeActivity, PositionRatio> {
        /**
         * Takes no arguments, so both uids must be readable from the activity.
         */
        public abstract void loadRecharge();
    }
}
