package com.tellalor.app.ui.user.user;

import com.tellalor.app.base.BaseView;

/**
 * The funds-account screen loads its balance itself, so its view needs only the base calls.
 */
public interface UserAccountInfoContract {

    /**
     * No calls beyond BaseView. Presenters reach the screen only through those.
     */
    interface UserAccountInfoView extends BaseView {
    }
}
