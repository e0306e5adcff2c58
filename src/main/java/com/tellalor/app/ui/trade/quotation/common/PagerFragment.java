/*
 * Fragment base that turns ViewPager visible hints, hide and show, and resume and pause into
 * onVisible and onInvisible calls, plus onFirstVisible once for each created view. Every change
 * goes through dispatchVisible, which stores the state in visible and can forward it to child
 * PagerFragments that are not hidden and have a true visible hint. suppressDispatch skips that
 * forwarding for exactly one dispatch.
 */
package com.tellalor.app.ui.trade.quotation.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tellalor.app.base.CommonFragment;

import java.util.List;

public abstract class PagerFragment extends CommonFragment {

    /**
     * Runs in onActivityCreated before any visibility dispatch for the new view.
     */
    protected void onLazyCreated() {

    }

    /**
     * 第一次显示
     */
    protected void onFirstVisible() {

    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    private boolean visible;

    private boolean paused;
    /**
     * Set when a visible hint arrives before the fragment is resumed, and read in
     * onActivityCreated.
     */
    private boolean pendingVisible;
    // 为 true 时，下一次派发跳过子 Fragment
    private boolean suppressDispatch = false;

    /**
     * onDestroyView resets this flag, so onFirstVisible fires again after the view is created
     * anew.
     */
    private boolean firstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // While resumed, only real changes dispatch, so a repeated hint with the same value does
        // nothing.
        if (isResumed()) {
            if (!visible && isVisibleToUser) {
                dispatchVisible(true);
            } else if (visible && !isVisibleToUser) {
                dispatchVisible(false);
            }
        } else {
            // onResume 后再作决定
            if (isVisibleToUser) {
                paused = false;
                pendingVisible = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(!hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLazyCreated();

        // Example: a fragment that is not paused, not hidden, got its hint before resume
        // (pendingVisible true) and has no hidden parent dispatches visible here.
        final boolean doVisible = !paused
                && !isHidden()
                && (getUserVisibleHint() || pendingVisible)
                && (getParentFragment() == null || !getParentFragment().isHidden());

        if (doVisible) {
            // 第一次要派发一次
            suppressDispatch = true;
            dispatchVisible(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only after the first load: a fragment that was shown, paused and is now resumed becomes
        // visible again without its children being notified.
        if (!firstLoad && !visible) {
            if (!paused && !isHidden() && getUserVisibleHint()) {
                suppressDispatch = true;
                dispatchVisible(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that is visible is dispatched invisible. Otherwise paused records that
        // it was not visible when paused.
        if (visible && !isHidden() && getUserVisibleHint()) {
            suppressDispatch = true;
            paused = false;
            dispatchVisible(false);
        } else {
            paused = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
        pendingVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final boolean isPagerVisible() {
        return visible;
    }

    /**
     * The state is stored first, children are notified next, and then this fragment's hooks run.
     * On the first visible dispatch, onFirstVisible runs before onVisible.
     */
    private void dispatchVisible(boolean visible) {
        // 记录可见状态
        this.visible = visible;

        if (suppressDispatch) {
            suppressDispatch = false;
        } else {
            // 仅派发可见事件给他没隐藏的子 Fragment
            final FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                final List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PagerFragment
                                && !fragment.isHidden()
                                && fragment.getUserVisibleHint()) {
                            final PagerFragment pager = (PagerFragment) fragment;
                            pager.dispatchVisible(visible);
                        }
                    }
                }
            }
        }

        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                onFirstVisible();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

}
