package com.tellalor.app.ui.home.contract;

/**
 * Single no-argument callback run when a dismiss action fires.
 */
public interface DismissCallback {
    void onAction();
}
