/*
 * Base for the app's fragments: onCreateView inflates the subclass layout without attaching it,
 * binds views with ButterKnife and calls initView before returning the root. It mirrors the
 * activity's loading helpers: a lazily created LoadingPage placed inside a chosen container or the
 * root view, and a reusable LoadingDialog. The page's reload callback forwards to onReload. The
 * loading flag and the saved parent id are fields that outlive the view, so onViewCreated
 * re-attaches the page each time a view is created.
 */
package com.tellalor.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellalor.app.R;
import com.tellalor.app.utils.dialogs.LoadingDialog;

public abstract class  BaseFragment extends Fragment {

    private LoadingPage mLoadingPage;
    private String title;
    /**
     * 根视图
     */
    protected View rootView;
    private Unbinder mUnbinder;
    /**
     * 是否显示loading
     */
    private boolean isLoadingPageShown;
    /**
     * 加载对话框
     */
    private LoadingDialog mLoadingDialog;
    /**
     * loading 显示父 id
     */
    private int mLoadingPageParentId = -1;

    /**
     * Set true in onCreateView and false in onDestroyView, so it tracks whether the view and its
     * bindings are live.
     */
    public boolean tag = true;

    /**
     * 填充视图
     */
    protected abstract int getLayoutResource();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        tag = true;
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers a showLoadingPage call made before a view existed. displayView found no root
        // then, but the flag and parent id were kept for this point.
        if (isLoadingPageShown) {
            displayLoadingPage(mLoadingPageParentId);
        }
    }

    /**
     * 为控件实例化对象
     */
    protected abstract void initView();

    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tag = false;
        // Bindings are released with the view. The fields survive, so the loading flag still holds
        // when a new view is created.
        mUnbinder.unbind();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        // getActivity() supplies the context, so these helpers need the fragment to be attached.
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 展示view
     */
    private boolean displayView(View view, int parentId) {
        ViewGroup viewGroup = null;
        View rootView = getView();
        // Nothing is attached until getView() returns a root, and the return value then reports
        // whether a container was found.
        if (rootView != null && view != null) {
            int index = -1;
            if (parentId != -1) {
                viewGroup = (ViewGroup) rootView.findViewById(parentId);
                if (viewGroup instanceof LinearLayout) {
                    index = 0;
                }

                // A view with a parent cannot be added again. It is detached first, on both paths.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                // Parent id -1 puts the page directly into the root view, which must be a
                // ViewGroup. Index stays -1 here, so the page is appended even when the root is a
                // LinearLayout.
                viewGroup = (ViewGroup) rootView;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }

            if (viewGroup != null) {
                // (-1, -1) is MATCH_PARENT both ways. A LinearLayout found by id receives the page
                // at position 0.
                viewGroup.addView(view, index, new ViewGroup.LayoutParams(-1, -1));
            }
        }

        return viewGroup != null;
    }

    /**
     * 正在加载对话框
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(getActivity());
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载中
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    /**
     * 显示正在加载
     */
    public void showLoadingPage(int parendId) {
        if (!isLoadingPageShown) {
            isLoadingPageShown = true;
            if (mLoadingPage == null) {
                mLoadingPage = createLoadingPage();
            }
            mLoadingPageParentId = parendId;
            mLoadingPage.loading();
            // Unlike the activity version, the result is ignored. The flag stays true even when
            // nothing was attached, so later calls return early, and onViewCreated retries with
            // the saved id.
            displayLoadingPage(parendId);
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
            // Uses the frame_lv container. The failure picture is shown only if that container
            // exists in the root view.
            mLoadingPageParentId = R.id.frame_lv;
            if (displayLoadingPage(mLoadingPageParentId)) {
                mLoadingPage.failedWithPic();
            }
        }
    }
    /**
     * 加载失败
     */
    public void setLoadFailedMessage(String msg) {
        // Does nothing until a show method has created the loading page.
        if (mLoadingPage != null) {
            mLoadingPage.failed(msg);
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
        // Clears the flag first so that a new show call works. The page object is kept for reuse
        // and only detached.
        isLoadingPageShown = false;
        removeLoadingPage();
    }

    /**
     * 关闭加载视图
     */
    private void removeLoadingPage() {
        if (mLoadingPage != null) {
            ViewGroup parent = (ViewGroup) mLoadingPage.getParent();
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
        FragmentActivity activity = getActivity();
        // Built with the current activity as its context. Its reload callback calls onReload,
        // which is empty unless overridden.
        return new LoadingPage(activity) {
            @Override
            protected void reload(Context context) {
                BaseFragment.this.onReload(context);
            }
        };
    }

    /**
     * 重新加载数据
     */
    protected void onReload(Context context) {

    }

    public String getTitle() {
        // Set by callers; nothing else in this class reads it.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
