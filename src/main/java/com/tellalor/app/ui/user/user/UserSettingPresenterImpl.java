/*
 * Carries out the settings screen's actions. Avatar upload, nickname change and logout each pass
 * the activity's token to UserSettingModelImpl and send the outcome back to the activity, which is
 * the view. The activity also supplies strings, and cancel() uses it as the tag to drop pending
 * OkHttp requests.
 */
package com.tellalor.app.ui.user.user;

import android.text.TextUtils;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.user.bean.PortraitBean;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class UserSettingPresenterImpl extends UserSettingContract.UserSettingPresenter {
    private UserSettingActivity activity;

    /**
     * setVM makes the activity mView and a new UserSettingModelImpl mModel.
     */
    public UserSettingPresenterImpl(UserSettingActivity activity) {
        setVM(activity, new UserSettingModelImpl());
        this.activity = activity;
    }

    /**
     * Upload errors and network failures are ignored; only a successful response updates the view.
     */
    @Override
    public void uploadPortrait(File file) {
        ((UserSettingContract.UserSettingModel)mModel).uploadPortrait(activity, AndroidUtil.getToken(activity), file, new EntityCallback<PortraitBean>(PortraitBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handlePortrait((PortraitBean) baseEntity);
            }

            public void handlePortrait(PortraitBean portrait) {
                // Expects the response to carry data; the view gets the server's avatar path, not
                // the local file.
                mView.showPortrait(portrait.getData().getAvatarPath());
            }

            @Override
            public void showExtraOp(String error) {

            }

            @Override
            public void netConnectError() {

            }
        });

    }

    @Override
    public void updateNickname(final String nickname) {
        // A null or empty nickname stops here with a hint, and no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            mView.showToast(activity.getString(R.string.please_input_nickname));
        } else {
            // This EntityCallback is passed where the model declares a ResponseCallback, so for
            // this to compile it must be a ResponseCallback subtype.
            mModel.updateNickname(activity, nickname, AndroidUtil.getToken(activity), new EntityCallback<BaseEntity>(BaseEntity.class){
                @Override
                public void getData(BaseEntity baseEntity) {
                    // The view gets the nickname that was sent, not a value from the response.
                    mView.onNicknameUpdated(nickname);
                }

                @Override
                public void showExtraOp(String error) {
                    mView.showToast(error);
                }

                @Override
                public void netConnectError() {
                    mView.showToast(activity.getString(R.string.net_err));
                }
            });
        }
    }

    @Override
    public void logout() {
        ((UserSettingContract.UserSettingModel)mModel).logout(activity, AndroidUtil.getToken(activity), new EntityCallback<BaseEntity>(BaseEntity.class){

            @Override
            public void getData(BaseEntity baseEntity) {
                // The view's logout handling runs only after the server confirms.
                mView.onLogoutSuccess();
            }

            @Override
            public void showExtraOp(String error) {
                mView.showToast(error);
            }

            @Override
            public void netConnectError() {
                mView.showToast(activity.getString(R.string.net_err));
            }
        });
    }

    @Override
    public void cancel() {
        // Drops pending requests tagged with the activity, so their callbacks stop reaching the
        // view.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
