/*
 * Shows the signed-in user's profile, balances, voucher count, unread-message badge and community
 * counters, and sends taps on its rows to other screens. A UserCenterPresenter built with this
 * fragment as its view is asked for data whenever the fragment becomes visible: through onResume
 * when it is not hidden, or through onHiddenChanged when it is shown again. The view callbacks
 * showAccountInfo, showMineItem, showMessageCount and showCouponCount put the results into the
 * bound views. The account, community and coupon loads run only when a token is stored, while the
 * message count and the locally stored profile are refreshed on every show. The last
 * AccountInfoEntity received is kept in accountInfo and handed on when the account row is tapped,
 * and presenter.cancel is called when the view is destroyed.
 */
package com.tellalor.app.ui.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.ServerUrls;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.bus.JumpUtil;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.community.activity.MyFriendActivity;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.payment.activity.RechargeNewActivity;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.user.assets.AssetActivity;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.ui.user.order.MyOrderActivity;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.CheckUtils;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class UserCenterFragment extends BaseFragment implements UserCenterContract.UserCenterView {

    @BindView(R.id.mine_portrait)
    CircleImageView mPortrait;
    @BindView(R.id.rel_msg)
    RelativeLayout rel_msg;
    @BindView(R.id.rel_redp)
    RelativeLayout rel_redp;
    @BindView(R.id.tv_redp)
    TextView tv_redp;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.tv_attens)
    TextView tvAttens;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fts)
    TextView tvFts;
    @BindView(R.id.rel_swjg)
    RelativeLayout mLayoutSwjg;
    @BindView(R.id.v_partingLine1)
    View mPartingLine1;
    @BindView(R.id.v_partingLine2)
    View mPartingLine2;
    @BindView(R.id.text_total_money)
    TextView mTextTotalMoney;
    @BindView(R.id.text_money)
    TextView mTextMoney;
    @BindView(R.id.text_score)
    TextView mTextScore;
    @BindView(R.id.text_voucher_num)
    TextView mTextVoucherNum;
    @BindView(R.id.text_version)
    TextView text_version;
    @BindView(R.id.layout_bourses)
    LinearLayout mLayoutBourses;


    /**
     * Key under which newInstance stores the title in the fragment arguments.
     */
    public static final String ARG_TITLE = "title";
    public static final int REQUEST_CODE = 8908;

    /**
     * Created with the fragment instance and given this as its view, so it exists before any view
     * is bound and outlives each view; onDestroyView cancels it.
     */
    private UserCenterPresenter presenter = new UserCenterPresenter(this);
    /**
     * Last entity passed to showAccountInfo, kept even when its data is null. It stays null until
     * the first response, and it is what the account-info row forwards.
     */
    private AccountInfoEntity accountInfo;
    /**
     * Codes for the rows built by addBourseRows, one row each, in this order.
     */
    private String[] codes = new String[]{"LX","ZJ","HG"};

    /**
     * Puts the title into a fresh arguments Bundle; setArguments is done here on a new instance,
     * before the fragment is added anywhere.
     */
    public static UserCenterFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_user;
    }

    @Override
    public void initView() {
        // Runs against the bound views; addBourseRows appends codes.length rows to the container
        // on each call.
        mPortrait.setBorderWidth(AndroidUtil.dip2px(getActivity(), 0.5f));
        mUserPhone.setAlpha(0.8f);
        mPartingLine1.setAlpha(0.4f);
        mPartingLine2.setAlpha(0.4f);

        text_version.setText(AppUtils.getVersionName());
        addBourseRows();
    }

    /**
     * One row per exchange code, each opening that exchange's assets; AssetActivity knows ZJ as
     * "ZJWL".
     */
    private void addBourseRows() {
        for (final String code : codes) {
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params, and the explicit addView below attaches it.
            TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_bourse, mLayoutBourses, false);
            row.setText(code);
            // The loop variable is final, so each listener captures its own code rather than the
            // last one.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bourse", "ZJ".equals(code) ? "ZJWL" : code);
                    startActivity(AssetActivity.class, bundle);
                }
            });
            mLayoutBourses.addView(row);
        }
    }

    private void reset() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments switched with show/hide still receive onResume, so the refresh is skipped
        // while hidden and done in onHiddenChanged once the fragment is shown.
        if (!isHidden()) {
            updateUserInfo();
            // The message count is fetched even without a token; only the account, community and
            // coupon loads below need one.
            presenter.loadMessageCount();
            if (!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))) {
                loadUserData();
            }
        }
    }

    /**
     * Three separate presenter loads, one each for the account, community and coupon data; nothing
     * here orders their results.
     */
    private void loadUserData() {
        presenter.loadAccountInfo();
        presenter.loadCircleMine();
        presenter.loadCouponCount();
    }

    private void updateUserInfo() {
        mPortrait.setBorderWidth(AndroidUtil.dip2px(getActivity(), 0.5f));
        UserLoginEntity.DataBean userBean = UserUtil.getUserInfo(getActivity());
        // Reads the locally stored profile, not the network. With no token or no stored user
        // nothing changes, so the portrait, name and phone keep what they showed before.
        if (!TextUtils.isEmpty(UserUtil.getUserToken(getActivity())) && userBean != null) {
            // The avatar path from the profile is appended to ApiUrls.secondHost to form the image
            // URL.
            String avatar = ApiUrls.secondHost + userBean.getUserAvatar();
            ImageUtil.display(avatar, mPortrait, R.mipmap.iv_no_image);

            // Only a null nickname falls back to the phone number; an empty nickname is shown as
            // empty.
            String userName = userBean.getNickname() == null ? userBean.getPhoneNum() : userBean.getNickname();
            mUserName.setText(userName);

            String phoneNum = userBean.getPhoneNum();
            // Masks the middle of the number by keeping the first three and last four characters,
            // so 12345678901 becomes "123 **** 8901". A number that fails CheckUtils.checkPhoneNum
            // leaves the previous text in place.
            if (CheckUtils.checkPhoneNum(phoneNum)) {
                String header = phoneNum.substring(0, 3);
                String tail = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
                String number = header + " **** " + tail;
                mUserPhone.setText(number);
            }
        }
    }

    @OnClick({R.id.rel_msg, R.id.rel_order, R.id.user_contact, R.id.rel_help_center,
            R.id.rel_update, R.id.rel_about_us, R.id.rel_swjg, R.id.user_setting, R.id.layout_account_info, R.id.button_recharge
            , R.id.layout_voucher
            ,R.id.layout_personal, R.id.mine_portrait, R.id.layout_attens, R.id.layout_fans, R.id.layout_ft, R.id.rel_htsc})
    public void onClick(View view) {
        // Every id in the @OnClick list arrives here, and the branch is chosen by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.rel_msg:
                startActivity(MessageListActivity.class);
                break;
            case R.id.rel_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.user_contact:
                startActivity(KeFuActivity.class);

                break;
            case R.id.rel_help_center:
                // The help-center and about-us pages both open UserLoadH5Activity with the same
                // three extras: a page URL built on ServerUrls.h5Url, a title and an empty tag.
                Intent intent = new Intent(getActivity(), UserLoadH5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webview_url", ServerUrls.h5Url + "/page/agreement/help_center.html ");
                bundle.putString("activity_title", "帮助中心");
                bundle.putString("tag", "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //应用更新
            case R.id.rel_update:
                presenter.checkUpdate();
                break;
            //关于我们
            case R.id.rel_about_us:
                Intent aboutUs = new Intent(getActivity(), UserLoadH5Activity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("webview_url", ServerUrls.h5Url + "/page/agreement/about_us.html");
                bundle1.putString("activity_title", "关于我们");
                bundle1.putString("tag", "");
                aboutUs.putExtras(bundle1);
                startActivity(aboutUs);
                break;
            //实体交割
            case R.id.rel_swjg:
                JumpUtil.openWeb(getActivity(), getString(R.string.physical_delivery), UrlConfig.jgExplainUrl);
                break;
            case R.id.user_setting:
                UserBusUtil.openSetting(getActivity());
                break;
            case R.id.layout_account_info:
                // accountInfo is still null if no account response has come yet, and voucherNum is
                // whatever mTextVoucherNum shows right now. Both therefore reflect the last
                // displayed state, not a fresh load.
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("accountInfo", accountInfo);
                bundle2.putString("voucherNum", mTextVoucherNum.getText().toString());
                startActivity(UserAccountInfoActivity.class, bundle2);
                break;
            case R.id.button_recharge:
                startActivity(RechargeNewActivity.class);
                break;
            case R.id.layout_voucher:
                startActivity(MyVoucherActivity.class);
                break;
            case R.id.layout_personal:
                // The personal row and the portrait both open user settings, but only the personal
                // row logs the Umeng event.
                UserBusUtil.openUserSetting(getActivity());
                UmengUtils.event(getActivity(), UmengEnum.wo_touxiang);
                break;
            case R.id.mine_portrait:
                UserBusUtil.openUserSetting(getActivity());
                break;
            case R.id.layout_attens:
                // The second argument selects the list: 0 from the attention row and 1 from the
                // fans row, both for the current customer id.
                MyFriendActivity.start(getActivity(),0, AndroidUtil.getCustomerId(getActivity()));
                break;
            case R.id.layout_fans:
                MyFriendActivity.start(getActivity(),1, AndroidUtil.getCustomerId(getActivity()));
                break;
            case R.id.layout_ft:
                JumpUtil.openPersonDetalis(getActivity(), AndroidUtil.getCustomerId(getActivity()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMineItem(CircleMineItem CircleMineItem) {
        try {
            // Walks getData().getData().getCustomerInfo(). Any exception on that path, such as a
            // null link, is swallowed, and the three counters keep their old values.
            CircleMineItem.DataBeanX.DataBean.CustomerInfoBean mineItem = CircleMineItem.getData().getData().getCustomerInfo();
            tvAttens.setText(String.valueOf(mineItem.getAttentionCount()));
            tvFans.setText(String.valueOf(mineItem.getFansCount()));
            tvFts.setText(String.valueOf(mineItem.getPostCount()));
        } catch (Exception e) {

        }
    }

    @Override
    public void showAccountInfo(AccountInfoEntity entity) {
        // Stored before the null check, so the account row forwards the entity even when getData()
        // is null; the money and score views are then left untouched.
        accountInfo = entity;
        if (entity.getData() != null) {
            AccountInfoEntity.DataBean data = entity.getData();
            // Only the balance is formatted through NumberUtils.getFloatStr2; the position balance
            // and award points are shown as their raw values concatenated into strings.
            String money = NumberUtils.getFloatStr2(data.getBalance());
            mTextTotalMoney.setText(money);
            mTextMoney.setText(data.getPositionBalance() + "");
            mTextScore.setText(data.getAwardPoint() + "");
        }
    }

    @Override
    public void showMessageCount(MessageCountBean bean) {
        // The count is a string. Empty or exactly "0" hides the badge. Any other value shows it
        // and posts "to_main_event_new_msg" on the default EventBus, on every refresh, even when
        // the count has not changed.
        if(!TextUtils.isEmpty(bean.getData().getCount())){
            if(!"0".equals(bean.getData().getCount())){
                rel_redp.setVisibility(View.VISIBLE);
                tv_redp.setText(bean.getData().getCount() + "");
                EventBus.getDefault().post("to_main_event_new_msg");
            }else{
                rel_redp.setVisibility(View.GONE);
            }
        }else {
            rel_redp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCouponCount(CouponCount entity) {
        if (entity.getData() != null) {
            // A null data leaves the previous voucher text; otherwise the count is shown in its
            // string form.
            mTextVoucherNum.setText(entity.getData().getCount() + "");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the onResume refresh for show/hide switches, which do not trigger onResume.
        if (!hidden) {
            updateUserInfo();
            presenter.loadMessageCount();
            if (!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))) {
                loadUserData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(); new loads start again from onResume or
        // onHiddenChanged.
        presenter.cancel();
    }
}
