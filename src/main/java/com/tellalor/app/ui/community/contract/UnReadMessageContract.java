/*
 * Sets out the MVP contract for the unread message list. The model delivers messages through this
 * contract's own UnReadMessageCallback as a List of ReadMsgBean rather than through
 * ResponseCallback. The presenter passes them to showMessages, and the view also has showEmptyView
 * and onLoadFinish.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.ui.community.activity.UnReadMessageActivity;
import com.tellalor.app.ui.community.bean.ReadMsgBean;

import java.util.List;

public interface UnReadMessageContract {

    interface UnReadMessageView extends BaseView{

        void showEmptyView();

        void showMessages(List<ReadMsgBean> circleMessages);

        void onLoadFinish();
    }

    abstract class UnReadMessagePresenter extends BasePresenter<UnReadMessageActivity, UnReadMessageModel>{

        public abstract void loadUnreadMessages();
    }

    interface UnReadMessageModel extends BaseModel{

        void requestUnreadMessages(BaseActivity activity, UnReadMessageCallback callback);
    }

    /**
     * Has only a success method, so it offers no path for reporting a failed load.
     */
    interface UnReadMessageCallback{
        void onMessagesLoaded(List<ReadMsgBean> circleMessages);
    }

}
