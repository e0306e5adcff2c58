/*
 * Loads paged transfer records into a TransferRecordActivity for three account kinds, with a
 * first-page method and a load-more method for each. Hg queries send an Hg token, a status and a
 * date range through queryAccountRecords. Lx and Zj queries send a login id and a session id
 * through queryJnAccountRecords and queryJnAccountRecordsAlt. Every request asks for a page size
 * of "20" and passes the view as the final model argument. On success a handler checks the nested
 * response, works out the paging value to request next and calls either a show method, which
 * replaces the list, or an append method. Server-reported failures toast the message and stop
 * refreshing, while network failures only stop refreshing.
 */
package com.tellalor.app.ui.payment.impl;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.TransferRecordActivity;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;
import com.tellalor.app.ui.payment.contract.JnAccountRecordContract;
import com.tellalor.app.ui.payment.presenter.JnAccountRecordModel;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The constructor stores the view and a new JnAccountRecordModel through setVM; every query casts
 * mModel back to JnAccountRecordContract.Model.
 */
public class TransferRecordPresenter extends JnAccountRecordContract.Presenter {

    public TransferRecordPresenter(TransferRecordActivity mView) {
        this.setVM(mView, new JnAccountRecordModel());
    }

    @Override
    public void queryHgRecords(String status, int page, String startTime, String endTime) {
        // Hg records use the separate Hg token rather than the general token read by getToken.
        String token = AndroidUtil.getHgToken(mView);
        ((JnAccountRecordContract.Model) mModel).queryAccountRecords(token, status, page, "20", startTime, endTime, new EntityCallback(AccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                handleHgRecords((AccountRecordEntity) b);
            }

            @Override
            public void showExtraOp(String msg) {
                // The message is toasted before the refresh indicator is stopped; a network error
                // stops the indicator without any message.
                mView.showToast(msg);
                mView.finishRefreshing();
            }

            @Override
            public void netConnectError() {
                mView.finishRefreshing();
            }

            public void handleHgRecords(AccountRecordEntity result) {
                // Both getData() and getData().getData() are null-checked, so a missing inner
                // node reaches the else branch, as in the "more" variant.
                if (result != null && result.getData() != null
                        && result.getData().getData() != null && result.getData().getData().getPayMsgList() != null) {
                    // HG pages by number (pageNo), so the next page to ask for is page + 1; the
                    // LX and ZJ lists below page by offset (skip) and pass page plus the count.
                    int size = page + 1;
                    // With page 1, the view receives 2 and should pass it as page on the next
                    // load-more call.
                    mView.showHgRecords(result, size);
                } else {
                    mView.finishRefreshing();
                }
            }
        }, mView);
    }

    @Override
    public void queryHgMoreRecords(String status, int page, String startTime, String endTime) {
        // The request is identical to queryHgRecords, and only the handler differs: it appends
        // instead of replacing.
        String token = AndroidUtil.getHgToken(mView);
        ((JnAccountRecordContract.Model) mModel).queryAccountRecords(token, status, page, "20", startTime, endTime, new EntityCallback(AccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                handleHgMoreRecords((AccountRecordEntity) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.finishRefreshing();
            }

            @Override
            public void netConnectError() {
                mView.finishRefreshing();
            }

            public void handleHgMoreRecords(AccountRecordEntity result) {
                if (result != null && result.getData() != null
                        && result.getData().getData() != null && result.getData().getData().getPayMsgList() != null) {
                    int size = page + 1;
                    mView.appendHgRecords(result, size);
                } else {
                    // A response without a pay message list still ends the refresh, so a load-more
                    // that finds nothing does not leave the indicator spinning.
                    mView.finishRefreshing();
                }
            }
        }, mView);
    }

    @Override
    public void queryLxRecords(int page) {
        // The Lx session is identified by the login id and session id stored for that account
        // kind, both read fresh on each call.
        String loginId = AndroidUtil.getLxLoginId(mView);
        String sessionId = AndroidUtil.getLxSessionId(mView);
        ((JnAccountRecordContract.Model) mModel).queryJnAccountRecords(loginId, sessionId, page, "20", new EntityCallback(JnAccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                handleLxRecords((JnAccountRecordEntity) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.finishRefreshing();
            }

            @Override
            public void netConnectError() {
                mView.finishRefreshing();
            }

            public void handleLxRecords(JnAccountRecordEntity result) {
                if (result != null && result.getData() != null && result.getData().getData().getPayMsgList() != null) {
                    // With page 0 and 20 returned items, size is 20; calling again with 20 and
                    // receiving 7 items gives 27.
                    int size = page + result.getData().getData().getPayMsgList().size();
                    mView.showLxRecords(result, size);
                }
            }
        }, mView);
    }

    @Override
    public void queryZjRecords(int page) {
        // The Zj account kind uses its own stored login id and session id, and calls
        // queryJnAccountRecordsAlt instead of the Lx model method.
        String loginId = AndroidUtil.getZjLoginId(mView);
        String sessionId = AndroidUtil.getZjSessionId(mView);
        ((JnAccountRecordContract.Model) mModel).queryJnAccountRecordsAlt(loginId, sessionId, page, "20", new EntityCallback(JnAccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                handleZjRecords((JnAccountRecordEntity) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.finishRefreshing();
            }

            @Override
            public void netConnectError() {
                mView.finishRefreshing();
            }

            public void handleZjRecords(JnAccountRecordEntity result) {
                if (result != null && result.getData() != null && result.getData().getData().getPayMsgList() != null) {
                    int size = page + result.getData().getData().getPayMsgList().size();
                    // The first Zj page goes to its own view method, showZjRecords, while the Zj
                    // load-more shares appendRecords with Lx.
                    mView.showZjRecords(result, size);
                }
            }
        }, mView);
    }

    @Override
    public void queryLxMoreRecords(int page) {
        String loginId = AndroidUtil.getLxLoginId(mView);
        String sessionId = AndroidUtil.getLxSessionId(mView);
        ((JnAccountRecordContract.Model) mModel).queryJnAccountRecords(loginId, sessionId, page, "20", new EntityCallback(JnAccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                handleLxMoreRecords((JnAccountRecordEntity) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.finishRefreshing();
            }

            @Override
            public void netConnectError() {
                mView.finishRefreshing();
            }

            public void handleLxMoreRecords(JnAccountRecordEntity result) {
                if (result != null && result.getData() != null && result.getData().getData().getPayMsgList() != null) {
                    int size = page + result.getData().getData().getPayMsgList().size();
                    // Lx and Zj load-more both call appendRecords, so the view does not tell apart
                    // which account kind the appended page came from.
                    mView.appendRecords(result, size);
                }
            }
        }, mView);
    }

    @Override
    public void queryZjMoreRecords(int page) {
        String loginId = AndroidUtil.getZjLoginId(mView);
        String sessionId = AndroidUtil.getZjSessionId(mView);
        ((JnAccountRecordContract.Model) mModel).queryJnAccountRecordsAlt(loginId, sessionId, page, "20", new EntityCallback(JnAccountRecordEntity.class) {
            @Override
            public void getData(BaseEntity b) {
                handleZjMoreRecords((JnAccountRecordEntity) b);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.finishRefreshing();
            }

            @Override
            public void netConnectError() {
                mView.finishRefreshing();
            }

            public void handleZjMoreRecords(JnAccountRecordEntity result) {
                if (result != null && result.getData() != null && result.getData().getData().getPayMsgList() != null) {
                    int size = page + result.getData().getData().getPayMsgList().size();
                    mView.appendRecords(result, size);
                }
            }
        }, mView);
    }

    @Override
    public void cancel() {
        // This cancels only requests tagged with this view instance, the same object passed as the
        // last argument to every model call above.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
