/*
 * Declares the fragment-side model calls of the LX recharge screen: bind info from a token, the
 * allowance for a type, and the LX amount list. Unlike most contracts in this package, the
 * fragment is the first parameter and the callback the last.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.LxProduct;

/**
 * LX recharge queries made from a fragment.
 */
public interface LxProductContract {

    interface LxProductApi extends BaseModel {
        void fetchBindInfo(BaseFragment fragment, String token, EntityCallback<BindInfo> callback);

        void fetchAllowByType(BaseFragment fragment, String xnToken, String type, EntityCallback<AllowBean> callback);

        void fetchLxProducts(BaseFragment fragment, EntityCallback<LxProduct> callback);
    }
}
