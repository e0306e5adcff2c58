/*
 * Sends the message-centre requests: one for the messages after a given id, and one to mark a
 * message read. Each method builds a single-entry parameter map and posts it through a new
 * RequestSender, which carries the caller's callback and the activity.
 */
package com.tellalor.app.ui.user.user;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.user.bean.MessageListBean;

import java.util.HashMap;
import java.util.Map;

public class MessageModelImpl implements MessageContract.MessageModel {

    @Override
    public void fetchMessages(String lastMessageId, EntityCallback<MessageListBean> callback, MessageListActivity activity) {
        Map<String, String> params = new HashMap<>();
        // The last cached id is sent under "messageId", the same key that updateMessage uses for
        // the message to mark.
        params.put("messageId", lastMessageId);
        new RequestSender(callback, activity).postRequest(ApiUrls.AccountUrls.allMessages, params);
    }

    @Override
    public void updateMessage(String messageId, EntityCallback<BaseEntity> callback, MessageListActivity activity) {
        Map<String, String> params = new HashMap<>();
        // Here the id names the message to mark read, not a starting point.
        params.put("messageId", messageId);
        new RequestSender(callback, activity).postRequest(ApiUrls.AccountUrls.messageUpdate, params);
    }
}
