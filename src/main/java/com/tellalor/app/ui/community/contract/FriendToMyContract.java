package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.fragment.FriendToMyFragment;

/**
 * Contract for the list of users attending to the current user, optionally filtered by keyword.
 */
public interface FriendToMyContract {

    interface FriendToMyView extends BaseView {
        String getUserId();

        String getKeyword();

        void showAttention(CircleHomeAttention circleHomeAttention);

        /**
         * Called when the list comes back empty; onLoadFinished still ends the refresh state
         * separately.
         */
        void showEmptyView();

        void onLoadFinished();
    }

    abstract class FriendToMyPresenter extends BasePresenter<FriendToMyFragment, FriendToMyModel> {

        public abstract void loadData();
    }

    interface FriendToMyModel extends BaseModel {

        /**
         * The fragment is passed so the request can be tied to its lifecycle.
         */
        void requestAttentionList(BaseFragment fragment, String mUserId, String nickname, ResponseCallback callback);
    }

}
