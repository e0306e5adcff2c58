/*
 * Drives both list loads for one fragment. Each load optionally shows a dialog, asks the model for
 * one page using the fragment's current offset and end, and reacts to the result. On success it
 * stops the refresh spinner, closes the dialog and passes the bean to the fragment. On either
 * failure path it does the same cleanup and then calls netError, so the fragment can retry its
 * first load.
 */
package com.tellalor.app.ui.community.msgdetail;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.bean.ArewardListBean;
import com.tellalor.app.ui.community.bean.FabulousListBean;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class ArewardFabulousPresenterImpl extends ArewardFabulousContract.ArewardFabulousPresenter {
    public ArewardFabulousPresenterImpl(ArewardToFabulousFragment view) {
        // Wires this presenter to the fragment and a fresh model before any load method can run.
        setVM(view, new ArewardFabulousModelImpl());
    }

    @Override
    public void cancel() {
        // Cancels any OkHttp requests tagged with the fragment, so late responses do not reach a
        // view that is going away.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    void loadArewardList(boolean isShowDialog) {
        // The first load after the tab becomes visible passes true. Pull-to-refresh and load-more
        // pass false, because the refresh layout already shows progress.
        if (isShowDialog) {
            mView.showLoadingDialog();
        }
        // The offset and end are read at call time, so a refresh that resets the page to 0 must
        // happen before this call.
        mModel.requestArewardList(mView, mView.getCircleId(), AndroidUtil.getToken(mView.getContext()), "" + mView.getPageOffset(), "" +
                mView.getPageEnd(), new EntityCallback(ArewardListBean.class) {
            @Override
            public void showExtraOp(String resultFromService) {
                // Stops both the refresh and load-more indicators first, so the layout never stays
                // stuck in a loading state.
                mView.finishRefresh();
                mView.dismissLoading();
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.finishRefresh();
                mView.dismissLoading();
                mView.netError();
            }

            @Override
            public void getData(BaseEntity entity) {
                // The callback was built with ArewardListBean.class, which is what makes this cast
                // match the parsed entity.
                handleArewardList((ArewardListBean) entity);
            }

            public void handleArewardList(ArewardListBean bean) {
                mView.finishRefresh();
                mView.dismissLoading();
                mView.showArewardList(bean);
            }
        });
    }

    @Override
    void loadFabulousList(boolean isShowDialog) {
        if (isShowDialog) {
            mView.showLoadingDialog();
        }
        mModel.requestFabulousList(mView, mView.getCircleId(), "" + mView.getPageOffset(), "" + mView.getPageEnd(), new EntityCallback
                (FabulousListBean.class) {
            @Override
            public void showExtraOp(String resultFromService) {
                mView.finishRefresh();
                mView.dismissLoading();
//                请求出错时，结束加载并通知界面
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.finishRefresh();
                mView.dismissLoading();
                mView.netError();
            }

            @Override
            public void getData(BaseEntity entity) {
                handleFabulousList((FabulousListBean) entity);
            }

            public void handleFabulousList(FabulousListBean bean) {
                mView.finishRefresh();
                mView.dismissLoading();
                mView.showFabulousList(bean);
            }
        });
    }
}
