/*
 * Base for the app's activities: onCreate registers the instance with ActivityStack, inflates the
 * subclass layout, tints the status bar, binds views with ButterKnife and then calls initView. It
 * also manages two loading indicators, a LoadingPage view placed inside a chosen container and a
 * LoadingDialog. Both are created lazily and reused, and the page's reload callback forwards to
 * the overridable onReload. Umeng analytics receives the resume and pause events, and getResources
 * resets the configuration so that text ignores the system font scale.
 */
package com.tellalor.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellalor.app.R;
import com.tellalor.app.app.ActivityStack;
import com.tellalor.app.utils.StatusBarUtil;
import com.tellalor.app.utils.dialogs.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {
    private final static String TAG = BaseActivity.class.getSimpleName();
    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 判断Activity的View属性
     */
    public boolean onAttachToWindow = true;
    /**
     * loading 页面
     */
    private LoadingPage mLoadingPage;
    /**
     * 是否显示loading
     */
    private boolean isLoadingPageShown;
    /**
     * loading 显示父 id
     */
    private int mLoadingPageParentId = -1;
    /**
     * 加载对话框
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Set true in onCreate and false in onDestroy.
     */
    public boolean tag = true;

    Unbinder unbind;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doBeforeSetContentView();
        if (isLoadingPageShown) {
            displayLoadingPage(mLoadingPageParentId);
        }
        // setContentView must come before ButterKnife.bind below, because binding looks up views
        // in the inflated layout. initView runs last so subclasses find bound fields and mContext
        // already set.
        setContentView(getLayoutId());
        // Tints the status bar with the title background color at alpha 255. Subclasses can
        // override onSetStatusBar to change or skip this.
        onSetStatusBar(true,R.color.title_bg);
        unbind = ButterKnife.bind(this);
        tag = true;
        mContext = this;
        initView();
    }

    /**
     * 必须写到setContentView之前
     */
    protected void doBeforeSetContentView() {
        ActivityStack.getInstance().pushActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    protected void onSetStatusBar(boolean isStatusTagShow,int statusID) {
        if(isStatusTagShow) {
            StatusBarUtil.setColor(this, getResources().getColor(statusID), 255);
        }
    }

    /**
     * 为控件实例化对象
     */
    public abstract  void initView();

    /**
     * 填充视图
     */
    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate. The activity is then marked destroyed and handed
        // back to ActivityStack, matching the push in doBeforeSetContentView.
        unbind.unbind();
        tag = false;
        ActivityStack.getInstance().finishActivity(this);
    }
    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    /**
     * Extras are put into the intent only when the bundle is non-null. The class-only overloads
     * route here with null.
     */
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    ////////////////////////////////loading//////////////////////////////////////

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onAttachToWindow = false;
    }

    /**
     * 重新加载数据
     */
    protected void onReload(Context context) {

    }

    /**
     * 显示正在加载
     */
    public void showLoadingPage() {
        // With parent id -1, displayView never looks up a container and returns false. Nothing is
        // attached, and showLoadingPage resets isLoadingPageShown to false.
        showLoadingPage(-1);
    }

    public void showLoadingPage(int parendId) {
        // Once the page is attached, repeated calls do nothing until closeLoadingPage clears the
        // flag. A second call with a different parent id is then ignored.
        if (!isLoadingPageShown) {
            isLoadingPageShown = true;
            if (mLoadingPage == null) {
                mLoadingPage = createLoadingPage();
            }
            mLoadingPageParentId = parendId;
            mLoadingPage.loading();
            // The flag stays true only when a container was found, so a failed display lets a
            // later call try again.
            isLoadingPageShown = displayLoadingPage(parendId);
        }
    }
    /**
     * 显示正在加载
     */
    public void showNetErrorLoadingPage() {
        if (!isLoadingPageShown) {
            isLoadingPageShown = true;
            if (mLoadingPage == null) {
                mLoadingPage = createLoadingPage();
            }
            // The net-error page always goes into the frame_lv container, and the failure picture
            // is set only if it was attached. The flag stays true even when frame_lv is missing,
            // so later show calls return early until closeLoadingPage.
            mLoadingPageParentId = R.id.frame_lv;
            if (displayLoadingPage(mLoadingPageParentId)) {
                mLoadingPage.failedWithPic();
            }
        }
    }
    /**
     * 正在加载对话框
     */
    public void showLoadingDialog() {
        // One dialog is created on first use and reused. show runs only when it is not already
        // visible.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载中
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Does nothing when the dialog was never created or is already hidden.
            mLoadingDialog.cancel();
        }
    }

    /**
     * 加载失败
     */
    public void setLoadFailedMessage(String msg) {
        // Does nothing until one of the show methods has created the loading page.
        if (mLoadingPage != null) {
            mLoadingPage.failed(msg);
        }
    }

    public void showLoadingFailed() {
        if (mLoadingPage != null) {
            mLoadingPage.failedWithPic();
        }
    }

    /**
     * 加载失败
     */
    public void setLoadFailedMessage(int msg) {
        if (mLoadingPage != null) {
            mLoadingPage.failed(msg);
        }
    }

    /**
     * 关闭加载页面
     */
    public void closeLoadingPage() {
        // The flag is cleared first so that the next show call works. The LoadingPage object is
        // kept for reuse and only detached from its parent.
        isLoadingPageShown = false;
        removeLoadingPage();
    }

    /**
     * 关闭加载视图
     */
    private void removeLoadingPage() {
        if (mLoadingPage != null) {
            ViewGroup parent =  (ViewGroup) mLoadingPage.getParent();
            if (parent != null) {
                parent.removeView(mLoadingPage);
            }
        }
    }

    /**
     * 显示加载视图
     */
    private boolean displayLoadingPage(int parentViewId) {
        return displayView(mLoadingPage, parentViewId);
    }

    /**
     * 为空视图的时候创建一个
     */
    private LoadingPage createLoadingPage() {
        // The anonymous subclass forwards the page's reload callback to onReload, which is empty
        // unless overridden.
        return new LoadingPage(this) {
            @Override
            protected void reload(Context context) {
                BaseActivity.this.onReload(context);
            }
        };
    }

    /**
     * 展示view
     */
    private boolean displayView(View view, int parentId) {
        ViewGroup viewGroup = null;
        if (view != null) {
            int index = -1;
            // The do/while(false) body runs exactly once. Index -1 makes addView append after the
            // existing children.
            do {
                if (parentId != -1) {
                    viewGroup = (ViewGroup) this.findViewById(parentId);
                    if (viewGroup instanceof LinearLayout) {
                        // In a LinearLayout the page is inserted at position 0, ahead of the other
                        // children.
                        index = 0;
                    }
                }

                if (viewGroup != null) {
                    // LayoutParams(-1, -1) means MATCH_PARENT in both directions, so the page
                    // fills its container.
                    viewGroup.addView(view, index, new ViewGroup.LayoutParams(-1, -1));
                }
            } while (false);
        }

        // True only when the parent id was not -1 and findViewById found that view.
        return viewGroup != null;
    }

    /**
     * 统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 统计页面
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //防止字体缩放
        try {
            Configuration config;
            // From Android N, a fresh Configuration is built instead of editing the one the
            // Resources returns.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config = new Configuration();
            } else {
                config = res.getConfiguration();
            }

            if (config != null) {
                // setToDefaults resets every field, including fontScale to 1.0, and
                // updateConfiguration applies the result. Text size therefore ignores the user's
                // font scale, and this repeats on every getResources call.
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            // A failure is only printed, and the Resources are returned either way.
            e.printStackTrace();

        }
        return res;
    }
}
