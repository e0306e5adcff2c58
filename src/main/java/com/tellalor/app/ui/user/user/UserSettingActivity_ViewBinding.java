/*
 * Connects UserSettingActivity's four view fields and its four click methods to the views of a
 * source view. The constructor looks up each id, storing the text, portrait and phone views in the
 * activity's fields. It keeps each clickable view in its own field and wraps its handler in a
 * DebouncingOnClickListener. unbind reverses all of this exactly once: it nulls the activity's
 * fields, removes the four listeners and throws if it is called again.
 */
package com.tellalor.app.ui.user.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.widget.CircleImageView;

/**
 * Binds the profile screen's views and its four click handlers; unbind releases them again.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
    private UserSettingActivity target;

    private View viewBack;

    private View viewPortrait;

    private View viewSaveNickname;

    private View viewLogout;

    @UiThread
    public UserSettingActivity_ViewBinding(UserSettingActivity target) {
        // With only the activity given, the window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error that findRequiredViewAsType raises
        // when the id is missing or has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
        target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickname'", EditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
        // The view is kept so that unbind can remove its listener later.
        viewBack = view;
        // The debouncing wrapper is meant to stop rapid repeated taps from firing the handler more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_portrait, "method 'onPortraitClicked'");
        viewPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPortraitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_nickname, "method 'onSaveNicknameClicked'");
        viewSaveNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveNicknameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_logout, "method 'onLogoutClicked'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvPortrait = null;
        target.mEditNickname = null;
        target.mTvPhone = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPortrait.setOnClickListener(null);
        viewPortrait = null;
        viewSaveNickname.setOnClickListener(null);
        viewSaveNickname = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
