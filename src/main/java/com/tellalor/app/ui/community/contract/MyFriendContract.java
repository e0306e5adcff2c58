/*
 * loadFriends takes no arguments. It reads the customer id and token from MyFriendView and passes
 * them to requestFriendList, whose result reaches the view through showMineItem. showEmptyView and
 * onRefreshDone are the view's other outcomes.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.MyFriendActivity;
import com.tellalor.app.ui.community.bean.CircleMineItem;

/**
 * Contract for the friend list screen; userId and token are read from the view for each
 * request.
 */
public interface MyFriendContract {

    interface MyFriendView extends BaseView {
        String getCustomerId();

        String getToken();

        void showEmptyView();

        void showMineItem(CircleMineItem circleMineItem);

        void onRefreshDone();
    }

    abstract class MyFriendPresenter extends BasePresenter<MyFriendActivity, MyFriendModel> {

        public abstract void loadFriends();
    }

    interface MyFriendModel extends BaseModel {

        /**
         * The argument order puts userId and token before the activity, unlike the activity-first
         * requests in the other contracts.
         */
        void requestFriendList(String userId, String token, BaseActivity mActivity, ResponseCallback callback);
    }

}
