package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.fragment.MyToFriendFragment;

/**
 * Contract for the fans list of a target user, distinct from the logged-in user id.
 */
public interface MyToFriendContract {

    interface MyToFriendView extends BaseView {
        String getUserId();

        String getTargetUserId();

        void showAttention(CircleHomeAttention circleHomeAttention);
    }

    abstract class MyToFriendPresenter extends BasePresenter<MyToFriendFragment,MyToFriendModel> {

        public abstract void loadData();
    }

    interface MyToFriendModel extends BaseModel {

        /**
         * targetUserId comes before mUserId here; keep the order when calling.
         */
        void requestFansList(BaseFragment fragment,String targetUserId,String mUserId, ResponseCallback callback);
    }
}
