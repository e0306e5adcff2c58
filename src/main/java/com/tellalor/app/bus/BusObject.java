/*
 * Abstract endpoint that Bus keeps per host. It stores its host, and subclasses supply the
 * synchronous job, the asynchronous job reporting through AsyncCallResultListener, and the
 * isCanCallForOther flag.
 */
package com.tellalor.app.bus;

import android.content.Context;

import java.util.Map;

/**
 * 连接对象
 */

public abstract class BusObject {

    private String host;

    /**
     * Bus.registerHost calls this reflectively, so subclasses need a public one-String
     * constructor.
     */
    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public abstract Object doDataJob(Context context, String path, Map params);

    public abstract boolean isCanCallForOther();

    public abstract void doAsyncDataJob(Context context, String path, AsyncCallResultListener syncCallListener, Map params);

    public interface AsyncCallResultListener<T> {
        void asyncCallResult(boolean isSuccess, String message, T data);
    }
}
