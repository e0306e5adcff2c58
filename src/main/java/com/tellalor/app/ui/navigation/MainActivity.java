/*
 * Runs the app's main tabbed screen. It starts the keep-alive job and the daemon service, binds
 * views, and builds the tab fragments. It then starts presenter loading and finally handles a deep
 * link in the launch intent. Every tab change goes through switchTab, which hides each visible
 * fragment in one transaction and shows the chosen one. The tab indicator has to be set separately
 * so that the highlighted tab and the content agree. Presenter callbacks from MainContract.View2,
 * EventBus events and onNewIntent extras drive the red dot, the coupon tip, the mask dialog and
 * jumps to the trade tab (index 2).
 */
package com.tellalor.app.ui.navigation;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellalor.app.R;
import com.tellalor.app.app.ActivityStack;
import com.tellalor.app.app.App;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.bus.UserBusUtil;
import com.tellalor.app.event.NamedItem;
import com.tellalor.app.keepAlive.job.AliveJobScheduler;
import com.tellalor.app.keepAlive.job.KeepAliveHelper;
import com.tellalor.app.keepAlive.receiver.ScreenReceiverUtil;
import com.tellalor.app.keepAlive.service.DaemonService;
import com.tellalor.app.keepAlive.service.PlayerMusicService;
import com.tellalor.app.library.widget.tabs.AlphaTabView;
import com.tellalor.app.library.widget.tabs.AlphaTabsIndicator;
import com.tellalor.app.library.widget.tabs.OnTabSelectedListener;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.home.bean.MarketAuditBean;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.home.fragment.AllMarketFragment;
import com.tellalor.app.ui.home.homenew.Home3Fragment;
import com.tellalor.app.ui.home.homenew.ShoppingMallFragment;
import com.tellalor.app.ui.producttrade.ProductFragment;
import com.tellalor.app.ui.producttrade.ProductTradeParams;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.TotalCouponEntity;
import com.tellalor.app.ui.user.user.UserCenterFragment;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AnimUtils;
import com.tellalor.app.utils.LoginUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.StatusBarUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.dialogs.lxdialog.LxLoginDialog;
import com.tellalor.app.widget.ToggleEnableButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements MainContract.View2{
    /**
     * Extra key under which onCreate looks for a further Intent, which it starts before the layout
     * is even set.
     */
    public static final String NEXT_INTENT_KEY = "KEY_NEXT_INTENT";
    public Context context;
    @BindView(R.id.tab_home)
    AlphaTabView tabHome;
    @BindView(R.id.line_redpoint)
    LinearLayout line_redpoint;
    @BindView(R.id.tab_price)
    AlphaTabView tabPrice;
    @BindView(R.id.tab_trade)
    AlphaTabView tabTrade;
    @BindView(R.id.tab_mine)
    AlphaTabView tabMine;
    @BindView(R.id.main_activity_dialog)
    RelativeLayout mainActivityDialog;
    @BindView(R.id.ll_float_coupon_tips_view)
    LinearLayout mLL;
    @BindView(R.id.image_close)
    View mImageClose;
    @BindView(R.id.float_coupon_tips_view)
    ToggleEnableButton floatCouponTipsView;
    @BindView(R.id.container)
    RelativeLayout container;
    private AlphaTabsIndicator tabsIndicator;
    /**
     * Created at the end of initView, so onCreate can call loadData only after initView has run.
     */
    private MainPresenter pushHelper;
    /**
     * Read from the launch intent's "isTrade" extra in initView; initFragments then opens tab 2
     * instead of tab 0.
     */
    private boolean openTradeOnStart;
    private Home3Fragment homeFragment;
    private AllMarketFragment allMarketFragment;
    private ProductFragment productFragment;
    private UserCenterFragment userCenterFragment;
    private FragmentManager fragmentManager;
    private Dialog maskDialog;
    /**
     * Milliseconds of the last back press that showed the exit toast. It starts at zero, so the
     * first press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Read from the launch intent's "isRegister" extra in initView.
     */
    private boolean fromRegister = false;
    private boolean firstRun = true;
    // The audit flag as initFragments read it: which first-tab fragment was added.
    private boolean auditMode;
    /**
     * Once false, showCoupon never slides the coupon tip in again for the life of this activity.
     */
    public boolean tipsVisible = true;

    /**
     * Last tab reached through the indicator; used to put the indicator back when a logged-out
     * user taps tab 3.
     */
    private int lastTabIndex = 0;

    /**
     * Assigned only on API 24 and up, otherwise it stays null.
     */
    private AliveJobScheduler keepAliveClient;
    /**
     * In audit mode this is the fragment added for tab 0, and it receives back presses while tab 0
     * is shown.
     */
    ShoppingMallFragment flashLoanMallFragment;
    ShoppingMallFragment lifeMallFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the launch intent carries another intent under NEXT_INTENT_KEY, it is started only
        // when isOwnActivity accepts it.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle){
            Intent nextIntent = bundle.getParcelable(NEXT_INTENT_KEY);
            if (null != nextIntent && isOwnActivity(nextIntent)){
                // Clears the four grant-URI flags so the forwarded intent carries no URI
                // permissions. For example, FLAG_ACTIVITY_NEW_TASK plus
                // FLAG_GRANT_READ_URI_PERMISSION leaves only FLAG_ACTIVITY_NEW_TASK.
                nextIntent.setFlags(nextIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                startActivity(nextIntent);
            }
        }
        setContentView(R.layout.activity_main);
        // The job is scheduled only on Android N and up, but the daemon service below is started
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            keepAliveClient = AliveJobScheduler.getInstance(this);
            keepAliveClient.startJob();
        }
        startDaemonService();
        // Global flag set true here and reset to false in onDestroy.
        App.isLoggingEnabled = true;
        context = this;
        // Binding must precede initView, which reads the bound tab views, and the click listeners
        // set below.
        unbinder = ButterKnife.bind(this);

        // initView creates pushHelper and registers for events; initFragments needs context, set
        // just above, and ends by calling switchTab.
        initView();
        initFragments();
        ActivityStack.getInstance().pushActivity(this);
        pushHelper.loadData();
        // Tapping the coupon button behaves exactly like tapping its close icon.
        floatCouponTipsView.setEnabled(true);
        floatCouponTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImageClose.performClick();
            }
        });

        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the tip out; only when the animation ends is the tip hidden for good and
                // the trade tab opened.
                Animation slideAnimator = AnimUtils.slideOutToLeft(view.getContext(), mLL);
                slideAnimator.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing this stops later showCoupon results from bringing the tip back.
                        tipsVisible = false;
                        mLL.clearAnimation();
                        mLL.setVisibility(View.GONE);
                        // The indicator and switchTab are both updated so the highlight matches
                        // the shown fragment; nothing happens if tab 2 is already current.
                        if (currentTab != 2) {
                            tabsIndicator.setTabCurrenItem(2);
                            switchTab(2);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Runs last, after fragments exist, because a deep link without a token finishes this
        // activity.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        App.isLoggingEnabled = false;
        // Only non-null once showMaskDialog has built it.
        if (maskDialog != null) {
            maskDialog.dismiss();
        }
    }

    private KeepAliveHelper keepAliveHelper;
    /**
     * Forwards screen on and off to keepAliveHelper; user-present events are ignored.
     */
    private ScreenReceiverUtil.ScreenStateListener screenListener = new ScreenReceiverUtil.ScreenStateListener() {

        @Override
        public void onScreenOn() {
           keepAliveHelper.onScreenOn();
        }

        @Override
        public void onScreenOff() {
            keepAliveHelper.onScreenOff();
        }

        @Override
        public void onUserPresent() {

        }
    };
    /**
     * Resolves which activity would handle the target and accepts it only when it belongs to this
     * app's package and is exported.
     */
    private boolean isOwnActivity(Intent target) {
        ComponentName component = target.resolveActivity(getPackageManager());
        // Only a screen that other apps may open anyway is forwarded, so the key opens no private one.
        return component != null && TextUtils.equals(component.getPackageName(), getPackageName())
                && target.resolveActivityInfo(getPackageManager(), 0).exported;
    }

    private void startDaemonService() {
        Intent intent = new Intent(this, DaemonService.class);
        startService(intent);
    }

    private void stopDaemonService() {
        Intent intent = new Intent(this, DaemonService.class);
        stopService(intent);
    }


    private void startPlayerMusicService() {
        Intent intent = new Intent(this, PlayerMusicService.class);
        startService(intent);
    }

    public void initView() {

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.title_bg), 60);
        // With caching disabled, the price and trade tabs are hidden, but tab positions 0 to 3
        // keep their meaning in switchTab.
        if (!App.isCacheEnabled) {
            tabTrade.setVisibility(View.GONE);
            tabPrice.setVisibility(View.GONE);
        }else{
            tabTrade.setVisibility(View.VISIBLE);
            tabPrice.setVisibility(View.VISIBLE);
        }

        // Both extras come from the launch intent only; onNewIntent does not read them again.
        fromRegister = getIntent().getBooleanExtra("isRegister", false);
        openTradeOnStart = getIntent().getBooleanExtra("isTrade", false);
        // Subscribes homeMessageEvent and loginCallBack; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        tabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        tabsIndicator.setOnTabChangedListner(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int itemId) {
                //现货点击“我的”TAB判断是否登录
                if (itemId == 3){
                    if (!LoginUtils.isLogin(MainActivity.this, "TYPE_ORDER")){
                        if (lastTabIndex == 0){
                            tabsIndicator.setTabCurrenItem(0);
                            switchTab(0);
                        }else if (lastTabIndex == 1){
                            tabsIndicator.setTabCurrenItem(1);
                            switchTab(1);
                        }else if (lastTabIndex == 2){
                            tabsIndicator.setTabCurrenItem(2);
                            switchTab(2);
                        }
                        return ;
                    }
                }
                // Only accepted selections update lastTabIndex.
                lastTabIndex = itemId;
                switchTab(itemId);
            }
        });
        pushHelper = new MainPresenter(this);
    }

    private void initFragments() {
        // All four fragments are added to fragment_content hidden, in one transaction, and
        // switchTab then shows a single one. The first-tab fragment depends on the stored "audit"
        // value, which showMarketAudit writes. A status change therefore takes effect only when
        // this activity is created again.
        fragmentManager = getSupportFragmentManager();
        homeFragment = new Home3Fragment();
        allMarketFragment = new AllMarketFragment();
        productFragment = new ProductFragment();
        userCenterFragment = new UserCenterFragment();
        flashLoanMallFragment = ShoppingMallFragment.newInstance("http://h5.flashloan.example/FlashLoanH5/html/page/store/index.html");
        lifeMallFragment = ShoppingMallFragment.newInstance("https://h5.lifemall.example/mall/shenghuo/index.html");
        // True only when the stored string is exactly "1". An empty or missing value means the
        // normal home fragment is used.
        auditMode = TextUtils.equals(SPUtil.getString(context, "audit", ""), "1");
        if (auditMode){
            tabPrice.setTexts("行情");
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_content, flashLoanMallFragment)
                    .add(R.id.fragment_content, allMarketFragment)
                    .add(R.id.fragment_content, productFragment)
                    .add(R.id.fragment_content, userCenterFragment)
                    .hide(flashLoanMallFragment)
                    .hide(allMarketFragment)
                    .hide(productFragment)
                    .hide(userCenterFragment)
                    .commitAllowingStateLoss();

            // Only the content switches here; the indicator is not moved to tab 2.
            if (openTradeOnStart) {
                switchTab(2);
            } else {
                switchTab(0);
            }
        }  else {
            tabPrice.setTexts("行情");
            // Same layout as the audit branch, but homeFragment takes the first slot instead of
            // the mall fragment.
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_content, homeFragment)
                    .add(R.id.fragment_content, allMarketFragment)
                    .add(R.id.fragment_content, productFragment)
                    .add(R.id.fragment_content, userCenterFragment)
                    .hide(homeFragment)
                    .hide(allMarketFragment)
                    .hide(productFragment)
                    .hide(userCenterFragment)
                    .commitAllowingStateLoss();

            if (openTradeOnStart) {
                switchTab(2);
            } else {
                switchTab(0);
            }
        }
    }


    /**
     * Not calling super leaves the bundle empty, so no fragment state is saved, and onCreate
     * always builds fresh fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    /**
     * Starts at -1 so that the first switchTab call never takes the early return.
     */
    private int currentTab = -1;
    /**
     * tab切换
     */
    private void switchTab(int position) {
        // Returns early if the position is already shown. Otherwise it broadcasts "findCoupon",
        // hides every visible fragment and shows the one for the position. Any position outside 0
        // to 3 leaves all fragments hidden.
        if (currentTab == position) {
            return;
        }
        currentTab = position;

        // Sent on every real tab change, not on repeated taps of the same tab.
        Intent intent = new Intent();
        intent.setAction("findCoupon");
        context.sendBroadcast(intent);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each check hides only a fragment that is currently visible, so one commit moves the
        // screen from any tab to any other.
        if (!flashLoanMallFragment.isHidden()) {
            transaction.hide(flashLoanMallFragment);
        }
        if (!homeFragment.isHidden()) {
            transaction.hide(homeFragment);
        }
        if (!allMarketFragment.isHidden()) {
            transaction.hide(allMarketFragment);
        }
        if (!productFragment.isHidden()) {
            transaction.hide(productFragment);
        }
        if (!userCenterFragment.isHidden()) {
            transaction.hide(userCenterFragment);
        }

        switch (position) {
            case 0:
                // Uses the auditMode flag captured in initFragments, so it always shows whichever
                // first-tab fragment was actually added.
                if (auditMode){
                    transaction.show(flashLoanMallFragment);
                }else{
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                    if (TextUtils.equals(SPUtil.getString(context, "audit", ""), "1")){
                        transaction.show(allMarketFragment);
                    }else{
                        transaction.show(allMarketFragment);
                    }
                break;
            case 2:
                // Tab 2 is the product fragment and tab 3 the user center fragment.
                transaction.show(productFragment);
                break;
            case 3:
                transaction.show(userCenterFragment);
                break;

            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showNoUpdate() {
        // Only clears firstRun on the first call; later calls do nothing.
        if (firstRun) {
            firstRun = false;
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void netError() {
    }

    Unbinder unbinder;

    @Override
    public void showDialog(String img, String url, String title,double maskWidthHeight) {
        // Presenter callback; showMaskDialog builds the dialog only on its first call.
        showMaskDialog(img, url, title, maskWidthHeight);
    }

    @Override
    public void hideDialog() {
        if (fromRegister) {
        }
    }

    @Override
    public void showAccount(JnQueryAccount account) {
        // Acts only when account data exists and caching is enabled. It picks dialog type 1 for an
        // existing account and type 2 otherwise, and stores the result under "lx_isRegister".
        if (account.getData() != null && App.isCacheEnabled) {
            boolean isExist = account.getData().getData().isIsExist();

            DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            };
            LxLoginDialog dialog = new LxLoginDialog(this, new OnJnLoginListener() {
                @Override
                public void loginSuccess(String uid) {

                }
            });
            if (isExist) {
                dialog.showType(1);
                dialog.setOnCancelListener(listener);
            } else {
                dialog.showType(2);
                dialog.setOnCancelListener(listener);
            }
            SPUtil.setBoolean(context, "lx_isRegister", isExist);
        }
    }

    @Override
    public void showMessageCount(MessageCountBean bean) {
        // Shows the red dot for a non-empty count other than "0". For example, "3" shows it, while
        // "0" or "" hides it.
        if (!TextUtils.isEmpty(bean.getData().getCount())) {
            if (!"0".equals(bean.getData().getCount())) {
                line_redpoint.setVisibility(View.VISIBLE);
            } else {
                line_redpoint.setVisibility(View.GONE);
            }
        } else {
            line_redpoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoupon(TotalCouponEntity totalCouponEntity) {
        // Missing outer or inner data leaves the tip as it is.
        if (totalCouponEntity.getData() == null || totalCouponEntity.getData().getData() == null) {
            return;
        }

        TotalCouponEntity.DataBeanX.DataBean data = totalCouponEntity.getData().getData();
        // Any one of the three coupon flags is enough to slide the tip in, and only while
        // tipsVisible is still true.
        if (data.isHgCouponFlag() || data.isJnCouponFlag() || data.isLxCouponFlag()) {
            if (tipsVisible) {
                mLL.setVisibility(View.VISIBLE);
                AnimUtils.slideInFromLeft(this, mLL);
            }
        } else {
            // No coupons hides the tip and clears tipsVisible, so it stays away even if coupons
            // appear later.
            tipsVisible = false;
            Animation slideAnimator = AnimUtils.slideOutToLeft(this, mLL);
            slideAnimator.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tipsVisible = false;
                    mLL.clearAnimation();
                    mLL.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

    @Override
    public void showMarketAudit(MarketAuditBean bean) {
        // Stores the status as a string under "audit". A status of 1 becomes "1", which
        // initFragments and switchTab read as audit mode.
        if (null != bean && bean.getData() != null) {
            MarketAuditBean.DataBean data = bean.getData();
            SPUtil.setString(context, "audit", data.getStatus()+"");
        }
    }

    @Override
    public void showJpushTag(String string) {
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads presenter data and asks for the audit status again, so a new status
        // is stored for the next launch.
        pushHelper.refreshData();
        AndroidUtil.getAuditRequest(this);
    }

    public interface FirstRunListener {
        void showNoUpdate();
    }

    public void showMaskDialog(String imgUrl, String url, String title,double maskWidthHeight) {
        // The dialog is built only once. Later calls, even with a different image or link, do
        // nothing because maskDialog stays non-null.
        if (maskDialog == null) {
            maskDialog = new Dialog(this, R.style.MainMaskingDialog);
            maskDialog.setContentView(R.layout.dialog_home_mask);
            View view = maskDialog.getWindow().getDecorView();
            if (view == null) {
                view = View.inflate(this, R.layout.dialog_home_mask, null);
            }
            ImageView imgCloseDialog = (ImageView) view.findViewById(R.id.imgCloseDialog);
            final ImageView imgDialog = (ImageView) view.findViewById(R.id.imgDialog);

            maskDialog.setCancelable(false);
            // The image is first downloaded to a file. The overlay and dialog appear only when
            // that file is ready, so a failed download shows nothing.
            Glide.with(this).load(imgUrl).downloadOnly(new SimpleTarget() {

                @Override
                public void onResourceReady(Object resource, GlideAnimation transition) {
                    onFileReady((File) resource, transition);
                }

                public void onFileReady(File resource, GlideAnimation<? super File> transition) {
                    Glide.with(MainActivity.this).load(resource).into(imgDialog);
                    mainActivityDialog.setVisibility(View.VISIBLE);
                    maskDialog.show();

                    Window dialogWindow = maskDialog.getWindow();

                    WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                    // Width is 260 dp and height is 260 times maskWidthHeight plus 85 dp,
                    // truncated to an int before conversion. For example, 1.5 gives 475 dp and
                    // 0.33 gives 170 dp.
                    wl.width = AndroidUtil.dip2px(MainActivity.this,260);
                    wl.height = AndroidUtil.dip2px(MainActivity.this,(int) (260*maskWidthHeight +85));
                    dialogWindow.setAttributes(wl);
                }
            });

            imgCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMaskDialog();
                }
            });

            // Tapping the image closes the dialog and opens UserLoadH5Activity with the url and
            // title captured from the first call and an empty tag.
            imgDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMaskDialog();
                    //进入指定界面
                    Intent intent = new Intent(MainActivity.this, UserLoadH5Activity.class);
                    final Bundle bundle = new Bundle();

                    bundle.putString("webview_url", url);
                    bundle.putString("activity_title", title);
                    bundle.putString("tag", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }


    public void hideMaskDialog() {
        // Hides the overlay and dismisses the dialog but keeps maskDialog, so showMaskDialog will
        // not build or show it again.
        mainActivityDialog.setVisibility(View.GONE);
        if (fromRegister) {
        }
        if (maskDialog != null) {
            maskDialog.dismiss();
        }
    }


    /**
     * Reacts only to the "tellalor" scheme. Without a stored token it sends the full URI to
     * registration and finishes this activity; with one it hands the URI to Bus.callURL.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String scheme = intent.getScheme();
            if ("tellalor".equals(scheme)) {
                Uri oriUri = intent.getData();
                if (TextUtils.isEmpty(AndroidUtil.getToken(this))) {
                    UserBusUtil.goToRegisterActivity(this, oriUri.toString());
                    finish();
                } else {
                    Bus.callURL(this, oriUri.toString());
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent);

        // "jump_trade" opens tab 2 and posts "switchOrder" with the goods type.
        // "jump_order_history" opens tab 2 and posts "switchOrderHistory"; any other intent goes
        // through deep-link handling.
        if(intent != null && intent.hasExtra("jump_trade")) {
            tabsIndicator.setTabCurrenItem(2);
            switchTab(2);
            EventBus.getDefault().post(new ProductTradeParams("switchOrder", intent.getStringExtra("goodsType")));
        } else if(intent != null && intent.hasExtra("jump_order_history")) {
            tabsIndicator.setTabCurrenItem(2);
            switchTab(2);
            EventBus.getDefault().post(new ProductTradeParams("switchOrderHistory",""));
        } else {
            handleIntent(intent);
            // Only forwardTrade changes the screen; goodsType and queryCoupon are read but not
            // used in this branch.
            boolean forwardTrade = intent.getBooleanExtra("forwardTrade", false);
            String goodsType =intent.getStringExtra("goodsType");
            boolean forwardQueryCoupon = intent.getBooleanExtra("queryCoupon", false);
            if (forwardTrade) {
                tabsIndicator.setTabCurrenItem(2);
                switchTab(2);
            }
        }
    }

    /**
     * String events arrive on the main thread. Two of them set the red dot directly, one asks the
     * presenter for a fresh count, and "to_tab3" opens tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeMessageEvent(String event) {
        if ("to_main_event_new_msg".equals(event)) {
            line_redpoint.setVisibility(View.VISIBLE);
        } else if ("to_main_event_no_msg".equals(event)) {
            line_redpoint.setVisibility(View.GONE);
        } else if ("to_main_event_jpush_new_msg".equals(event)) {
            if (pushHelper != null){
               pushHelper.queryMessageCount();
            }
        } else if ("to_tab3".equals(event)) {
            tabsIndicator.setTabCurrenItem(2);
            switchTab(2);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCallBack(NamedItem item) {
        // After a login tagged "TYPE_USER", shows tab 3; lastTabIndex is not updated here.
        if ("TYPE_USER".equals(item.getDesc())) {
            switchTab(3);
            tabsIndicator.setTabCurrenItem(3);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside audit mode, back needs two presses within 2000 ms and then sends the user to the
        // home screen without finishing this activity. For example, presses at 10,000 and 11,500
        // ms differ by 1,500, so the second one goes home. In audit mode on tab 0 the mall
        // fragment handles back; on other tabs the default behaviour runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!auditMode){
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
                return true;
            } else if(tabsIndicator.getCurrentItemPos() == 0){
                flashLoanMallFragment.onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, so system font scaling never reaches
        // this activity's resources. From N on, a new Configuration is reset instead of the live
        // one. Any exception is printed and the resources are returned as they are.
        Resources res = super.getResources();
        try {
            Configuration config;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config = new Configuration();
            } else {
                config = res.getConfiguration();
            }
            if (config != null) {
                //重置为默认配置（包括字体缩放）
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
