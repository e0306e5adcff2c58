/*
 * Callback interface with three methods over one nested DataBean type. Only onLXAndZJWLCloseOut
 * also takes an int position and a remark string.
 */
package com.tellalor.app.base.callback;

import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;

public interface OnLXAndZJWLCloseOutListener {
    void onLXAndZJWLCloseOut(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean listBean, int position, String remark);
    void onLXAndZJWLLossProfit(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean listBean);
    void onLXAndZJWLIsDeferred(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean listBean);
}
