/*
 * Connects CircleFragment to CircleHotModel: each action asks the model for data and routes the
 * result or failure back to the view. Cached posts are read on an RxJava io thread and delivered
 * on the Android main thread. Live requests use EntityCallback subclasses given the expected
 * entity class, and getData casts the parsed BaseEntity back to that class. mView and mModel are
 * set once in the constructor, and every method relies on them.
 */
package com.tellalor.app.ui.community.circle;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomeItem;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePresenter extends CircleContract.CirclePresenter {

    public CirclePresenter(CircleFragment fragment) {
        // Each presenter gets its own CircleHotModel instance.
        setVM(fragment, new CircleHotModel());
    }

    @Override
    public void cancel() {
        // Only requests tagged with this view object are cancelled.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void showCachedCircles(final String circleTypeId) {
        // The cache read is wrapped in an Observable so that storage access and Gson parsing run
        // off the main thread.
        Observable.create(new Observable.OnSubscribe<List<CircleHomeItem.DataBeanX.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<CircleHomeItem.DataBeanX.DataBean>> subscriber) {
                emitCached(subscriber);
            }

            public void emitCached(Subscriber<? super List<CircleHomeItem.DataBeanX.DataBean>> subscriber) {
                // Emits null when nothing is cached, and showCircleItems receives that null
                // unchanged. If parsing throws, the exception reaches the empty onError, so the
                // view is not updated.
                subscriber.onNext(mModel.loadCachedCircles(mView, circleTypeId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleHomeItem.DataBeanX.DataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CircleHomeItem.DataBeanX.DataBean> dataBeens) {
                        deliverList(dataBeens);
                    }

                    public void deliverList(List<CircleHomeItem.DataBeanX.DataBean> dataBeens) {
                        // By the time the main-thread emission arrives, the fragment may have lost
                        // its context. In that case the list is dropped instead of being shown.
                        if (mView.getContext() != null) {
                            ((CircleFragment)mView).showCircleItems(dataBeens);
                        }
                    }
                });
    }

    @Override
    public void cacheCircles(String circleTypeId, List<CircleHomeItem.DataBeanX.DataBean> dataBeens) {
        // Unlike the read, this write runs synchronously on the caller's thread.
        mModel.cacheCircles(mView, circleTypeId, dataBeens);
    }

    @Override
    public void loadCircles(boolean isShowDialog, String circleTypeId, String typeName) {
        if (isShowDialog) {
            mView.showLoadingDialog();
        }
        // The row offset is sent as the "rows" field; the loading dialog is shown only when
        // isShowDialog is true.
        mModel.requestCirclePosts(mView, circleTypeId, mView.getRowOffset() + "", AndroidUtil.getToken(mView.getActivity()), typeName,
                new EntityCallback(CircleHomeItem.class) {
                    @Override
                    public void getData(BaseEntity data) {
                        // The cast is safe only because the callback was constructed with
                        // CircleHomeItem.class.
                        CircleHomeItem entity = (CircleHomeItem) data;
                        handleItem(entity);
                    }

                    @Override
                    public void showExtraOp(String error) {
                        // The failure and success paths both call dismissLoading and hideLoading,
                        // whether or not the dialog was shown. Server-reported errors and
                        // connection failures lead to the same netError state.
                        mView.dismissLoading();
                        mView.hideLoading();
                        mView.netError();
                    }

                    @Override
                    public void netConnectError() {
                        mView.dismissLoading();
                        mView.hideLoading();
                        mView.netError();
                    }

                    public void handleItem(CircleHomeItem item) {
                        mView.dismissLoading();
                        mView.hideLoading();
                        // The view receives the whole response entity. This path does no caching;
                        // caching happens only through cacheCircles.
                        mView.showCircleItem(item);
                    }
                });
    }

    @Override
    public void followAuthor(String postmanId) {
        //关注
        mModel.requestFollow(mView, postmanId, AndroidUtil.getToken(mView.getContext()),
                new EntityCallback(CircleHomeAttention.class) {
                    @Override
                    public void getData(BaseEntity entity) {
                        // The cast relies on the callback being constructed with
                        // CircleHomeAttention.class.
                        CircleHomeAttention attention = (CircleHomeAttention) entity;
                        handleAttention(attention);
                    }

                    @Override
                    public void showExtraOp(String error) {
                        // Errors reported by the server are shown to the user as their raw
                        // message.
                        mView.showToast(error);
                    }

                    // Connection failures give the view no signal for a follow attempt.
                    @Override
                    public void netConnectError() {

                    }

                    public void handleAttention(CircleHomeAttention attention) {
                        mView.showAttention(attention);
                    }
                });
    }

    @Override
    public void praiseCircle(String circleId) {
        //点赞
        mModel.requestPraise(mView, circleId, AndroidUtil.getToken(mView.getContext()),
                new EntityCallback(CircleHomePraise.class) {
                    @Override
                    public void getData(BaseEntity entity) {
                        // The cast relies on the callback being constructed with
                        // CircleHomePraise.class.
                        CircleHomePraise praise = (CircleHomePraise) entity;
                        handlePraise(praise);
                    }

                    @Override
                    public void showExtraOp(String error) {
                        // As with follow, server errors are shown as a toast, and connection
                        // failures are silent.
                        mView.showToast(error);
                    }

                    @Override
                    public void netConnectError() {

                    }

                    public void handlePraise(CircleHomePraise praise) {
                        mView.showPraise(praise);
                    }
                });
    }

}
