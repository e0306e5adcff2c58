/*
 * Declares the contract for the LX trade screen: the view receives results, the model issues the
 * network requests, and the presenter connects them. The presenter calls model methods with a
 * callback and a fragment. Each model method takes an EntityCallback typed to its response bean,
 * plus a fragment passed on as the request's view tag. Presenters later hand that same view object
 * to OkHttpUtils.cancelTag when they cancel.
 */
package com.tellalor.app.ui.trade.trade;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.CloseTextBean;
import com.tellalor.app.ui.trade.bean.JNNewPriceListBean;
import com.tellalor.app.ui.trade.bean.LXProduct;
import com.tellalor.app.ui.trade.bean.PositionRatioBean;
import com.tellalor.app.ui.trade.bean.ZJWLProduct;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;

public interface LXTradeContract {

    interface LXTradeView extends BaseView {
        /**
         * Called with the parsed reply of fetchProductList once the presenter's loadProductList
         * receives data.
         */
        void showProductList(ProductListBean productListBean);
    }

    interface LXTradeModel extends BaseModel {

        /**
         * Posts a price reminder for productName at the kpoint level; only the shared BaseEntity
         * envelope is parsed from the reply.
         */
        void addQuoteReminder(EntityCallback<BaseEntity> callback, BaseFragment viewTag, String token, String productName, String kpoint);

        /**
         * 取消/删除提醒
         */
        void deleteQuoteReminder(EntityCallback<BaseEntity> callback, BaseFragment viewTag, String token, String productCode);

        /**
         * 获取最新报价列表
         */
        void fetchNewPriceList(EntityCallback<JNNewPriceListBean> callback, BaseFragment viewTag);

        /**
         * 获取账户资产
         */
        void fetchAssets(EntityCallback<JnAssetsEntity> callback, BaseFragment viewTag, String loginId, String sessionId);

        void fetchCloseText(EntityCallback<CloseTextBean> callback, BaseFragment viewTag);

        /**
         * 请求零型交易产品
         */
        void fetchLxProducts(EntityCallback<LXProduct> callback, BaseFragment viewTag, String goodsType);

        void fetchZjwlProducts(EntityCallback<ZJWLProduct> callback, BaseFragment viewTag, String goodsType);

        void fetchPositionRatio(EntityCallback<PositionRatioBean> callback, BaseFragment viewTag, String goodsType);

        /**
         * The fragment comes before nothing here: fxCode is the first argument, and the fragment
         * doubles as the request tag.
         */
        void fetchProductList(String fxCode, EntityCallback<ProductListBean> callback, LXTradeFragment fragment);
    }

    /**
     * Concrete presenters bind an LXTradeFragment view to an LXTradeModel through BasePresenter;
     * the abstract methods below are the presenter's entry points for the fragment.
     */
    abstract class LXTradePresenter extends BasePresenter<LXTradeFragment, LXTradeModel> {
        /**
         * 获取盈亏比例并保存
         */
        public abstract void loadLxPlRatios(String goodsType);

        /**
         * Counterpart of loadLxPlRatios; both write to the same local key pattern, so a code
         * present in both product lists keeps whichever reply was saved last.
         */
        public abstract void loadZjwlPlRatios(String goodsType);

        /**
         * Requests the products for an fxCode and passes them to LXTradeView.showProductList.
         */
        public abstract void loadProductList(String fxCode);
    }
}
