/*
 * Drives the user-center screen: each load method asks the model for one piece of data (joined
 * circles, message count, account info, coupon count, app version) and passes the result or an
 * error to the fragment, which acts as the view. The fragment is handed to every model call, and
 * cancel() drops the OkHttp requests tagged with it. Token and customer id are read from the
 * fragment's activity on every call rather than cached here. showCallPhoneDialog is local UI only:
 * it checks the CALL_PHONE runtime permission before dialing.
 */
package com.tellalor.app.ui.user.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.bean.UpdateEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import ezy.boost.update.UpdateManager;

public class UserCenterPresenter extends UserCenterContract.BasePresenterBase {
    /**
     * Serves as the view and as the source of context for tokens, strings, dialogs and request
     * tags.
     */
    private UserCenterFragment fragment;

    /**
     * setVM makes the fragment mView and a fresh UserCenterModelImpl mModel; every later call goes
     * through these two.
     */
    public UserCenterPresenter(UserCenterFragment fragment) {
        setVM(fragment, new UserCenterModelImpl());
        this.fragment = fragment;
    }

    @Override
    public void loadCircleMine() {
        // Token and customer id are looked up again on each call, not stored in the presenter.
        mModel.fetchCircleMine(fragment, AndroidUtil.getToken(fragment.getActivity()), AndroidUtil.getCustomerId(fragment.getActivity()), new EntityCallback<CircleMineItem>(CircleMineItem.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // The callback was built for CircleMineItem, so the cast assumes the delivered
                // entity is of that class.
                handleMineItem((CircleMineItem) baseEntity);
            }

            public void handleMineItem(CircleMineItem circleMineItem) {
                mView.showMineItem(circleMineItem);
            }

            @Override
            public void showExtraOp(String error) {
                // Server-side failure text is shown to the user as is.
                mView.showToast(error);
            }

            @Override
            public void netConnectError() {
                // A network failure both toasts and calls netError() so the view can switch to its
                // error state.
                mView.showToast(fragment.getString(R.string.net_err));
                mView.netError();
            }
        });
    }

    @Override
    public void showCallPhoneDialog() {
        // Two-button dialog: the left button only dismisses it, and the right one dismisses it,
        // then dials or asks for permission.
        final Dialog dialog = new Dialog(fragment.getActivity(), R.style.dialog_2_button);
        final View inflate = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_callphone, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvContent = (TextView) inflate.findViewById(R.id.dialog_tv_content);
        tvContent.setText(fragment.getString(R.string.conform_call_phone, ""));
        inflate.findViewById(R.id.dialog_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.dialog_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first so the dialog does not stay on top of the dialer or the permission
                // prompt.
                dialog.dismiss();
                // Without CALL_PHONE this click only requests the permission; no call is placed by
                // it.
                if( ActivityCompat.checkSelfPermission(fragment.getActivity(),
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED){
                    // 动态申请，通过调用系统对话框申请
                    // 需要传入当前的activity，需要申请的权限，还有一个请求码，该请求码用于回调的识别
                    ActivityCompat.requestPermissions(fragment.getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            8908);
                }else {
                    // 创建打电话意图
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(""));
                    fragment.startActivity(intent);
                }
            }
        });
        // The inflated root gets match-parent width here because inflating with a null parent
        // leaves it without layout params.
        inflate.setLayoutParams(layoutParams);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        // Back or a tap outside closes it, the same as the left button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Unlike the other loads, errors here are ignored and the fragment is passed as the last
     * argument.
     */
    @Override
    public void loadMessageCount() {
        ((UserCenterContract.UserCenterModel) mModel).fetchMessageCount(new EntityCallback<MessageCountBean>(MessageCountBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleMessageCount((MessageCountBean) baseEntity);
            }

            @Override
            public void showExtraOp(String error) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleMessageCount(MessageCountBean messageCount) {
                // Only a response with a data part reaches the view, so showMessageCount can rely
                // on getData() being non-null.
                if (messageCount != null && messageCount.getData() != null) {
                    mView.showMessageCount(messageCount);
                }
            }
        }, fragment);
    }

    /**
     * Same pattern as loadCircleMine: the server message or a network error goes to the view, and
     * success goes to showAccountInfo.
     */
    @Override
    public void loadAccountInfo() {
        ((UserCenterContract.UserCenterModel) mModel).fetchAccountInfo(fragment, AndroidUtil.getToken(fragment.getActivity()), AndroidUtil.getCustomerId(fragment.getActivity()), new EntityCallback<AccountInfoEntity>(AccountInfoEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleAccountInfo((AccountInfoEntity) baseEntity);
            }

            public void handleAccountInfo(AccountInfoEntity accountInfo) {
                mView.showAccountInfo(accountInfo);
            }

            @Override
            public void showExtraOp(String error) {
                mView.showToast(error);
            }

            @Override
            public void netConnectError() {
                mView.showToast(fragment.getString(R.string.net_err));
                mView.netError();
            }
        });
    }

    /**
     * Only the customer id is sent, without a token; the handler receives an already typed
     * CouponCount.
     */
    @Override
    public void loadCouponCount() {
        ((UserCenterContract.UserCenterModel) mModel).fetchCouponCount(fragment, AndroidUtil.getCustomerId(fragment.getActivity()), new HttpResultHandler<CouponCount>(CouponCount.class){

            @Override
            public void getData(CouponCount baseTestEntity) {
                handleCouponCount((CouponCount) baseTestEntity);
            }

            public void handleCouponCount(CouponCount couponCount) {
                mView.showCouponCount(couponCount);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.showToast(fragment.getString(R.string.net_err));
                mView.netError();
            }
        });
    }

    @Override
    public void checkUpdate() {
        // The installed version name is sent along with the request.
        String version_number = AppUtils.getVersionName();
        mModel.checkVersion(fragment, "1", version_number, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The raw response is parsed here with Gson; an empty response makes fromJson
                // return null, which falls into the up-to-date branch.
                UpdateEntity updateEntity = new Gson().fromJson(response, UpdateEntity.class);
                // An update is offered only when the response has data and a non-empty download
                // URL; anything else counts as already current.
                if (updateEntity != null && updateEntity.getData() != null
                        && !TextUtils.isEmpty(updateEntity.getData().getDownloadUrl())) {
                    final UpdateEntity.DataBean updateInfo = updateEntity.getData();
                    boolean forceUpdate = 1 == updateInfo.getIsForce();//1是强制更新
                    // Hands the activity, force flag, change notes, version name and APK URL to
                    // UpdateManager, which shows the update prompt.
                    UpdateManager.getInstance().showUpdate(fragment.getActivity(),//activity
                            forceUpdate,
                            "",
                            updateInfo.getChangeDesc(),//更新说明
                            1,
                            updateInfo.getAppVersion(),//版本名称
                            updateInfo.getDownloadUrl(),//新安装包apk下载地址
                            null);
                } else {
                    // Toast telling the user the app is already on the latest version.
                    mView.showToast("已是最新版本");
                }
            }

            @Override
            public void onErrorResponse() {
                mView.showToast("");
            }
        });
    }

    @Override
    public void cancel() {
        // Cancels every pending OkHttp request tagged with the fragment, so their callbacks no
        // longer reach mView.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }
}
