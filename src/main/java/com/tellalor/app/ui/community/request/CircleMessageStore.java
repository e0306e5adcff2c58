package com.tellalor.app.ui.community.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tellalor.app.base.AsyCallback;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleReadMsgBean;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.contract.CircleMainContract;
import com.tellalor.app.ui.community.fragment.CircleMainFragment;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.db.DBManager;
import com.tellalor.app.utils.db.TableManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleMessageStore implements CircleMainContract.CircleMainModel {
    @Override
    public void markAllMessagesRead(Context context, ResponseCallback responseCallback) {
        // Every stored push row is rewritten with tag "1" inside one transaction, so either all
        // rows change or none do.
        List<Map<String, Object>> dataList=TableManager.queryAllJpush(context);

        /** 3.1 开启一个事务 **/
        DBManager.getDBconnection(context).beginTransaction();
        try {
            for (int i = 0; i < dataList.size(); i++) {
                /** 3.2 调用根据条件更改的方法 **/
                String id=dataList.get(i).get("id").toString();
                // toString() throws if a row lacks one of these columns; the exception is
                // swallowed, and the whole batch is rolled back.
                String message=dataList.get(i).get("message").toString();
                String tag=dataList.get(i).get("tag").toString();
                String phone=dataList.get(i).get("phone").toString();
                Map<String, Object> values=new HashMap<>();
                values.put("id",id );
                values.put("message",message);
                values.put("tag","1");
                values.put("phone",phone);
                TableManager.UpdateJpush(context, values);
            }

            /** 6.1 设置事务成功的标记 **/
            DBManager.getDBconnection(context).setTransactionSuccessful();
        } catch (Exception e) {
            // the transaction is left unmarked and gets rolled back below
        } finally {
            /** 6.2 结束事务。这里有2个作用：
             如果有事务的标记为TransactionSuccessful，那么提交事务；
             如果没有事务的标记为TransactionSuccessful，那么回滚事务；
             * **/
            DBManager.getDBconnection(context).endTransaction();
            // Runs in finally, so the callback fires with an empty string whether the update
            // committed or rolled back.
            responseCallback.onResponse("");
        }

    }

    @Override
    public void requestUnreadMessage(Context context, AsyCallback<CircleReadMsgBean> asyCallback) {
        // Stays null when no unread rows exist; the callback then receives null rather than an
        // empty bean.
        CircleReadMsgBean readMsgBean = null;
        List<Map<String, Object>> dataList=TableManager.queryNoReadMsgJpush(context);
        if (dataList!=null && dataList.size()>0) {
            readMsgBean = new CircleReadMsgBean();
            // Starts at "1"; once a row's tag sets it to "0", the next row with both keys stops
            // the loop, so later avatars are not read.
            readMsgBean.setReadMsgTag("1");
            for (Map<String,Object> map : dataList){
                String message;
                JSONObject jsonObject;
                String userAvatar;
                if (map.containsKey("tag") && map.containsKey("message")) {
                    if (!TextUtils.isEmpty(readMsgBean.getReadMsgTag()) && readMsgBean.getReadMsgTag().equals("0")) {
                        break;
                    }
                    readMsgBean.setReadMsgTag(map.get("tag").toString());
                    try {
                        message = map.get("message").toString();
                        jsonObject=new JSONObject(message);
                        // optJSONObject returns null when "comment" is missing, which makes the
                        // next optString call throw a NullPointerException that this catch does
                        // not handle.
                        jsonObject = jsonObject.optJSONObject("comment");
                        String imgUrl=AndroidUtil.getHeadImgUrl();
                        userAvatar = jsonObject.optString("userAvatar");
                        userAvatar = imgUrl + userAvatar;
                        readMsgBean.setImgUrl(userAvatar);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // The count is the total number of unread rows, including rows skipped by the break or
            // missing keys.
            readMsgBean.setNewReadMsgSize(dataList.size());
        }
        asyCallback.onResponse(readMsgBean);
    }

    @Override
    public void requestSignInfo(CircleMainFragment circleMainFragment, String token, String phone, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.signScoreInfo;
        Map<String, String> params=new HashMap<>();
        params.put("mobile", phone);
        params.put("token", token);
        RequestSender sender=new RequestSender(responseCallback,circleMainFragment);
        sender.postRequest(url,params);

    }

    @Override
    public void requestTabs(Context context,EntityCallback<CircleTabList> callback) {
    String url = ApiUrls.CircleUrls.circleType;
    // The context must be an Activity; any other Context throws ClassCastException.
    RequestSender sender=new RequestSender(callback,(Activity)context);
    // A null map is passed; the cast picks the Map overload of postRequest.
    sender.postRequest(url,(Map) null);
}

}
