/*
 * Turns the two account requests into GET calls, each through a new RequestSender that delivers
 * the response to the caller's callback, so neither method returns anything.
 */
package com.tellalor.app.ui.user.account;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.user.bean.AccountLogin;
import com.tellalor.app.ui.user.bean.QueryAccount;

import java.util.HashMap;
import java.util.Map;

public class AccountModelImpl implements AccountContract.AccountModel {
    @Override
    public void fetchLogin(String url, EntityCallback<AccountLogin> callback, UserLoadH5Activity context) {
        // No query arguments are added, so url must already carry everything the login request
        // needs.
        Map<String, String> args = new HashMap<>();
        RequestSender sender=new RequestSender(callback,context);
        sender.getRequest(url,args);
    }

    @Override
    public void fetchAccount(String phone, String token,EntityCallback<QueryAccount> callback,UserLoadH5Activity context) {
        Map<String, String> args = new HashMap<>();
        // The phone and token go out as the mobile and token parameters of the hgVerifyMobile
        // call.
        args.put("mobile",phone);
        args.put("token",token);
        RequestSender sender=new RequestSender(callback,context);
        sender.getRequest(ApiUrls.AccountUrls.hgVerifyMobile,args);
    }
}
