/*
 * Joins MessageListActivity to MessageModelImpl. Each load method passes the model a callback that
 * forwards the parsed reply to the view or turns errors into toasts. cancel stops the OkHttp
 * requests tagged with the activity.
 */
package com.tellalor.app.ui.user.user;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.MessageListBean;
import com.zhy.http.okhttp.OkHttpUtils;

public class MessagePresenterImpl extends MessageContract.MessagePresenter {
    /**
     * Kept for two things the view interface does not give: string resources and the tag that
     * cancel uses.
     */
    private MessageListActivity activity;

    public MessagePresenterImpl(MessageListActivity activity) {
        // The activity serves as the view, and a new MessageModelImpl as the model.
        setVM(activity, new MessageModelImpl());
        this.activity = activity;
    }

    @Override
    public void loadMessageList(String lastMessageId) {
        mModel.fetchMessages(lastMessageId, new EntityCallback<MessageListBean>(MessageListBean.class) {
            @Override
            public void getData(BaseEntity data) {
                // The parsed reply is cast back to MessageListBean and passed on whole.
                mView.showMessageList((MessageListBean) data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                // On a failed list load, the view is also told through netError. markMessageRead
                // only shows the toast.
                mView.showToast(activity.getString(R.string.net_err));
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void markMessageRead(String messageId) {
        mModel.updateMessage(messageId, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // The whole reply is passed on; the view decides how to judge success.
                mView.showOperationResult(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast(activity.getString(R.string.net_err));
            }
        }, activity);
    }

    @Override
    public void cancel() {
        // Stops every OkHttp request whose tag is this activity.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
