/*
 * Loads the friend list for the view's customer through a CustomerMessageRequester model and shows
 * it as a CircleMineItem, toasting the server's message first. cancel stops OkHttp calls tagged
 * with the activity.
 */
package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.activity.MyFriendActivity;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.community.contract.MyFriendContract;
import com.tellalor.app.ui.community.request.CustomerMessageRequester;
import com.zhy.http.okhttp.OkHttpUtils;

public class MyFriendPresenter extends MyFriendContract.MyFriendPresenter {
    public MyFriendPresenter(MyFriendActivity myFriendActivity) {
        // Binds the activity as view and a new CustomerMessageRequester as model.
        setVM(myFriendActivity, new CustomerMessageRequester());
    }

    @Override
    public void loadFriends() {
        // Unlike the other requests in these presenters, this call passes the customer id and
        // token before the view argument; a connection failure only toasts, without netError.
        mModel.requestFriendList(mView.getCustomerId(), mView.getToken(), mView, new EntityCallback(CircleMineItem.class) {
            @Override
            public void getData(BaseEntity entity) {
                showMineItem((CircleMineItem) entity);
            }

            public void showMineItem(CircleMineItem mineItem) {
                mView.showToast(mineItem.message);
                mView.showMineItem(mineItem);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
