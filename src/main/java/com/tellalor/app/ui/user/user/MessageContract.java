package com.tellalor.app.ui.user.user;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.MessageListBean;

/**
 * Contract of the message centre: new messages after the last cached id, and marking one read.
 */
public interface MessageContract {

    interface MessageView extends BaseView {

        void showMessageList(MessageListBean messageList);

        /**
         * Gets the plain reply of the read marking. It carries no message list.
         */
        void showOperationResult(BaseEntity result);
    }

    interface MessageModel extends BaseModel {

        /**
         * An empty lastMessageId asks for every message.
         */
        void fetchMessages(String lastMessageId, EntityCallback<MessageListBean> callback, MessageListActivity activity);

        void updateMessage(String messageId, EntityCallback<BaseEntity> callback, MessageListActivity activity);
    }

    abstract class MessagePresenter extends BasePresenter<MessageView, MessageModel> {

        /**
         * The id is handed to the model unchanged.
         */
        public abstract void loadMessageList(String lastMessageId);

        /**
         * The result reaches the view through showOperationResult.
         */
        public abstract void markMessageRead(String messageId);
    }
}
