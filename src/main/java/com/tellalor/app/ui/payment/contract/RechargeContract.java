/*
 * Declares the view and model of the recharge amount picker hosted by HgRechargeFragment. The
 * model fetches bind info, the allowance and the amount products. The view receives the allowance
 * entry and then the amounts as key-value maps, and onRequestFinished tells it that a request is
 * over.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.HgProduct;
import com.tellalor.app.ui.payment.fragment.HgRechargeFragment;

import java.util.List;
import java.util.Map;

/**
 * Recharge amount picker of an exchange account.
 */
public interface RechargeContract {

    interface RechargeView extends BaseView {
        void showAllowInfo(AllowBean.DataBeanX.DataBean dataBean);

        /**
         * Each entry holds the keys "rechargeMoney" and "rechargeId".
         */
        void showAmounts(List<Map<String, String>> data);

        void onRequestFinished();
    }

    interface RechargeApi extends BaseModel {
        /**
         * All three calls are typed to HgRechargeFragment, so this model serves that fragment
         * alone.
         */
        void fetchBindInfo(HgRechargeFragment fragment, String token, EntityCallback<BindInfo> callback);

        void fetchAllowance(HgRechargeFragment fragment, EntityCallback<AllowBean> callback);

        void fetchProducts(HgRechargeFragment fragment, EntityCallback<HgProduct> callback);
    }
}
