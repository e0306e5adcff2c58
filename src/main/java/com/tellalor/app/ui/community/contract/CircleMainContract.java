/*
 * Each model request gets its own kind of callback. Unread messages return through AsyCallback
 * typed to CircleReadMsgBean, and tabs through EntityCallback typed to CircleTabList. Marking
 * messages read and loading sign info use a plain ResponseCallback. The presenter's four actions
 * take no arguments and feed the view's show methods, and showError and showCachedTabs give the
 * view ways to report a failed load.
 */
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
 * Contract for the circle home fragment: unread messages, circle tabs and daily sign-in info.
 */
public interface CircleMainContract {

    /**
     * Unlike the other views in this package, this one does not extend BaseView, so an implementer
     * owes only these six methods.
     */
    interface CircleMainView {
        void showUnreadMessage(CircleReadMsgBean unreadMsg);

        void showTabs(CircleTabList list);

        void showSignResult(SignBean body);

        void openUnreadMessages();

        void showError(String errorMessage);

        void showCachedTabs();
    }

    abstract class CircleMainPresenter extends BasePresenter<CircleMainFragment,CircleMainModel> {

        public abstract void markMessagesRead();

        public abstract void loadUnreadMessage();

        public abstract void loadSignInfo();

        public abstract void loadTabs();
    }

    interface CircleMainModel extends BaseModel {

        /**
         * The typed callbacks name the bean they deliver in their type parameter; the
         * ResponseCallback requests below do not.
         */
        void requestUnreadMessage(Context context, AsyCallback<CircleReadMsgBean> callback);

        void requestTabs(Context context, EntityCallback<CircleTabList> callback);

        void markAllMessagesRead(Context context, ResponseCallback callback);

        /**
         * Takes the fragment itself rather than a Context, together with the token and phone
         * number.
         */
        void requestSignInfo(CircleMainFragment fragment, String token, String phone, ResponseCallback callback);
    }

}
