/*
 * Defines the MVP roles for the lightning chart. LightningFragment is the view, the model fetches
 * a MinuteHour response, and the presenter hands the view a list of float prices.
 */
package com.tellalor.app.ui.trade.quotation.lightning;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.MinuteHour;

import java.util.List;

public interface LightningContract {
    interface LightningView extends BaseView {

        void showLightning(List<Float> floatList);
    }

    interface LightningModel extends BaseModel {

        /**
         * Accepts any BaseFragment, which the request sender uses alongside the callback.
         */
        void loadLightning(EntityCallback<MinuteHour> entityCallback, BaseFragment baseFragment, String goodsType);
    }

    abstract class LightningPresenter extends BasePresenter<LightningFragment, LightningModel> {

        public abstract void loadLightning(String goodsType);

    }
}
