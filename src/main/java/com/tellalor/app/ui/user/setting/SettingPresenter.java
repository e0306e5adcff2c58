/*
 * Backs the settings screen: it checks the server for a newer app version, logs out, loads push
 * settings, saves reminder switches and cancels pending requests. The constructor hands the
 * activity (as view) and a new SettingModelImpl to setVM. Every other method then sends its
 * request through mModel and reports back through mView. The activity is also kept directly, only
 * to read string resources. Results come back in anonymous callbacks, so the view is updated only
 * when the model invokes them, except in logout, which updates the view at once.
 */
package com.tellalor.app.ui.user.setting;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.PushSettingBean;
import com.tellalor.app.ui.user.bean.UpdateInfo;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import ezy.boost.update.UpdateManager;

public class SettingPresenter extends SettingContract.SettingPresenter{
    private SettingActivity activity;
    /**
     * The same activity serves both as the view passed to setVM and as the source of string
     * resources used in logout's error callback.
     */
    public SettingPresenter(SettingActivity activity) {
        setVM(activity, new SettingModelImpl());
        this.activity = activity;
    }

    @Override
    public void checkUpdate() {
        String nowVersion = AppUtils.getVersionName();
        // The request carries the literal "0" and the installed version name, e.g. "1.2.0", read
        // from AppUtils before the call.
        mModel.requestUpdate(mView, "0", nowVersion, new ResponseCallback() {
            @Override
            public void onResponse(String jsonResponse) {
                UpdateInfo updateInfo = new Gson().fromJson(jsonResponse, UpdateInfo.class);
                // The response nests the payload two levels deep; if the body, its data or the
                // inner data is null, the method returns without a dialog or a toast.
                if(updateInfo != null && updateInfo.getData() != null){
                    UpdateInfo.DataBeanX.DataBean dataBean = updateInfo.getData().getData();
                    if(dataBean != null){
                        boolean isSilent = false;
                        // "1".equals keeps a null changeProperties from throwing; only the exact
                        // string "1" turns on silent mode, and any other value leaves it false.
                        if("1".equals(dataBean.getChangeProperties())){
                            isSilent = true;
                        }
                        // A popup value of exactly "1" shows the update dialog; any other value,
                        // null included, is treated as already up to date and only shows a toast.
                        if("1".equals(dataBean.getPopup())){//是否弹窗更新
                            String updateMsg = "当前版本:" + dataBean.getOldVersionNumber() + "," + "最新版本:" + dataBean.getVersionNumber();
                            // getAndVersion must hold a decimal integer string for
                            // Integer.valueOf, e.g. "42" becomes 42. The message shows the old and
                            // new version numbers, e.g. old 1.0 and new 1.1.
                            UpdateManager.getInstance().showUpdate(mView,
                                    isSilent,
                                    updateMsg,
                                    dataBean.getChangeDesc(),
                                    Integer.valueOf(dataBean.getAndVersion()),
                                    dataBean.getVersionNumber(),
                                    dataBean.getDownloadUrl(),
                                    dataBean.getMd5());
                        }else{
                            mView.showToast("已经是最新版本了");
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                mView.showToast("数据异常，请稍候再试");
            }
        });
    }

    @Override
    public void logout() {
        // The token is read from the view at call time, and the success and extra callbacks ignore
        // the server's reply; only a network error shows a message.
        mModel.requestLogout(mView, AndroidUtil.getToken(mView), new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {

            }

            @Override
            public void showExtraOp(String desc) {

            }

            @Override
            public void netConnectError() {
                mView.showToast(activity.getString(R.string.net_err));
            }
        });
        // These two lines run as soon as the request is issued, not when it answers, so the view
        // leaves the logged-in state whatever the server replies.
        mView.showToast("已退出登录");
        mView.onLogoutSuccess();
    }

    @Override
    public void loadSettings() {
        ((SettingContract.SettingModel)mModel).requestSettings(new EntityCallback(PushSettingBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleSettings((PushSettingBean)data);
            }

            public void handleSettings(PushSettingBean settingBean){
                // The view is updated only when all three nested levels are present; otherwise the
                // screen keeps what it showed before.
                if(settingBean != null && settingBean.getData() != null && settingBean.getData().getData() != null){
                    mView.showSettings(settingBean);
                }
            }

            @Override
            public void showExtraOp(String desc) {

            }

            @Override
            public void netConnectError() {

            }
        },mView);

    }

    @Override
    public void saveReminder(String key, int value) {
        ((SettingContract.SettingModel)mModel).requestReminder(key, value, new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // The switch is changed only after the server accepts the value, so on a network
                // error or no reply the switch keeps its old state.
                mView.updateSwitch(key, value);
            }

            @Override
            public void showExtraOp(String desc) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView);
    }

    @Override
    public void cancel() {
        // Cancels the requests that OkHttpUtils holds under the view object as their tag.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
