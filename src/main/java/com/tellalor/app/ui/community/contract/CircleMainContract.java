package com.tellalor.app.ui.community.contract;

import android.content.Context;

import com.tellalor.app.base.AsyCallback;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleReadMsgBean;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.bean.SignBean;
import com.tellalor.app.ui.community.fragment.CircleMainFragment;

/**
 * Contract for the circle home fragment: unread count, tabs, daily sign-in and circle refresh.
 */
public interface CircleMainContract {

    /**
     * Does not extend BaseView, so error reporting goes through showError declared here.
     */
    interface CircleMainView {
        void showUnreadMessage(CircleReadMsgBean unreadMsg);

        void showTabs(CircleTabList list);

        /**
         * showSignResult renders the returned body while onSignSuccess signals completion; both
         * may follow one sign-in.
         */
        void showSignResult(SignBean body);

        void onSignSuccess();

        void showError(String errorMessage);

        void onRefreshFinish();
    }

    abstract class CircleMainPresenter extends BasePresenter<CircleMainFragment,CircleMainModel> {

        public abstract void loadUnreadCount();

        public abstract void loadTabs();

        public abstract void signIn();

        public abstract void refreshCircle();
    }

    interface CircleMainModel extends BaseModel {

        /**
         * Each request uses a different callback style: typed AsyCallback, EntityCallback, or raw
         * ResponseCallback.
         */
        void requestUnreadMessage(Context context, AsyCallback<CircleReadMsgBean> callback);

        void requestTabs(Context context, EntityCallback<CircleTabList> callback);

        void requestSign(Context context, ResponseCallback callback);

        void requestCircleInfo(CircleMainFragment fragment, String headUrl, String typeId, ResponseCallback callback);
    }

}
