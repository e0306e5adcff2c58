/*
 * Callback interface over one DataListBean type: onHGCloseOut also takes a position and remarks,
 * while onHGLossProfit takes the bean alone.
 */
package com.tellalor.app.base.callback;

import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;

public interface OnHGCloseOutListener {
    void onHGCloseOut(HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean,int position,String remarks);
    void onHGLossProfit(HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean);
}
