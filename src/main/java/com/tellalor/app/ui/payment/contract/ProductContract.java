/*
 * Declares the recharge model and an abstract presenter for the three exchange accounts. The model
 * takes the activity first and answers with typed callbacks for bind info, allowance checks and
 * amount lists. The presenter methods take no arguments, because RechargeActivity supplies the
 * token and acts as the request tag, and the results land back on that activity.
 */
package com.tellalor.app.ui.payment.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.RechargeActivity;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.HgProduct;
import com.tellalor.app.ui.payment.bean.LxProduct;
import com.tellalor.app.ui.payment.bean.ZjwlProduct;

/**
 * Recharge allowance and recharge amount lists of the three exchange accounts.
 */
public interface ProductContract {

    interface Model extends BaseModel {
        /**
         * queryBindInfo and queryBindInfoPost share this exact signature, so the compiler will not
         * flag a call to the wrong one.
         */
        void queryBindInfo(BaseActivity activity, String token, EntityCallback<BindInfo> callback);

        /**
         * The LX and ZJWL allowance checks take a token and a type, while queryAllowance takes
         * neither.
         */
        void checkLxAllowance(BaseActivity activity, String xnToken, String type, EntityCallback<AllowBean> callback);

        void checkZjwlAllowance(BaseActivity activity, String xnToken, String type, EntityCallback<AllowBean> callback);

        void queryLxProduct(BaseActivity activity, EntityCallback<LxProduct> callback);

        void queryZjwlProduct(BaseActivity activity, EntityCallback<ZjwlProduct> callback);

        void queryBindInfoPost(BaseActivity activity, String token, EntityCallback<BindInfo> callback);

        void queryAllowance(BaseActivity activity, EntityCallback<AllowBean> callback);

        /**
         * Each account's amount list comes back in its own entity shape (LxProduct, ZjwlProduct or
         * HgProduct), so the screen handles each account separately.
         */
        void queryHgProduct(BaseActivity activity, EntityCallback<HgProduct> callback);
    }

    /**
     * The view is the recharge screen itself, which is also the request tag and the context the
     * token is read from.
     */
    abstract class Presenter extends BasePresenter<RechargeActivity, Model> {
        public abstract void checkLxAllowance();

        public abstract void checkZjwlAllowance();

        public abstract void loadLxProducts();

        public abstract void loadZjwlProducts();

        public abstract void checkHgAllowance();

        public abstract void loadHgProducts();
    }
}
