package com.tellalor.app.base2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of screen with its own data: it inflates its layout into rootView at construction, gets
 * its data from a BaseRequest (cached copy first, then a load) and draws it in bindData.
 *
 * @param <R> the request that loads the data (obtainRequest / createRequest; may be none)
 * @param <C> the loaded data, kept in data
 * @param <P> the input a DataProvider gives, kept in providerInput
 * @param <E> the extra value of this view model's own status events
 * @param <X> the parameter given at construction, kept in param
 */
public abstract class BaseViewModel<R extends BaseRequest, C, P, E, X> {
    /**
     * Status keys sent through onStatusChanged and the observer. The success key carries the
     * loaded data; the error key carries the ErrorInfo.
     */
    public static final String IS_REFRESH_DATA_SUCCESS = "IS_REFRESH_DATA_SUCCESS";
    public static final String IS_REFRESH_DATA_ERRO = "IS_REFRESH_DATA_ERRO";

    protected Context context;
    protected Activity activity;
    /**
     * As given at construction; some subclasses use it as a type code rather than a layout id.
     */
    protected int layoutResId;
    protected DataProvider<P> provider;
    /**
     * The provider's latest input.
     */
    protected P providerInput;
    /**
     * The latest data, cached or loaded.
     */
    protected C data;
    protected X param;
    protected ViewModelObserver observer;
    protected R request;
    public View rootView;

    public BaseViewModel(Context context) {
        this(context, null, null, 0, null);
    }

    public BaseViewModel(Context context, int layoutResId) {
        this(context, null, null, layoutResId, null);
    }

    public BaseViewModel(Context context, X param) {
        this(context, null, null, 0, param);
    }

    public BaseViewModel(Context context, DataProvider<P> provider, int layoutResId) {
        this(context, provider, null, layoutResId, null);
    }

    public BaseViewModel(Context context, DataProvider<P> provider, ViewModelObserver observer, int layoutResId, X param) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.provider = provider;
        this.observer = observer;
        this.layoutResId = layoutResId;
        this.param = param;
        // Called from the base constructor, before the subclass's own fields are set. Overrides
        // must not read those fields.
        request = obtainRequest(context, layoutResId, param);
        // Inflated with no parent, so the layout root's own layout params are not applied.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(layoutResId), null);
        // Views are looked up before the cached draw below, which needs them.
        bindView(rootView);
        if (provider != null) {
            providerInput = provider.provide();
        }
        if (request != null) {
            data = (C) request.readCachedData();
            // With no cached copy, nothing is drawn until refreshView.
            if (data != null) {
                bindData(data, providerInput);
            }
        }
    }

    /**
     * The request that loads this view model's data, or null when it has none. By default the one
     * createRequest gives.
     */
    public R obtainRequest(Context context, int layoutResId, X param) {
        return createRequest(context, layoutResId, param);
    }

    public R createRequest(Context context, int requestId, X param) {
        return null;
    }

    public abstract int getLayoutId(int layoutResId);

    public abstract String getKey();

    /**
     * Looks up the views of rootView; runs once, during construction.
     */
    public abstract void bindView(View rootView);

    /**
     * Draws the data with the provider's input. By default hands both to onDataChanged.
     */
    public void bindData(C data, P input) {
        onDataChanged(data, input);
    }

    public void onDataChanged(C data, P input) {
    }

    /**
     * Status events of this view model, also sent to the observer.
     */
    public void onStatusChanged(BaseViewModel model, String key, E extra) {
    }

    public void setObserver(ViewModelObserver observer) {
        this.observer = observer;
    }

    public P getProviderInput() {
        return providerInput;
    }

    /**
     * Asks the provider again and redraws with the data at hand (the cached copy when nothing has
     * loaded yet). With reload true it also loads the data anew: the new data is kept, cached and
     * drawn, and the observer gets IS_REFRESH_DATA_SUCCESS, or IS_REFRESH_DATA_ERRO with the
     * ErrorInfo.
     */
    public void refreshView(boolean reload) {
        if (provider != null) {
            providerInput = provider.provide();
        }
        // The cache is read only while nothing has loaded yet; loaded data wins over it.
        if (request != null && data == null) {
            data = (C) request.readCachedData();
        }
        // With no request, bindData runs even when data is null. With a request, it runs only once
        // there is data.
        if (request == null || data != null) {
            bindData(data, providerInput);
        }
        // onLoadStart and onLoadOver are ignored here; only the result matters.
        if (reload && request != null) {
            request.loadData(new LoadCallback() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadOver() {
                }

                @Override
                public void onLoadResult(boolean success, Object result, ErrorInfo error) {
                    if (success) {
                        // data is set before onDataLoaded and bindData, so both see the new value.
                        // On failure the old data is kept and not redrawn.
                        data = (C) result;
                        request.onDataLoaded(result);
                        bindData(data, providerInput);
                        if (observer != null) {
                            observer.onViewChanged(BaseViewModel.this, rootView, data);
                        }
                        notifyStatus(IS_REFRESH_DATA_SUCCESS, result);
                    } else {
                        notifyStatus(IS_REFRESH_DATA_ERRO, error);
                    }
                }
            });
        }
    }

    private void notifyStatus(String key, Object extra) {
        // Unchecked cast. The success key carries the data and the error key carries an ErrorInfo,
        // so E has to accept both.
        onStatusChanged(this, key, (E) extra);
        if (observer != null) {
            observer.onStatusChanged(this, key, extra);
        }
    }

    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Without an activity context, starting an activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
