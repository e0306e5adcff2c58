/*
 * Shows a market-closed label whose text is looked up by status key in a map fetched through a
 * CloseMarketModel. setStatusText shows the label with the mapped text, or with a fixed fallback
 * when no mapping exists; hideCloseView hides it again. The map is read from the inherited data
 * field, while setData only logs it. bindView must run first, because every display call uses
 * closeText.
 */
package com.tellalor.app.market.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.cache.CloseMarketModel;
import com.tellalor.app.utils.DeviceUtils;

import java.util.Map;

public class CloseMarketViewModel extends BaseViewModel {
    private static final String TAG3 = "CloseMarketViewModel";
    private TextView closeText;

    public CloseMarketViewModel(Context context) {
        super(context);
    }

    @Override
    public BaseRequest obtainRequest(Context context, int layoutResId, Object data) {
        return createContentView(context, layoutResId, data);
    }

    @Override
    public void bindData(Object cacheData, Object data) {
        setData((Map<String, String>) cacheData, data);
    }

    public CloseMarketModel createContentView(Context context, int layoutResId, Object data) {
        return new CloseMarketModel(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.view_close_market;
    }

    @Override
    public String getKey() {
        return null;
    }

    public void setData(Map<String, String> data, Object params) {
        Log.d(TAG3, "bindView: -->data" + data);
    }

    @Override
    public void bindView(View view) {
        closeText = view.findViewById(R.id.tv_close_lx);
    }

    /**
     * An empty status does nothing and leaves the label as it was.
     */
    public void setStatusText(@NonNull String statusText) {
        if (!TextUtils.isEmpty(statusText)) {
            // Asks for a refresh when no map has been loaded yet. The check below reads data
            // again, so if data is still null the fallback text shows.
            if (data == null) {
                refreshView(true);
            }
            // Example: with data {"A":"text"} and statusText "A", the label shows
            // DeviceUtils.getText("text"); for "B", or an empty mapping, it shows 已休市.
            if (data != null && !TextUtils.isEmpty(((Map<String, String>) data).get(statusText))) {
                showCloseView();
                closeText.setText(DeviceUtils.getText(((Map<String, String>) data).get(statusText)));
            } else {
                showCloseView();
                closeText.setText("已休市");
            }
        }
    }

    private void showCloseView() {
        // Only a GONE label is made visible, so an INVISIBLE label stays invisible.
        if (closeText.getVisibility() == View.GONE) {
            closeText.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseView() {
        // Only a VISIBLE label is hidden; an INVISIBLE one is left as it is.
        if (closeText.getVisibility() == View.VISIBLE) {
            closeText.setVisibility(View.GONE);
        }
    }
}
