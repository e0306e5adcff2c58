/*
 * Turns the two reminder operations into POST form parameters and sends them through RequestSender
 * to the reminder add or delete endpoint. The outcome is reported to the given callback.
 */
package com.tellalor.app.ui.trade.widget.remind;

import android.app.Activity;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;

import java.util.HashMap;
import java.util.Map;

public class RemindModelImpl implements RemindContract.RemindModel {
    @Override
    public void setRemind(EntityCallback<BaseEntity> callback, Activity appContext, String token,String fxCode,String kPoint,String currentPoint,String phone) {
        // Keys are the request field names. Values are passed as given, and HashMap accepts null
        // values.
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("fxCode", fxCode);
        param.put("kPoint",kPoint);
        param.put("currentPoint",currentPoint);
        param.put("phone",phone);
        new RequestSender(callback,appContext).postRequest(ApiUrls.TraderUrls.quoteReminderAdd,param);
    }

    @Override
    public void cancelRemind(EntityCallback<BaseEntity> callback, Activity appContext, String token,String fxCode) {
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("fxCode", fxCode);
        // Deleting needs only the token and the product code.
        new RequestSender(callback,appContext).postRequest(ApiUrls.TraderUrls.quoteReminderDelete,param);
    }
}
