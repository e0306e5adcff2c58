package com.tellalor.app.ui.home.contract;

/**
 * Single no-argument callback run when a click action fires.
 */
public interface ClickCallback {
    void onAction();
}
