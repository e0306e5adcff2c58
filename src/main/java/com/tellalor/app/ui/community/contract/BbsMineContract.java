/*
 * Sets out the MVP contract for the screen listing a customer's own topics, and for following a
 * user and praising a topic from it. The presenter actions take no arguments; they read the token,
 * ids, offset and page size from BbsMineView. Results come back through its show methods, and the
 * view also has hooks for an empty list and for a finished load.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleMineItem;

public interface BbsMineContract {

    interface BbsMineView extends BaseView {
        void showMineItem(CircleMineItem circleMineItem);

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showEmptyView();

        void onLoadFinish();

        String getCustomerId();

        String getProfileCustomerId();

        /**
         * The page size is an int here while getItemOffset is already a String; both reach
         * requestMyTopics as Strings.
         */
        int getPageSize();

        String getTopicId();

        String getItemOffset();

        String getToken();
    }

    /**
     * Presenter typed to BBSMineActivity; none of its three actions takes arguments.
     */
    abstract class BbsMinePresenter extends BasePresenter<BBSMineActivity,BbsMineModel> {

        public abstract void loadMyTopics();

        public abstract void followUser();

        public abstract void praiseTopic();
    }

    interface BbsMineModel extends BaseModel {

        /**
         * The follow request names its target postmanId, while praise takes a circleId.
         */
        void requestAttention(BaseActivity activity, String token,String postmanId, ResponseCallback callback);

        void requestPraise(BaseActivity activity, String token, String circleId, ResponseCallback requestPraiseCallback);

        /**
         * offset and pageSize are strings here, so callers must convert the view's int values.
         */
        void requestMyTopics(BaseActivity activity, String token, String customerId, String offset, String pageSize, ResponseCallback callback);
    }

}
