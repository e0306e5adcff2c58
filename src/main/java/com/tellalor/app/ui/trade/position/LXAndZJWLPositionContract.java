/*
 * Declares the LX and ZJWL position contract: a model that posts close, update and list requests
 * with login and session ids, a view the presenter drives with results, and an abstract presenter
 * bound to LXAndZJWLFragment and that model. The int type handed to the model picks the endpoint
 * and the extra fields.
 */
package com.tellalor.app.ui.trade.position;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.JNOpenPositionBean;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;

import java.util.List;

public interface LXAndZJWLPositionContract {

    interface PositionModel extends BaseModel{


        /**
         * deferred is not sent by the shown model but is handed back to the view on success.
         */
        void requestClose(EntityCallback<JNOpenPositionBean> callback, BaseFragment context, String loginId, String sessionId, LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean item,int type,String deferred);

        /**
         * isDeferred goes out under a key that depends on type, and is not sent for types other
         * than 1002 and 1004.
         */
        void requestUpdate(EntityCallback<JNOpenPositionBean> callback, BaseFragment context, String loginId, String sessionId, LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean item,String limitPrice, String stopPrice,String isDeferred,int type);
        void requestPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback, BaseFragment context, String loginId, String sessionId,int type);

    }

    interface PositionView extends BaseView {
        //显示错误状态码
        void showResultCode(String code, boolean paused);
        void showEmpty(boolean showEmpty);


        /**
         * Receives the whole close response along with the position's type code and the deferred
         * value given to closePosition.
         */
        void onCloseSuccess(JNOpenPositionBean s,String typeCode,String deferred);

        /**
         * The id and prices come from the request, not from the reply.
         */
        void onUpdateSuccess(String positionId, String limitPrice, String stopPrice,String isDeferred);
        void setLoading(boolean loading);

        void onOperationDone();//止盈止损请求结束

        /**
         * Gets true after any parsed reply, even an error code, and false after a server message
         * or a network failure.
         */
        void onCloseOutResult(boolean isSuccess);


    }

    abstract class PositionPresenter extends BasePresenter<LXAndZJWLFragment,LXAndZJWLPositionContract.PositionModel> {
        public abstract void closePosition(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean currentItem, String loginId, String sessionId, int type,String deferred);
        public abstract void updateLimitStop(String loginId, String sessionId, LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean positionBean,String limitPrice, String stopPrice,String isDeferred,int type);
        /**
         * exchangeType reaches the model as its type, so it chooses the list endpoint.
         */
        public abstract void loadPositions(List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> list, String loginId, String sessionId, String group,int exchangeType);



    }
}
