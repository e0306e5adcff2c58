/*
 * Callback interface delivering one HomeBannerBean.DataBean item through itemClick.
 */
package com.tellalor.app.base.callback;

import com.tellalor.app.ui.payment.bean.HomeBannerBean;

public interface OnClickBannerListener {
    void itemClick(HomeBannerBean.DataBean data);
}
