/*
 * Hosts the community home fragment inside fl_container.
 */
package com.tellalor.app.ui.community.activity;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.community.fragment.CircleMainFragment;

/**
 * 社区首页（CircleMainFragment）的宿主，路由 jump/openCircle 打开它。
 */
public class CircleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is still empty, avoiding two stacked copies.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new CircleMainFragment())
                    .commit();
        }
    }
}
