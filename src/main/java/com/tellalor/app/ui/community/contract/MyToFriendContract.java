/*
 * Mirrors the fans-list contract for the list of followed users. toggleAttention reads the token
 * and getTargetUserId from the view and sends them with the fragment to requestAttention. The
 * result returns through showAttention.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.fragment.MyToFriendFragment;

/**
 * Contract for the followed-users list screen: follows or unfollows the selected user.
 */
public interface MyToFriendContract {

    interface MyToFriendView extends BaseView {
        String getToken();

        String getTargetUserId();

        void showAttention(CircleHomeAttention circleHomeAttention);
    }

    abstract class MyToFriendPresenter extends BasePresenter<MyToFriendFragment,MyToFriendModel> {

        public abstract void toggleAttention();
    }

    interface MyToFriendModel extends BaseModel {

        /**
         * Its postmanId value has to come from the view's getTargetUserId, the only id getter this
         * view offers.
         */
        void requestAttention(BaseFragment fragment,String token,String postmanId, ResponseCallback callback);
    }
}
