/*
 * Callback interface with three methods, each receiving one CurrentOrderBean.DataBean.ListBean
 * item.
 */
package com.tellalor.app.base.callback;

import com.tellalor.app.ui.trade.bean.CurrentOrderBean;

public interface OnOrderClickListener {
    void onStayNight(CurrentOrderBean.DataBean.ListBean listBean);
    void onStayProfit(CurrentOrderBean.DataBean.ListBean listBean);
    void onOrderClose(CurrentOrderBean.DataBean.ListBean listBean);
}
