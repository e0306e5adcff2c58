/*
 * The user centre opens this screen through start. initView fills the fields from UserUtil's
 * stored profile, and the clicks hand nickname saving, portrait upload and logout to the
 * presenter. Picking a portrait is a round trip: onPortraitClicked opens the gallery,
 * onActivityResult copies the chosen image into a cache file, and that file goes to the presenter.
 * The view callbacks showPortrait and onNicknameUpdated write the new value into the stored
 * profile before they redraw. onDestroy cancels the presenter's work.
 */
package com.tellalor.app.ui.user.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tellalor.app.R;
import com.tellalor.app.app.ActivityStack;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.db.TableManager;
import com.tellalor.app.utils.dialogs.DialogClickListener;
import com.tellalor.app.utils.dialogs.DialogUtils;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Personal profile: shows the stored avatar, nickname and phone, uploads a new avatar picked from
 * the gallery, saves a new nickname, and logs out. Every change is written back into the stored
 * login profile, which the user centre reads.
 */
public class UserSettingActivity extends BaseActivity implements UserSettingContract.UserSettingView {

    /**
     * Ties the gallery pick started in onPortraitClicked to its result; onActivityResult ignores
     * any other request code.
     */
    private static final int REQUEST_PICK_PORTRAIT = 1001;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.edit_nickname)
    EditText mEditNickname;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * The presenter is created together with the activity and given this view, and it is cancelled
     * in onDestroy.
     */
    private UserSettingPresenterImpl presenter = new UserSettingPresenterImpl(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        mTvTitle.setText("个人资料");
        UserLoginEntity.DataBean user = UserUtil.getUserInfo(this);
        // With no stored profile the fields keep what the layout gives them.
        if (user != null) {
            // A user without a nickname sees their phone number in the field instead.
            showNickname(user.getNickname() == null ? user.getPhoneNum() : user.getNickname());
            mTvPhone.setText(user.getPhoneNum());
            // The stored avatar is a path that is appended to ApiUrls.secondHost to form the image
            // address.
            ImageUtil.display(ApiUrls.secondHost + user.getUserAvatar(), mIvPortrait, R.mipmap.iv_no_image);
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.layout_portrait)
    public void onPortraitClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PORTRAIT);
    }

    @OnClick(R.id.tv_save_nickname)
    public void onSaveNicknameClicked() {
        // The text is trimmed, and an empty result is still passed on, because this method does no
        // checking.
        presenter.updateNickname(mEditNickname.getText().toString().trim());
    }

    @OnClick(R.id.layout_logout)
    public void onLogoutClicked() {
        // The left (cancel) button does nothing, so only the right button starts the logout.
        DialogUtils.show2ButtonDialog(this, null,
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

    /**
     * The picked image is copied into the cache first, because the gallery hands back a content
     * Uri and the upload needs a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This returns early for another request code, a cancelled pick, or a result with no
        // content Uri.
        if (requestCode != REQUEST_PICK_PORTRAIT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        if (file != null) {
            presenter.uploadPortrait(file);
        } else {
            showToast("图片读取失败");
        }
    }

    private File copyToCache(Uri uri) {
        // The fixed name means each pick overwrites the previous copy in the cache directory.
        File file = new File(getCacheDir(), "portrait.jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null, and that case is treated as a read failure, which
            // makes the caller show the toast.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The finally block closes both streams before the caller receives the file, so the
            // copy is complete when the upload reads it.
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Errors while closing are ignored. The input is closed first, but an exception there
            // skips closing the output.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void showNickname(String nickname) {
        mEditNickname.setText(nickname);
        // This puts the cursor after the text so that typing continues at the end. It is skipped
        // for null or empty text.
        if (!TextUtils.isEmpty(nickname)) {
            mEditNickname.setSelection(nickname.length());
        }
    }

    @Override
    public void showPortrait(String avatarPath) {
        // The new avatar path is saved into the stored profile first, so a later initView shows it
        // too.
        UserLoginEntity.DataBean user = UserUtil.getUserInfo(this);
        if (user != null) {
            user.setUserAvatar(avatarPath);
            UserUtil.setUserInfo(this, user);
        }
        ImageUtil.display(ApiUrls.secondHost + avatarPath, mIvPortrait, R.mipmap.iv_no_image);
    }

    @Override
    public void onNicknameUpdated(String nickname) {
        // The stored profile is updated before the field, following the same pattern as
        // showPortrait.
        UserLoginEntity.DataBean user = UserUtil.getUserInfo(this);
        if (user != null) {
            user.setNickname(nickname);
            UserUtil.setUserInfo(this, user);
        }
        showNickname(nickname);
        showToast("昵称已修改");
    }

    /**
     * Same clean-up as the settings screen's logout: the stored login goes, the register screen
     * opens and the main screen closes.
     */
    @Override
    public void onLogoutSuccess() {
        MobclickAgent.onProfileSignOff();
        App.getCookieJar().clear();
        JPushInterface.setAlias(this, "", null);
        AndroidUtil.clearUserInfo(this);
        UserBusUtil.goToRegisterActivity(this);
        ActivityStack.getInstance().finishActivitiesOf(MainActivity.class);
        TableManager.deleteTable(this);
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's outstanding work once the screen is gone.
        presenter.cancel();
    }
}
