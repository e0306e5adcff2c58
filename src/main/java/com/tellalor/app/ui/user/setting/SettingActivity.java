/*
 * Settings screen. It shows or hides the trade and market-reminder rows according to
 * App.isCacheEnabled, loads the two push reminder flags through the presenter, and lets the user
 * toggle them. Rows open web pages and trigger the update check, and logout runs after a
 * confirmation dialog. The two booleans mirror server state: showSettings fills them and the click
 * handlers flip them, but the icons change only when the presenter calls updateSwitch. On
 * successful logout the activity clears local user state and returns to registration.
 */
package com.tellalor.app.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tellalor.app.R;
import com.tellalor.app.app.ActivityStack;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.bus.JumpUtil;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.ui.home.bean.PushSettingBean;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;
import com.tellalor.app.utils.db.TableManager;
import com.tellalor.app.utils.dialogs.DialogClickListener;
import com.tellalor.app.utils.dialogs.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements SettingContract.SettingView {

    @BindView(R.id.img_open)
    ImageView mImgOpen;
    @BindView(R.id.img_wave)
    ImageView mImgWave;
    @BindView(R.id.about_trade)
    RelativeLayout mAbout_trade;
    @BindView(R.id.layout_wave)
    RelativeLayout mLayout_wave;

    /**
     * Created while the field is initialized, with this activity as its view.
     */
    private SettingPresenter presenter = new SettingPresenter(SettingActivity.this);
    /**
     * Both flags start false until showSettings fills them from the server.
     */
    private boolean openReminderEnabled;
    private boolean marketReminderEnabled;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        if (App.isCacheEnabled) {
            mAbout_trade.setVisibility(View.VISIBLE);
            mLayout_wave.setVisibility(View.VISIBLE);
        } else {
            mAbout_trade.setVisibility(View.GONE);
            mLayout_wave.setVisibility(View.GONE);
        }
        // Loading is asynchronous. A toggle tapped before it returns flips from the default false.
        presenter.loadSettings();
    }

    @OnClick(R.id.layoug_open)
    public void onMLayougOpenClicked() {
        // The local flag flips first, then the new value is sent as 1 or 0. For example, true
        // becomes false and sends 0. The icon is left alone until updateSwitch is called.
        openReminderEnabled = !openReminderEnabled;
        presenter.saveReminder("openReminder", openReminderEnabled ? 1 : 0);
    }

    @OnClick(R.id.layout_wave)
    public void onMLayoutWaveClicked() {
        marketReminderEnabled = !marketReminderEnabled;
        presenter.saveReminder("marketReminder", marketReminderEnabled ? 1 : 0);
    }

    @OnClick(R.id.layout_update)
    public void onMLayoutUpdateClicked() {
        // DeviceUtils.isFastDoubleClick drops a rapid repeat tap, so only one update check starts.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        presenter.checkUpdate();
    }

    @OnClick(R.id.layout_about)
    public void onMLayoutAboutClicked() {
        JumpUtil.openWeb(this, getString(R.string.about_us), UrlConfig.aboutUsUrl);
    }

    @OnClick(R.id.about_trade)
    public void onMLayoutTradeClicked() {
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        } else {
            JumpUtil.openWeb(this, getString(R.string.know_exchange), UrlConfig.ueIndexUrl);
        }
    }

    @OnClick(R.id.help_center)
    public void onMLayoutHelpClicked() {
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        JumpUtil.openWeb(this, getString(R.string.help_center), UrlConfig.helpCenterUrl);
        UmengUtils.event(this, UmengEnum.wo_helpcenter);
    }

    @OnClick(R.id.layout_login_out)
    public void onMLayoutLayoutLoginOutClicked() {
        // A confirm dialog with no title. The left (cancel) button does nothing, and the right
        // (confirm) button asks the presenter to log out.
        DialogUtils.show2ButtonDialog(
                this,
                null,
                getString(R.string.confirm_logout),
                getString(R.string.cancel),
                getString(R.string.confirm),
                true,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        presenter.logout();
                    }
                });
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void netError() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so callbacks do not arrive for a destroyed screen.
        presenter.cancel();
    }

    @Override
    public void onLogoutSuccess() {
        // Cleanup runs in this order: analytics sign-off, cookie jar cleared, push alias set to
        // empty, and stored user info cleared. Then the register screen starts, MainActivity
        // instances and the local table are removed, and this screen finishes.
        MobclickAgent.onProfileSignOff();
        App.getCookieJar().clear();
        JPushInterface.setAlias(SettingActivity.this, "", null);
        AndroidUtil.clearUserInfo(SettingActivity.this);
        UserBusUtil.goToRegisterActivity(SettingActivity.this);
        ActivityStack.getInstance().finishActivitiesOf(MainActivity.class);
        TableManager.deleteTable(this);
        finish();
    }

    @Override
    public void showSettings(PushSettingBean bean) {
        // A value of 1 means on. Any other value, for example 0, leaves the switch off.
        PushSettingBean.DataBeanX.DataBean data = bean.getData().getData();
        openReminderEnabled = data.getOpenReminder() == 1;
        marketReminderEnabled = data.getMarketReminder() == 1;
        mImgOpen.setSelected(openReminderEnabled);
        mImgWave.setSelected(marketReminderEnabled);
    }

    @Override
    public void updateSwitch(String key, int enabled) {
        // Keys match the strings the click handlers send to saveReminder. An unknown key changes
        // nothing.
        if ("openReminder".equals(key)) {
            mImgOpen.setSelected(enabled == 1);
        } else if ("marketReminder".equals(key)) {
            mImgWave.setSelected(enabled == 1);
        }
    }
}
