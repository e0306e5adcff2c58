/*
 * Declares the settings screen's presenter, view and model roles. The presenter is typed to
 * SettingActivity and SettingModel, and the model carries the four server requests behind it.
 */
package com.tellalor.app.ui.user.setting;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.PushSettingBean;

public interface SettingContract {

    abstract class SettingPresenter extends BasePresenter<SettingActivity, SettingModel> {
        public abstract void checkUpdate();

        /**
         * type is the reminder key, "openReminder" or "marketReminder", and enabled is 1 or 0. The
         * same key comes back through updateSwitch.
         */
        public abstract void saveReminder(String type, int enabled);

        public abstract void logout();
        public abstract void loadSettings();
    }

    interface SettingView extends BaseView {

        void onLogoutSuccess();

        void showSettings(PushSettingBean settingBean);

        /**
         * Receives the key given to saveReminder, so the view knows which icon to change.
         */
        void updateSwitch(String type, int enabled);
    }


    interface SettingModel extends BaseModel {

        void requestUpdate(BaseActivity activity, String appType, String versionNumber, ResponseCallback callback);

        void requestLogout(BaseActivity activity, String token, ResponseCallback callback);
        /**
         * Takes the callback first and the activity last, the reverse of requestUpdate and
         * requestLogout.
         */
        void requestSettings(EntityCallback<PushSettingBean> callback, BaseActivity activity);

        void requestReminder(String type, int enabled, EntityCallback<BaseEntity> callback, BaseActivity activity);
    }
}
