/*
 * Requests position ratio data for one goods type and forwards only the innermost data object to
 * the load callback. The goods type and request code come from the constructor through the base
 * class. requestPositionRatio picks the endpoint from the request code and posts the goods type.
 * The cache hooks are typed to that same innermost object.
 */
package com.tellalor.app.cache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.PositionRatioBean;

import java.util.HashMap;
import java.util.Map;

public class PositionRatioModel extends BaseRequest {


    public PositionRatioModel(Context context, String goodsType, int requestCode) {
        // The goods type becomes the base param and is read back as a String when loading.
        super(context,null,goodsType,requestCode);
    }

    @Override
    public void loadData(final LoadCallback callback) {
        // onLoadStart is signalled only when a callback exists and a goods type is set, but the
        // request below is started in either case.
        if (callback!=null&&!TextUtils.isEmpty((String)param)){
            callback.onLoadStart();
        }
        requestPositionRatio(new EntityCallback<PositionRatioBean>(PositionRatioBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                onBeanLoaded((PositionRatioBean) baseEntity);
            }

            public void onBeanLoaded(PositionRatioBean bean){
                callback.onLoadOver();
                // Each nesting level is checked, and if any of them is null the load ends with
                // onLoadOver and no result.
                if (bean!=null&&bean.getData()!=null&&bean.getData().getData()!=null&&bean.getData().getData().getData() != null){
                    // The callback receives the innermost DataBean, the same type that saveCache
                    // casts to.
                    callback.onLoadResult(true,bean.getData().getData().getData(),null);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                notifyError(callback,msg);
            }

            @Override
            public void netConnectError() {
                notifyNetError(callback);
            }
        }, (Activity) context,(String)param,requestCode);

    }

    @Override
    public Object readCachedData() {
        return getCachedPositionRatio();
    }

    @Override
    public void saveCache(Object cacheObj) {
        savePositionRatio((PositionRatioBean.DataBeanXX.DataBeanX.DataBean) cacheObj);
    }

    public PositionRatioBean.DataBeanXX.DataBeanX.DataBean getCachedPositionRatio(){
        // Always returns null and saving does nothing, so readCachedData never yields a cached
        // value.
        return null;
    }

    public void savePositionRatio(PositionRatioBean.DataBeanXX.DataBeanX.DataBean bean){
    }



    private void requestPositionRatio(EntityCallback<PositionRatioBean> callback,
                                      Activity activity, String goodsType, int requestCode) {
        // An empty goods type sends no request, so no callback ever fires; loadData does not
        // signal a load start for it.
        if (TextUtils.isEmpty(goodsType)){
            return;
        }
        String url = ApiUrls.TraderUrls.lxPositionRatio;
        // Request code 1003 selects the hg endpoint and 1004 the zjwl endpoint. Any other code,
        // for example 0, keeps the lx endpoint.
        if (requestCode == 1003){
            url = ApiUrls.TraderUrls.hgPositionRatio;
        }else if (requestCode==1004){
            url = ApiUrls.TraderUrls.zjwlPositionRatio;
        }
        Map<String,String> params = new HashMap<>();
        params.put("goodsType",goodsType);
        new RequestSender(callback, activity).postRequest(url,params);
    }

}
