/*
 * Builds form maps for close, limit/stop update and position-list calls, then posts each one
 * through RequestSender with the caller's callback and fragment. Every call sends LoginId and
 * SessionId. Type 1004 adds the stored token where its branch does so and switches to the zjwl
 * URL; any other type uses the lx URL.
 */
package com.tellalor.app.ui.trade.position;

import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.trade.bean.JNOpenPositionBean;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

//type为1004时使用ZJWL接口，否则使用LX接口
public class LXAndZJWLPositionModel implements LXAndZJWLPositionContract.PositionModel {

    @Override
    public void requestClose(EntityCallback<JNOpenPositionBean> callback, BaseFragment context, String loginId, String sessionId, LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean item,int type,String deferred) {
        Map<String, String> map = new HashMap<>();
        // Only type 1004 adds the token, while the phone below is sent for every type.
        if(type==1004){
            map.put("token", AndroidUtil.getToken(context.getContext()));
        }
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("PositionId", item.getID());
        map.put("phone", AndroidUtil.getPhone(App.context));


        new RequestSender(callback, context)
                .postRequest(type==1004? ApiUrls.TraderUrls.zjwlClose:ApiUrls.TraderUrls.lxClose,map);

    }

    @Override
    public void requestUpdate(EntityCallback<JNOpenPositionBean> callback, BaseFragment context, String loginId, String sessionId, LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean item, String limitPrice, String stopPrice,String isDeferred,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);
        map.put("PositionId", item.getID());
        map.put("Limit", limitPrice);
        map.put("Stop", stopPrice);

        // Type 1002 sends the deferred value as IsDeferred with the phone, and 1004 sends it as
        // Deferred with the token. Any other type sends neither, so it posts only the ids and
        // prices to the lx URL.
        if(type==1002){
            map.put("IsDeferred", isDeferred);
            map.put("phone", AndroidUtil.getPhone(App.context));

        }else if(type==1004){
            map.put("Deferred", isDeferred);
            map.put("token", AndroidUtil.getToken(context.getContext()));

        }

        new RequestSender(callback, context)
                .postRequest(type==1004? ApiUrls.TraderUrls.zjwlModify:ApiUrls.TraderUrls.lxModify,map);

    }





    @Override
    public void requestPositions(EntityCallback<LXAndZJWLOpsitionDetails> callback,BaseFragment  context, String loginId, String sessionId,int type) {
        Map<String, String> map = new HashMap<>();
        if(type==1004){
            map.put("token", AndroidUtil.getToken(context.getContext()));
        }
        map.put("LoginId", loginId);
        map.put("SessionId", sessionId);


        // Sends no position id, only the login fields plus, for 1004, the token.
        new RequestSender(callback, context)
                .postRequest(type==1004? ApiUrls.TraderUrls.zjwlCurrentPositionList:ApiUrls.TraderUrls.lxPositionList,map);
    }

}
