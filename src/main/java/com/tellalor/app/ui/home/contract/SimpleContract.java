/*
 * Minimal MVP contract with an empty model, a no-argument showData on the view and a no-argument
 * loadData on the presenter.
 */
package com.tellalor.app.ui.home.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;

public interface SimpleContract {

    interface SimpleModel extends BaseModel {
    }
    interface SimpleView extends BaseView {
        void showData();
    }

    abstract class SimplePresenter extends BasePresenter<SimpleView, SimpleModel> {
        public abstract void loadData();
    }
}
