/*
 * Followed-users list. It supplies the attentionlist argument key and its event key, and sends
 * follow taps to a MyToFriendPresenter, which reads the target through getTargetUserId.
 */
package com.tellalor.app.ui.community.fragment;

import com.tellalor.app.ui.community.contract.MyToFriendContract;
import com.tellalor.app.ui.community.presenter.MyToFriendPresenter;

/**
 * 关注列表（参数 "attentionlist"）。每行可取消关注或重新关注此人，点行进入其主页。
 */
public class MyToFriendFragment extends FriendListFragment implements MyToFriendContract.MyToFriendView {

    private MyToFriendPresenter presenter;

    @Override
    protected void initView() {
        // The presenter is built before super.initView, so it already exists when rows become
        // tappable.
        presenter = new MyToFriendPresenter(this);
        super.initView();
    }

    @Override
    protected String listKey() {
        return "attentionlist";
    }

    @Override
    protected String eventKey() {
        return "to_mytofriend_event_attlist";
    }

    @Override
    protected void follow() {
        presenter.toggleAttention();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending presenter work once the view is gone; EventBus has already been
        // unregistered by super.
        presenter.cancel();
    }

    @Override
    public String getTargetUserId() {
        return selectedPostmanId;
    }
}
