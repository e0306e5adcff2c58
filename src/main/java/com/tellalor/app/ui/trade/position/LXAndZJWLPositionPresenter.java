/*
 * Drives the LX and ZJWL position screen by reading ResultCD codes: "I001" means success, and
 * EC01, EC02 or EC03 lead to showResultCode. Close, update and list requests go through
 * LXAndZJWLPositionModel with login and session ids, and each callback reports to the view. A list
 * load empties the caller's list on any parsed reply and refills it only on success. It then
 * broadcasts the list state together with the closeOut flag set by an earlier successful close.
 */
package com.tellalor.app.ui.trade.position;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.JNOpenPositionBean;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class LXAndZJWLPositionPresenter extends LXAndZJWLPositionContract.PositionPresenter {

    //上次错误提示的时间
    long lastErrorTime = -1;
    /**
     * Used for the network-error string; the list-load error path checks it for null first.
     */
    LXAndZJWLFragment fragment;
    /**
     * True until a load succeeds, and the load's error callbacks pass it to showEmpty.
     */
    boolean empty = true;
    /**
     * Reset only after a visible view's load broadcast, so one close marks one broadcast.
     */
    private boolean closeOut;//是否刚平仓

    public LXAndZJWLPositionPresenter(LXAndZJWLFragment fragment) {
        setVM(fragment, new LXAndZJWLPositionModel());
        this.fragment =fragment;
    }

    /**
     * onCloseOutResult is called before dismissLoading in every branch here.
     */
    @Override
    public void closePosition(final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean item, String loginId, String sessionId, final int type, final String deferred) {
        ((LXAndZJWLPositionContract.PositionModel) mModel).requestClose(new EntityCallback<JNOpenPositionBean>(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleResult((JNOpenPositionBean) data);
            }

            public void handleResult(JNOpenPositionBean data) {
                if (data != null&&data.getData()!=null) {
                    if (data.getData().getData() != null) {

                        // Codes other than I001 and EC01 to EC03 show no message; onCloseOutResult
                        // still gets true below.
                        if("I001".equals(data.getData().getData().getResultCD())) {
                            closeOut=true;
                            mView.showToast("成功");
                            mView.onCloseSuccess(data,item.getTypeCode(),deferred);
                        } else if("EC01".equals(data.getData().getData().getResultCD())||"EC03".equals(data.getData().getData().getResultCD())||"EC02".equals(data.getData().getData().getResultCD())) {
                            mView.showResultCode(data.getData().getData().getResultCD(), true);
                        }
                    }
                }

                mView.onCloseOutResult(true);
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                // A server message or a network error is no success; only a parsed response is.
                mView.onCloseOutResult(false);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                // A close failure toasts the network-error text every time, with no throttle.
                mView.showToast(fragment.getString(com.tellalor.app.R.string.net_connect_error));
                mView.onCloseOutResult(false);
                mView.dismissLoading();
            }
        }, mView, loginId, sessionId, item,type, deferred);
    }

    /**
     * The deferred value and type go straight to the model, which decides which key, if any,
     * carries the value.
     */
    @Override
    public void updateLimitStop(String loginId, String sessionId, final LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean item, final String limitPrice, final String stopPrice,final String Deferred,int type) {
        ((LXAndZJWLPositionContract.PositionModel) mModel).requestUpdate(new EntityCallback<JNOpenPositionBean>(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleResult((JNOpenPositionBean) data);
            }

            public void handleResult(JNOpenPositionBean data) {
                if (data != null&&data.getData()!=null) {
                    if (data.getData().getData() != null) {
                        // Other codes show nothing but still end in onOperationDone.
                        if("I001".equals(data.getData().getData().getResultCD())) {
                            mView.showToast("成功");
                            mView.onUpdateSuccess(item.getID(), limitPrice, stopPrice,Deferred);
                        } else if("EC01".equals(data.getData().getData().getResultCD())||"EC03".equals(data.getData().getData().getResultCD())||"EC02".equals(data.getData().getData().getResultCD())) {
                            mView.showResultCode(data.getData().getData().getResultCD(), true);
                        }
                    }
                }

                mView.onOperationDone();
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.dismissLoading();

                mView.onOperationDone();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络异常");
                mView.dismissLoading();

                mView.onOperationDone();
            }
        }, mView, loginId, sessionId, item, limitPrice, stopPrice,Deferred,type);
    }


    @Override
    public void loadPositions(final List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> list, String loginId, String sessionId, final String group,int exchangeType) {
        ((LXAndZJWLPositionContract.PositionModel) mModel).requestPositions(new EntityCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handleResult((LXAndZJWLOpsitionDetails) data);
            }

            public void handleResult(LXAndZJWLOpsitionDetails data) {
                if (data != null&&data.getData()!=null) {
                    if (data.getData().getData() != null) {
                        // Because the list is cleared before the code check, any parsed reply
                        // other than I001 leaves it empty, so the broadcast below sends level 1.
                        list.clear();

                        if("I001".equals(data.getData().getData().getResultCD())) {
                            list.addAll(data.getData().getData().getData());
                            mView.setLoading(false);//显示列表
                            empty = false;

                        } else if("EC01".equals(data.getData().getData().getResultCD())||"EC03".equals(data.getData().getData().getResultCD())||"EC02".equals(data.getData().getData().getResultCD())) {
                            // Passes a null code, and showEmpty is not called on this path.
                            mView.showResultCode(null, true);
                            empty = true;
                        }else{
                            // An unknown code toasts the server's error message, then takes the
                            // same null result-code path as EC01 to EC03.
                            mView.showToast(data.getData().getData().getErrorMsg());
                              mView.showResultCode(null, true);
                            empty = true;
                        }

                        // A visible view gets level 1 with the plain labels for an empty list and
                        // level 3 with the add-position labels otherwise; closeOut is cleared only
                        // here.
                        if (!mView.isHidden()) {

                            if (list.size() == 0) {
                                LocalBroadcastManager.getInstance(mView.getContext())
                                        .sendBroadcast(buildBroadcastIntent("买涨", "买跌", 1, group));
                            } else {
                                LocalBroadcastManager.getInstance(mView.getContext())
                                        .sendBroadcast(buildBroadcastIntent("加仓买涨", "加仓买跌", 3, group));
                            }
                            closeOut=false;
                        }
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.showEmpty(empty);
            }

            @Override
            public void netConnectError() {
                // The first error only records its time; later errors toast only after more than
                // 5000 ms. With a null fragment the time is still recorded, but no toast or empty
                // state is shown.
                if (lastErrorTime < 0) {
                    lastErrorTime = System.currentTimeMillis();
                }
                if (fragment != null) {
                    long now = System.currentTimeMillis();
                    if (now - lastErrorTime > 5000) {
                        lastErrorTime = now;
                        mView.showToast(fragment.getString(R.string.net_connect_error));
                    }
                    mView.showEmpty(empty);
                }
            }
        }, mView, loginId, sessionId, exchangeType);
    }
    /**
     * The action is the fixed prefix plus the group, and the extras carry group, level, both
     * labels and closeout.
     */
    private Intent buildBroadcastIntent(String txt1, String txt2, int level, String type) {
        Intent intent = new Intent("com.honglu.calftrader.lxfragment.text" + type);
        intent.putExtra("group", type);
        intent.putExtra("level", level);
        intent.putExtra("upTxt", txt1);
        intent.putExtra("downTxt", txt2);
        intent.putExtra("closeout",closeOut);

        return intent;
    }
    @Override
    public void cancel() {
        // Drops pending OkHttp calls whose tag is the view object.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
