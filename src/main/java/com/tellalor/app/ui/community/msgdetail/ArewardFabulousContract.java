/*
 * Declares the three roles behind the reward and like lists. The presenter reads the circle id and
 * page bounds from the view, turns them into strings for the model, and hands the parsed bean back
 * through showArewardList or showFabulousList. Both the success and failure paths end with
 * finishRefresh.
 */
package com.tellalor.app.ui.community.msgdetail;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.ArewardListBean;
import com.tellalor.app.ui.community.bean.FabulousListBean;

public interface ArewardFabulousContract {
    interface ArewardFabulousModel extends BaseModel {
        /**
         * offset and end arrive as strings. The presenter passes the offset and the end index
         * computed by the view.
         */
        void requestFabulousList(ArewardToFabulousFragment mView, String circleId, String offset, String end, ResponseCallback callback);

        /**
         * Same paging pair as the like list, plus the user's token, which only the reward request
         * carries.
         */
        void requestArewardList(ArewardToFabulousFragment mView, String circleId, String token, String offset, String end, ResponseCallback callback);
    }

    interface ArewardFabulousView extends BaseView {
        String getCircleId();

        /**
         * Index of the first row wanted for the next request.
         */
        int getPageOffset();

        /**
         * Exclusive end index, sent in the same request as the offset.
         */
        int getPageEnd();

        void showArewardList(ArewardListBean arewardListBean);

        void finishRefresh();

        void showFabulousList(FabulousListBean bean);
    }

    /**
     * Binds the presenter to the concrete fragment type, so model calls can pass the fragment
     * itself for request tagging.
     */
    abstract class ArewardFabulousPresenter extends BasePresenter<ArewardToFabulousFragment, ArewardFabulousModel> {
        /**
         * The boolean decides whether a loading dialog is shown before the request starts.
         */
        abstract void loadArewardList(boolean refresh);

        abstract void loadFabulousList(boolean refresh);
    }
}
