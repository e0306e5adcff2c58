/*
 * Requests one page of account records for the transfer-record fragment. It sends the token, type,
 * paging values and a start and end bound as string parameters through postPlainEncryptedQuiet.
 */
package com.tellalor.app.ui.payment.presenter;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.contract.TransferRecordContract.TransferRecordApi;
import com.tellalor.app.ui.payment.fragment.HgTransferRecordFragment;

import java.util.HashMap;
import java.util.Map;

public class TransferRecordApiImpl implements TransferRecordApi {
    @Override
    public void fetchTransferRecords(String token, String type, int pageNo, String pageSize, String st, String et,
                                     EntityCallback<AccountRecordEntity> callback, HgTransferRecordFragment fragment) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        // pageNo arrives as an int and is turned into text here, while pageSize already comes in
        // as a String; for pageNo 3 the map holds "3".
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", pageSize);
        map.put("st", st);
        map.put("et", et);

        RequestSender sender = new RequestSender(callback, fragment);
        sender.postPlainEncryptedQuiet(ApiUrls.PayUrls.rechargeHistoryList, map);
    }
}
