/*
 * Callback receiving a result of type T, or an argument-less error.
 */
package com.tellalor.app.base;

public interface AsyCallback<T> {
    void onResponse(T response);

    void onErrorResponse();
}
