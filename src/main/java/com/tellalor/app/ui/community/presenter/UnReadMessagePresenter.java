package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.ui.community.activity.UnReadMessageActivity;
import com.tellalor.app.ui.community.bean.ReadMsgBean;
import com.tellalor.app.ui.community.contract.UnReadMessageContract;
import com.tellalor.app.ui.community.request.JpushMessageLoader;

import java.util.List;

/**
 * Presenter for the unread message list; its loader gets the activity directly, and cancel() has
 * nothing to stop.
 */
public class UnReadMessagePresenter extends UnReadMessageContract.UnReadMessagePresenter {

    private UnReadMessageActivity activity;


    public UnReadMessagePresenter(UnReadMessageActivity activity ){
        setVM(activity, new JpushMessageLoader());
        this.activity=activity;

    }

    @Override
    public void loadUnreadMessages() {
        mModel.requestUnreadMessages(activity, new UnReadMessageContract.UnReadMessageCallback() {
            @Override
            public void onMessagesLoaded(List<ReadMsgBean> msgList) {
                // The list is handed to the activity as received, whether null or empty.
                activity.showMessages(msgList);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
