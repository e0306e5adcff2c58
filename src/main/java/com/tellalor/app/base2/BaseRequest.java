package com.tellalor.app.base2;

import android.content.Context;

import com.tellalor.app.R;

/**
 * One data source for a view model: loads T for a parameter P and can keep a cached copy of type C.
 * Subclasses write loadData and their own cache reading and saving.
 */
public abstract class BaseRequest<T, P, C> {
    protected Context context;
    protected P param;
    protected int requestCode;
    protected String cacheKey;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public BaseRequest(Context context, P param) {
        this.context = context;
        this.param = param;
    }

    public BaseRequest(Context context, String cacheKey, P param, int requestCode) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.param = param;
        this.requestCode = requestCode;
    }

    /**
     * Starts a load; the result comes back through the callback.
     */
    public abstract void loadData(LoadCallback<T> callback);

    /**
     * Loads again with a new parameter, e.g. another page.
     */
    public void loadWithParam(P param, LoadCallback<T> callback) {
        // The new parameter stays in place for later loadData calls too.
        this.param = param;
        loadData(callback);
    }

    /**
     * The cached data, or null when there is none.
     */
    public C readCachedData() {
        // cacheKey is null unless the four-argument constructor set it. readCache returns null
        // unless overridden, so there is no cache by default.
        return readCache(cacheKey);
    }

    /**
     * Called with freshly loaded data; keeps it as the cached copy.
     */
    public void onDataLoaded(T data) {
        // The cast is unchecked. It holds only when the loaded data is itself of type C.
        saveCache((C) data);
    }

    public void saveCache(C cacheObj) {
        saveBean(cacheObj, cacheKey);
    }

    public C readCache(String cacheKey) {
        return null;
    }

    public void saveBean(C cacheObj, String cacheKey) {
    }

    /**
     * Ends the load with the server's message.
     */
    protected void notifyError(LoadCallback<T> callback, String message) {
        // onLoadOver comes before onLoadResult, in the order LoadCallback gives.
        callback.onLoadOver();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setMessage(message);
        callback.onLoadResult(false, null, errorInfo);
    }

    /**
     * Ends the load with the network-error message and code 10000.
     */
    protected void notifyNetError(LoadCallback<T> callback) {
        callback.onLoadOver();
        // Code 10000 is what marks a network error, as opposed to a server message.
        callback.onLoadResult(false, null, new ErrorInfo(10000, context.getString(R.string.net_err)));
    }
}
