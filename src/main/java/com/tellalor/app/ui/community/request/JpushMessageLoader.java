/*
 * Reads stored push messages through TableManager and parses each row's message JSON into a
 * ReadMsgBean with Gson. It then hands the list to the callback within the same call, with no
 * request sent.
 */
package com.tellalor.app.ui.community.request;

import android.text.TextUtils;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.community.bean.ReadMsgBean;
import com.tellalor.app.ui.community.contract.UnReadMessageContract;
import com.tellalor.app.utils.db.TableManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JpushMessageLoader implements UnReadMessageContract.UnReadMessageModel {
    @Override
    public void requestUnreadMessages(BaseActivity activity, UnReadMessageContract.UnReadMessageCallback callback) {
        // This list stays null when the query returns null or no rows, so in that case the
        // callback gets null rather than an empty list.
        List<ReadMsgBean> nowMessageList = null;
        List<Map<String, Object>> dataList = TableManager.queryAllJpush(activity);
        if (dataList != null && dataList.size() > 0) {
            Gson gson = new Gson();
            nowMessageList = new ArrayList<>();
            // The loop walks backwards, so the output reverses the query's order: rows A, B, C
            // give C, B, A.
            for (int index = dataList.size() - 1; index >= 0; index--) {
                Map<String, Object> map = dataList.get(index);
                if (map.containsKey("message")) {
                    String message = map.get("message").toString();
                    if (!TextUtils.isEmpty(message)) {
                        ReadMsgBean readMsg;
                        try {
                            readMsg = gson.fromJson(message, ReadMsgBean.class);
                            if (readMsg == null) {
                                continue;
                            }
                        } catch (Exception e) {
                            // A row that is not valid ReadMsgBean JSON, or that parses to null, is
                            // skipped instead of ending the load.
                            continue;
                        }
                        nowMessageList.add(readMsg);
                    }
                }
            }

        }
        // The list passed here may be empty when every row was skipped.
        callback.onMessagesLoaded(nowMessageList);
    }
}
