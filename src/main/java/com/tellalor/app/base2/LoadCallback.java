package com.tellalor.app.base2;

/**
 * Progress of one load: onLoadStart, then onLoadOver once the reply is in, then onLoadResult with
 * the data or the error.
 */
public interface LoadCallback<T> {
    void onLoadStart();

    /**
     * BaseRequest's error helpers call this before onLoadResult.
     */
    void onLoadOver();

    void onLoadResult(boolean success, T data, ErrorInfo error);
}
