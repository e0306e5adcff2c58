/*
 * Delivers either a raw response string or a bare error signal.
 */
package com.tellalor.app.http;

/**
 * @Desc 数据请求回调
 */
public interface ResponseCallback {
    void onResponse(String response);

    void onErrorResponse();
}
