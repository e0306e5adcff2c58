/*
 * toggleAttention reads the token and the selected postman id from the fragment, sends them
 * through the model and passes the parsed CircleHomeAttention to showAttention. Server messages
 * and connection failures end in a toast only, with no netError call.
 */
package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.contract.FriendToMyContract;
import com.tellalor.app.ui.community.fragment.FriendToMyFragment;
import com.tellalor.app.ui.community.request.FragmentPostmanRequester;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Toggles following on the selected user, through FragmentPostmanRequester.
 */
public class FriendToMyPresenter extends FriendToMyContract.FriendToMyPresenter {
    public FriendToMyPresenter(FriendToMyFragment friendToMyFragment) {
        // Binds the fragment as view and a new requester as model; toggleAttention and cancel both
        // depend on these being set.
        setVM(friendToMyFragment, new FragmentPostmanRequester());
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void toggleAttention() {
        // The EntityCallback is built with CircleHomeAttention so that the cast in getData matches
        // the parsed type.
        mModel.requestAttention(mView, mView.getToken(), mView.getSelectedPostmanId(), new EntityCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity entity) {
                showAttention((CircleHomeAttention) entity);
            }

            public void showAttention(CircleHomeAttention attention) {
                mView.showAttention(attention);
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
}
