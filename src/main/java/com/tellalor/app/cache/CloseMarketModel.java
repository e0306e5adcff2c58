/*
 * Fetches closing texts and reports them as a map from each item's name to its copywriter text.
 * loadData signals onLoadStart and posts an empty parameter map to allNewListInfById, casting the
 * context to MainActivity. The success handler calls onLoadOver first. Server messages and network
 * failures are passed to the base class's notifyError and notifyNetError.
 */
package com.tellalor.app.cache;

import android.content.Context;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.navigation.MainActivity;
import com.tellalor.app.ui.trade.bean.CloseTextBean;

import java.util.HashMap;
import java.util.Map;

public class CloseMarketModel extends BaseRequest {
    private static final String TAG = "CloseMarketModel";

    @Override
    public Object readCachedData() {
        return getCachedData();
    }

    @Override
    public void onDataLoaded(Object data) {
        saveCachedData((Map<String, String>) data);
    }

    public CloseMarketModel(Context appContext) {
        super(appContext);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onLoadStart();
        fetchCloseText(new EntityCallback(CloseTextBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleBean((CloseTextBean) data);
            }

            public void handleBean(CloseTextBean data) {
                callback.onLoadOver();
                if (data == null) {
                    return;
                }
                // A null data object or a null inner list ends loading with no onLoadResult. An
                // empty list reports success with an empty map.
                if (data.getData() != null) {
                    Map<String, String> map = new HashMap<>();
                    if (data.getData().getData() != null) {
                        for (int i = 0; i < data.getData().getData().size(); i++) {
                            String name = data.getData().getData().get(i).getName();
                            String text = data.getData().getData().get(i).getHughCopywriterWork();
                            // A repeated name keeps the last text: names A, A with texts x, y give
                            // {A=y}. A null name is stored as a HashMap key.
                            map.put(name, text);
                        }
                        callback.onLoadResult(true, map, null);
                    }
                }
            }

            @Override
            public void showExtraOp(String message) {
                notifyError(callback, message);
            }

            @Override
            public void netConnectError() {
                notifyNetError(callback);
            }
        }, (MainActivity) context);
    }

    public Map<String, String> getCachedData() {
        return null;
    }

    public void saveCachedData(Map<String, String> map) {
    }

    private void fetchCloseText(EntityCallback<CloseTextBean> callback, MainActivity context) {
        Map<String, String> params = new HashMap<>();
        new RequestSender(callback, context).postRequest(ApiUrls.TraderUrls.allNewListInfById, params);
    }
}
