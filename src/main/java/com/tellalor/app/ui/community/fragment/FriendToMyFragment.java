/*
 * Fans list. It supplies the fanslist argument key and its event key, and sends follow taps to a
 * FriendToMyPresenter, which reads the target through getSelectedPostmanId.
 */
package com.tellalor.app.ui.community.fragment;

import com.tellalor.app.ui.community.contract.FriendToMyContract;
import com.tellalor.app.ui.community.presenter.FriendToMyPresenter;

/**
 * 粉丝列表（参数 "fanslist"）。每行可关注或取消关注此粉丝，点行进入其主页。
 */
public class FriendToMyFragment extends FriendListFragment implements FriendToMyContract.FriendToMyView {

    private FriendToMyPresenter presenter;

    @Override
    protected void initView() {
        // The presenter is built before super.initView, so it already exists when rows become
        // tappable.
        presenter = new FriendToMyPresenter(this);
        super.initView();
    }

    @Override
    protected String listKey() {
        return "fanslist";
    }

    @Override
    protected String eventKey() {
        return "to_friendtomy_event_fanslist";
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
    public String getSelectedPostmanId() {
        return selectedPostmanId;
    }
}
