package com.tellalor.app.utils.dialogs;

/**
 * Taps on the two buttons of DialogUtils.show2ButtonDialog; the dialog is closed before either.
 */
public interface DialogClickListener {

    /**
     * Each tap calls exactly one of the two methods.
     */
    void onLeftClick();

    void onRightClick();
}
