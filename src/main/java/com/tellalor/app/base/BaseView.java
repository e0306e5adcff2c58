package com.tellalor.app.base;

/**
 * Minimal contract a presenter may call on its view.
 */
public interface BaseView {
    /**
     * 展示Toast
     *
     * @param msg toast内容
     */
    void showToast(String msg);

    /**
     * 网络请求失败
     */
    void netError();
}
