/*
 * Declares the settings screen's MVP contract. The view receives the nickname, the avatar path and
 * the logout result. The model sends the avatar upload, logout and nickname update requests with
 * the activity and a token. The presenter exposes the three actions the screen triggers.
 */
package com.tellalor.app.ui.user.user;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.user.bean.PortraitBean;

import java.io.File;

public interface UserSettingContract {
    interface UserSettingView extends BaseView {

        void showNickname(String nickname);

        void showPortrait(String avatarPath);

        void onNicknameUpdated(String nickname);

        void onLogoutSuccess();
    }

    interface UserSettingModel extends BaseModel {
        /**
         * Model methods take the settings activity itself, which ties them to that screen.
         */
        void uploadPortrait(UserSettingActivity userSettingActivity, String token, File file, EntityCallback<PortraitBean> callback);

        void logout(UserSettingActivity userSettingActivity, String token, EntityCallback<BaseEntity> callback);

        /**
         * Nickname updates report through a plain ResponseCallback rather than a typed
         * EntityCallback.
         */
        void updateNickname(UserSettingActivity userSettingActivity, String nickname, String token, ResponseCallback callback);
    }

    abstract class UserSettingPresenter extends BasePresenter<UserSettingView, UserSettingModel> {
        /**
         * Each presenter action runs asynchronously and reports back through the view methods
         * above.
         */
        public abstract void logout();

        public abstract void uploadPortrait(File file);

        public abstract void updateNickname(String nickname);
    }
}
