/*
 * Declares the contract for a position screen whose rows are HGOpsitionDetails entries: the model
 * sends close, take-profit/stop-loss and list requests, the presenter turns view actions into
 * those requests, and the view receives the results. The presenter is typed to HGFragment as its
 * view. LXAndZJWLFragment implements a separate LXAndZJWLPositionContract.PositionView, whose
 * callbacks take more arguments.
 */
package com.tellalor.app.ui.trade.position;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.bean.SuccessTradeBean;

import java.util.List;

public interface PositionContract {
    /**
     * Each request gets a typed EntityCallback for the reply and the calling fragment alongside
     * the token.
     */
    interface PositionModel extends BaseModel {
        /**
         * 平仓网络请求
         */
        void requestClose(EntityCallback<SuccessTradeBean> subscriber, BaseFragment callBack, String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String contractCode);

        /**
         * 修改止盈止损网络请求
         */
        void requestUpdate(EntityCallback<SuccessTradeBean> subscriber, BaseFragment callBack, String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String prifitPersent, String lossPersent);

        /**
         * 持仓列表网络请求
         */
        void requestPositions(EntityCallback<HGOpsitionDetails> callback, BaseFragment callBack, String token);
    }

    /**
     * Binds HGFragment to a PositionModel through BasePresenter; the three actions match the
     * model's three requests.
     */
    abstract class PositionPresenter extends BasePresenter<HGFragment, PositionModel> {
        /**
         * 加载持仓单列表数据
         */
        public abstract void loadPositions(List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> positionList, String token, String group);

        /**
         * 请求平仓的网络数据
         */
        public abstract void closePosition(HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String token, String contractCode);

        /**
         * 请求修改止盈止损
         */
        public abstract void updateLimitStop(String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean dataListBean, String toplimit, String bottomlimit);
    }

    /**
     * Callbacks the presenter uses to report back to the screen.
     */
    interface PositionView extends BaseView {
        /**
         * Reports the server result code together with the polling-paused flag.
         */
        void showResultCode(String resultCode, boolean paused);

        /**
         * Takes the order ID and the new limit values, so the view can update the matching row.
         */
        void onUpdateSuccess(String orderId, String toplimit, String bottomlimit);

        void onCloseSuccess(String goodsCode, String contractCode);

        void onOperationDone();

        void setLoading(boolean loading);

        void onCloseOutResult(boolean isSuccess);

        void showEmpty(boolean isEmpty);
    }

}
