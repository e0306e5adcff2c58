/*
 * Sets out the MVP contract for following or unfollowing a user shown in the fans list.
 * toggleAttention takes no arguments: it reads the token and the selected postmanId from
 * FriendToMyView, passes them with the fragment to requestAttention, and hands the result to
 * showAttention.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.fragment.FriendToMyFragment;

/**
 * Contract for the fans list screen: follows or unfollows the selected user.
 */
public interface FriendToMyContract {

    interface FriendToMyView extends BaseView {
        String getToken();

        String getSelectedPostmanId();

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showEmptyView();

        void onLoadFinished();
    }

    abstract class FriendToMyPresenter extends BasePresenter<FriendToMyFragment, FriendToMyModel> {

        public abstract void toggleAttention();
    }

    interface FriendToMyModel extends BaseModel {

        /**
         * Takes a BaseFragment rather than an activity, because this screen is a
         * FriendToMyFragment.
         */
        void requestAttention(BaseFragment fragment, String token, String postmanId, ResponseCallback callback);
    }

}
