/*
 * Stand-in for the com.zhy okhttputils library, which no registry serves: the base of the result
 * callbacks. parseNetworkResponse turns the reply into T on the network thread; the other methods
 * run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Called after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Upload progress: the share of the request body written so far (0..1) and its length. */
    public void inProgress(float progress, long total, int id) {
    }
}
