/*
 * Drives the HG position screen by sending close, limit/stop update and position-list requests
 * through PositionModelImpl and turning each EntityCallback outcome into view calls. Each reply is
 * read through three nested getData levels and branches on rc: "200" means success and "-99" leads
 * to a result-code screen. The position list belongs to the caller and is refilled in place, and
 * each loaded position is marked by a KLineSPUtils flag that a successful close turns off. After a
 * load, a local broadcast carries label texts, a level and the closeOut flag set by an earlier
 * close.
 */
package com.tellalor.app.ui.trade.position;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.bean.SuccessTradeBean;
import com.tellalor.app.utils.KLineSPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HGPositionPresenter extends PositionContract.PositionPresenter {

     /**
      * Starts true, so a failed load before any successful one shows the empty state; set false on
      * a "200" list and true on "-99", and read by both error callbacks of the load.
      */
     boolean empty = true;
    //上次错误提示的时间
    long lastErrorTime = -1;

    /**
     * Used only to read the network-error string when a load fails.
     */
    HGFragment fragment;


    /**
     * Set true by a "200" close and copied into the next broadcast as closeout, then reset right
     * after a load broadcasts; while the view is hidden nothing is sent and the flag stays set.
     */
    private boolean closeOut;


    public HGPositionPresenter(HGFragment fragment) {
        setVM(fragment, new PositionModelImpl());
        this.fragment=fragment;
    }

    /**
     * Only a parsed "200" reply counts as closed: it sets closeOut, calls onCloseSuccess and turns
     * off the stored flag keyed by remark plus coupon name, the same key loadPositions sets to
     * true.
     */
    @Override
    public void closePosition(final HGOpsitionDetails.DataBeanX.DataBean.DataListBean item, String token, final String contractCode) {
        ((PositionContract.PositionModel) mModel).requestClose(new EntityCallback(SuccessTradeBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleResult((SuccessTradeBean) data);
            }

            public void handleResult(SuccessTradeBean data) {
                // Each nested level may be null; a missing level skips every message but still
                // reaches dismissLoading and onCloseOutResult below.
                if (data != null&&data.getData()!=null) {
                    if (data.getData().getData() != null) {
                        if ("200".equals(data.getData().getData().getRc())) {
                            closeOut=true;
                            mView.showToast(data.getData().getData().getMsg());
                            mView.onCloseSuccess(item.getContract(), contractCode);

                            KLineSPUtils.setBoolean(mView.getContext(),item.getRemark()+item.getCouponName(),false);

                        } else if ("-99".equals(data.getData().getData().getRc())) {
                            mView.showResultCode("-99",true);
                        } else {
                            mView.showToast(data.getData().getData().getMsg());
                        }
                    }
                }

                mView.dismissLoading();

                mView.onCloseOutResult(true);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.dismissLoading();

                // A server message or a network error is no success; only a parsed response is.
                mView.onCloseOutResult(false);
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();

                mView.onCloseOutResult(false);
            }
        }, mView, token, item, contractCode);
    }



    /**
     * onUpdateSuccess gets the item's order id and the prices passed in, not values from the
     * reply; onOperationDone ends every outcome, parsed or failed.
     */
    @Override
    public void updateLimitStop(String token, final HGOpsitionDetails.DataBeanX.DataBean.DataListBean item, final String limitPrice, final String stopPrice) {
        ((PositionContract.PositionModel) mModel).requestUpdate(new EntityCallback(SuccessTradeBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleResult((SuccessTradeBean) data);
            }

            public void handleResult(SuccessTradeBean data) {
                if (data != null&&data.getData()!=null) {
                    if (data.getData().getData() != null) {
                        if ("200".equals(data.getData().getData().getRc())) {
                            mView.showToast(data.getData().getData().getMsg());
                            mView.onUpdateSuccess(item.getOrderId(), limitPrice, stopPrice);
                        } else if ("-99".equals(data.getData().getData().getRc())) {
                            mView.showResultCode(data.getData().getData().getRc(),true);
                        } else {
                            mView.showToast(data.getData().getData().getMsg());
                        }
                    }
                }

                mView.dismissLoading();

                mView.onOperationDone();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.dismissLoading();

                mView.onOperationDone();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();

                mView.onOperationDone();
            }
        }, mView, token, item, limitPrice, stopPrice);
    }

    /**
     * A reply whose rc is neither "200" nor "-99" leaves the list and empty unchanged but still
     * broadcasts below.
     */
    @Override
    public void loadPositions(final List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> list, String token, final String group) {
        ((PositionContract.PositionModel) mModel).requestPositions(new EntityCallback(HGOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handleResult((HGOpsitionDetails) data);
            }

            public void handleResult(HGOpsitionDetails data) {
                if (data != null&&data.getData()!=null) {
                    if (data.getData().getData() != null) {
                        if ("200".equals(data.getData().getData().getRc())) {
                            list.clear();
                            list.addAll(data.getData().getData().getDataList());
                            mView.setLoading(false);//显示列表
                            empty = false;
                            // All stored open-position flags are cleared before one is set per
                            // loaded position, so positions no longer held do not stay marked.
                            KLineSPUtils.clearHGOpenPosition();
                            for (int i = 0; i < list.size(); i++) {
                                KLineSPUtils.setBoolean(App.getContext(),list.get(i).getRemark()+list.get(i).getCouponName(),true);
                            }
                        } else if ("-99".equals(data.getData().getData().getRc())) {
                            list.clear();
                            empty = true;
                            mView.showEmpty(true);//显示空数据
                        }

                        // A visible view gets level 1 with the plain labels for an empty list and
                        // level 3 with the add-position labels otherwise; two loaded positions,
                        // for example, give level 3.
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
                // Shows the empty state left by the last parsed load, which is true before any
                // success.
                mView.showEmpty(empty);
            }

            @Override
            public void netConnectError() {
                // The first error only records its time and shows no toast; later errors toast
                // only when more than 5000 ms have passed since the recorded time, so errors at 0,
                // 3000 and 6000 ms give one toast, at 6000, which becomes the new mark.
                if (lastErrorTime < 0) {
                    lastErrorTime = System.currentTimeMillis();
                }
                long now = System.currentTimeMillis();
                if (now - lastErrorTime > 5000) {
                    lastErrorTime = now;
                    mView.showToast(fragment.getString(R.string.net_connect_error));
                }

                mView.showEmpty(empty);
            }
        }, mView, token);
    }



    /**
     * The action is a fixed prefix followed by the group, so only receivers registered for that
     * group get it; the group is also repeated as an extra.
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
