/*
 * Drives the user's own circle page: it loads a page of topics, follows a user and likes a topic,
 * each through a CircleMessageApi model with the view's token. Results come back through
 * EntityCallback subclasses, which cast the parsed entity to the class they were built with and
 * hand it to the view. Only the topic list reports a connection failure to netError as well as a
 * toast. Follow and like only toast.
 */
package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.community.contract.BbsMineContract;
import com.tellalor.app.ui.community.request.CircleMessageApi;
import com.zhy.http.okhttp.OkHttpUtils;

public class BBSMinePresenter extends BbsMineContract.BbsMinePresenter {
    /**
     * Binds the activity as view and a new CircleMessageApi as model before any request can run.
     */
    public BBSMinePresenter(BBSMineActivity bbsMineActivity) {
        setVM(bbsMineActivity, new CircleMessageApi());
    }

    /**
     * 加载我的话题
     */
    @Override
    public void loadMyTopics() {
        // The page size is turned into a string by concatenation, so 10 becomes "10".
        mModel.requestMyTopics(mView, mView.getToken(), mView.getProfileCustomerId(), mView.getItemOffset(), mView.getPageSize() + "", new EntityCallback(CircleMineItem.class) {
            @Override
            public void getData(BaseEntity entity) {
                showMineItem((CircleMineItem) entity);
            }

            // Every successful load toasts the server message first, then passes the page to the
            // view.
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
                mView.netError();
            }
        });
    }

    @Override
    public void followUser() {
        // Follows by getCustomerId, not the profile customer id used to load topics; the result is
        // shown without a toast.
        mModel.requestAttention(mView, mView.getToken(), mView.getCustomerId(), new EntityCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity entity) {
                showAttention((CircleHomeAttention) entity);
            }

            public void showAttention(CircleHomeAttention homeAttention) {
                mView.showAttention(homeAttention);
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
    public void praiseTopic() {
        mModel.requestPraise(mView, mView.getToken(), mView.getTopicId(), new EntityCallback(CircleHomePraise.class) {
            @Override
            public void getData(BaseEntity entity) {
                showPraise((CircleHomePraise) entity);
            }

            public void showPraise(CircleHomePraise homePraise) {
                mView.showPraise(homePraise);
            }

            @Override
            public void showExtraOp(String message) {
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        }
        );

    }

    @Override
    public void cancel() {
        // Cancels OkHttp calls tagged with this view.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
