package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.AsyCallback;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleReadMsgBean;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.bean.SignBean;
import com.tellalor.app.ui.community.contract.CircleMainContract;
import com.tellalor.app.ui.community.fragment.CircleMainFragment;
import com.tellalor.app.ui.community.request.CircleMessageStore;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The model is cast to CircleMainModel for the unread and tab calls, so it must stay a
 * CircleMessageStore or another class of that type.
 */
public class CircleMainPresenter extends CircleMainContract.CircleMainPresenter {
    public CircleMainPresenter(CircleMainFragment mainFragment) {
        setVM(mainFragment, new CircleMessageStore());
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void loadUnreadMessage() {
        ((CircleMainContract.CircleMainModel) mModel).requestUnreadMessage(mView.getActivity(), new AsyCallback() {
            @Override
            public void onResponse(Object res) {
                showReadMsg((CircleReadMsgBean) res);
            }

            @Override
            public void onErrorResponse() {
            }

            public void showReadMsg(CircleReadMsgBean readMsgBean) {
                mView.showUnreadMessage(readMsgBean);
            }
        });
    }

    /**
     * Marks every stored push message read, then opens the unread message list.
     */
    @Override
    public void markMessagesRead() {
        // Both success and error call openUnreadMessages, so the view cannot tell a failed update
        // from a good one.
        mModel.markAllMessagesRead(mView.getActivity(), new ResponseCallback() {
            @Override
            public void onResponse(String mResponse) {
                mView.openUnreadMessages();
            }

            @Override
            public void onErrorResponse() {
                mView.openUnreadMessages();
            }
        });
    }

    /**
     * 获取签到信息
     */
    @Override
    public void loadSignInfo() {
        // Sends the stored token and phone from the context; netConnectError does nothing here.
        mModel.requestSignInfo(mView, AndroidUtil.getToken(mView.getContext()), AndroidUtil.getPhone(mView.getContext()), new EntityCallback(SignBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                showSignResult((SignBean) entity);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showError(message);
            }

            @Override
            public void netConnectError() {
            }

            public void showSignResult(SignBean signBean) {
                mView.showSignResult(signBean);
            }
        });
    }

    @Override
    public void loadTabs() {
        ((CircleMainContract.CircleMainModel) mModel).requestTabs(mView.getActivity(), new EntityCallback(CircleTabList.class) {
            @Override
            public void getData(BaseEntity entity) {
                CircleTabList tabList = (CircleTabList) entity;
                showTabs(tabList);

            }

            public void showTabs(CircleTabList circleList) {
                //存入到本地
                if (circleList != null && circleList.data != null && circleList.data.data != null && circleList.data.data.size() > 0) {
                    Gson gson = new Gson();
                    String data = gson.toJson(circleList);
                    // The stored JSON is the whole CircleTabList, so whatever reads this key must
                    // parse it back with the same class.
                    SPUtil.setString(mView.getActivity(), "KEY_SAVE_CIRCLE_lIST", data);
                }
                // The view is updated even when the list is null or empty.
                mView.showTabs(circleList);
            }

            @Override
            public void showExtraOp(String message) {
                // Both kinds of failure rebuild the tabs from the saved list, if there is one.
                mView.showCachedTabs();
            }

            @Override
            public void netConnectError() {
                mView.showCachedTabs();
            }
        });
    }
}
