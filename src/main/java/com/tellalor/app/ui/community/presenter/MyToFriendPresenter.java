/*
 * Sends a follow toggle for the fragment's target user, reading the token and getTargetUserId from
 * the view and showing the parsed CircleHomeAttention. Server messages are toasted, and cancel
 * stops OkHttp calls tagged with the fragment.
 */
package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.contract.MyToFriendContract;
import com.tellalor.app.ui.community.fragment.MyToFriendFragment;
import com.tellalor.app.ui.community.request.FragmentPostmanDetailRequester;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Same flow as FriendToMyPresenter, but sends the follow toggle through
 * FragmentPostmanDetailRequester.
 */
public class MyToFriendPresenter extends MyToFriendContract.MyToFriendPresenter {

    public MyToFriendPresenter(MyToFriendFragment friendToMyFragment) {
        // The parameter named friendToMyFragment takes a MyToFriendFragment, which becomes the
        // view, with a new FragmentPostmanDetailRequester as model.
        setVM(friendToMyFragment, new FragmentPostmanDetailRequester());
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void toggleAttention() {
        // The target is getTargetUserId, not a selected postman id, and the EntityCallback's class
        // must match the cast in getData.
        mModel.requestAttention(mView, mView.getToken(), mView.getTargetUserId(), new EntityCallback(CircleHomeAttention.class) {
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
