/*
 * Sends HTTP requests through the OkHttpUtils builders for one screen and passes each reply string
 * to a single ResponseCallback. Most send methods follow the same path: replace a null parameter
 * map with an empty one, add a fresh requestId UUID, optionally pass the map through
 * AndroidUtil.RsaEncrypt, and set headers such as User-Agent or an xn_data JSON from
 * buildCommonParams. They then tag the request with the owning Activity or Fragment and run it
 * with an anonymous StringCallback. The callbacks share the listener, activity and fragment
 * fields, and most of them deliver only when an owner is present or still alive, so the
 * constructor used decides whether replies reach the listener.
 */
package com.tellalor.app.http;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.tellalor.app.BuildConfig;
import com.tellalor.app.app.App;
import com.tellalor.app.ui.home.bean.CommonParam;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

/**
 * An instance holds one listener and at most one owner. Callbacks read activity and fragment when
 * the reply arrives, not when the request is sent, so assigning activity after sending changes how
 * pending replies are delivered.
 */
public class RequestSender {

    
    /**
     * Must be non-null before any reply is delivered, since every callback calls it without a
     * check. onErrorResponse carries no exception details; onResponse gets the raw body string.
     */
    private ResponseCallback listener;
    /**
     * Used as the request tag only when activity is null, but it is checked alongside activity in
     * every owner gate, where either owner qualifying is enough.
     */
    private Fragment fragment;
    private RequestSender parentRequestSender;
    /**
     * Public, so callers can set or replace it after construction. When set it takes precedence
     * over fragment as the request tag.
     */
    public Activity activity;
    private String xn_token;
    private String xn_data;
    /**
     * Used only by the android Log calls inside the callbacks and postWithHeader; the LogUtils
     * calls do not take this tag.
     */
    private String logTag = "HttpRequest";


    /**
     * With neither owner set, the methods that gate on an owner drop every reply and error, and
     * requests get a null tag. getSimple, getPlain and postWithToken still deliver to the
     * listener.
     */
    public RequestSender(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * Ties requests to an Activity. Gated methods deliver while it is non-null, and the stricter
     * ones deliver only while isDestroyed() is false.
     */
    public RequestSender(ResponseCallback listener, Activity act) {
        this.listener = listener;
        this.activity = act;
    }

    /**
     * Ties requests to a Fragment. The stricter gated methods deliver only while getContext()
     * returns non-null, which holds only while the fragment is attached.
     */
    public RequestSender(ResponseCallback listener, Fragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Delegates to postEncrypted and handles its checked UnsupportedEncodingException by printing
     * the stack trace. If that exception is thrown, the caller sees nothing and the listener is
     * never called.
     */
    public void postRequest(String url, Map<String, String> params) {

        try {
            postEncrypted(url, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same wrapping as postRequest, but around postPlain, so no requestId is added and the
     * parameters are sent unchanged.
     */
    public void postPlainRequest(String url, Map<String, String> params) {

        try {
            postPlain(url, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * GET counterpart of postRequest, delegating to getEncrypted under the same exception
     * handling.
     */
    public void getRequest(String url, Map<String, String> params) {

        try {
            getEncrypted(url, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the parameters as form fields without passing them through RsaEncrypt, and sends
     * client identity in one xn_data header holding buildCommonParams JSON. The caller's map is
     * modified in place by the added requestId. That UUID differs from the one buildCommonParams
     * generates for the header.
     */
    public void postWithHeader(final String url, Map<String, String> params) {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        // URLs containing queryQuote.do are left out of request logging here and of error logging
        // below, but successful replies to them are still logged in handleResponse.
        if(BuildConfig.FLAG_ENABLED&&!url.contains("queryQuote.do")){
            Log.e(logTag,"请求url========"+url);
            Log.e(logTag,"请求参数========"+params.toString());
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        // Only xn_data is sent as a header here; the User-Agent header that most other methods set
        // is not added.
        Map<String,String> header = new HashMap<>();
        header.put("xn_data",buildCommonParams());
        if(BuildConfig.FLAG_ENABLED){
            // the header carries the auth token, so only its keys are logged
            Log.e(logTag,"请求header==="+ header.keySet().toString());
        }
        builder.headers(header);
        // Each entry becomes a form field in the map's iteration order, which for a HashMap is
        // unspecified.
        for (String key : params.keySet()) {
            builder.addParams(key,params.get(key));
        }

        // Activity wins as the tag. With only a fragment, the fragment is the tag, and with
        // neither, the tag is null.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logging requires the build flag and a non-null message, so exceptions
                        // without a message are not logged at all.
                        if(BuildConfig.FLAG_ENABLED&&e.getMessage()!=null){
                            if (!url.contains("queryQuote.do")) {
                                // Example: a 35-character URL logs substring(15, 35), its last 20
                                // characters, after the owner's class name, or after an empty
                                // string when no owner is set. URLs of 20 characters or fewer log
                                // only the message.
                                if (url.length() > 20) {
                                    Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + e.getMessage()));
                                } else {
                                    Log.e(logTag, "response==========" + e.getMessage());
                                }
                            }
                        }
                        // This gate needs only a non-null owner and does not check whether the
                        // Activity was destroyed or the Fragment detached, unlike postEncrypted.
                        if (activity != null || fragment != null) {
                            listener.onErrorResponse();
                        }
                    }


                    // A helper declared inside the anonymous callback, not a StringCallback
                    // override. onResponse calls it to log the body and then apply the same owner
                    // gate as onError.
                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag,((activity!=null?activity.getClass().getName():fragment!=null?fragment.getClass().getName():"")+"///////"+url.substring(url.length()-20,url.length())+"//"+"response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        if (activity != null || fragment != null) {
                            // The body is passed on as received; no parsing or status check
                            // happens here.
                            listener.onResponse(response);
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        // Only defers to the library; no cleanup is done when a request finishes.
                        super.onAfter(id);

                    }
                });
    }

    /**
     * GET with parameters passed through RsaEncrypt, like getEncrypted, but with no request tag
     * and no owner gate. The listener hears every reply and error even if neither owner is set.
     */
    public void getSimple(final String url, Map<String, String> params) {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        // Parameters are logged before RsaEncrypt runs, so the log shows the caller's original
        // values including requestId.
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // Only the returned map is sent; the original params serve only for logging.
        Map<String, String> postMaps = AndroidUtil.RsaEncrypt(params);
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        // The User-Agent string comes from AndroidUtil.getUA using the application context, not
        // the owner's context.
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        // The exception is not passed on; the listener learns only that the
                        // request failed.
                        listener.onErrorResponse();
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // Delivered even if the screen that started the request has gone away.
                        listener.onResponse(response);
                    }


                });
    }

    /**
     * Same as getSimple except the parameters are sent as given, with only requestId added.
     */
    public void getPlain(final String url, Map<String, String> params) {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // postMaps is the same map object as params, not a copy, so the requestId put above is
        // among the sent parameters.
        Map<String, String> postMaps = params;
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        // As in getSimple, errors reach the listener without any owner check.
                        listener.onErrorResponse();
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // Unconditional delivery, matching onError above.
                        listener.onResponse(response);
                    }


                });
    }




    /**
     * Shortcut for postWithToken with isEncrypted true.
     */
    public void postWithTokenEncrypted(final String url, Map<String, String> params) {
        postWithToken(url, params, true);
    }

    /**
     * Adds the stored token under XN_AUTH before any transformation, so when isEncrypted is true
     * the token passes through RsaEncrypt together with the other fields. The caller's map ends up
     * with both requestId and XN_AUTH.
     */
    public void postWithToken(final String url, Map<String, String> params, boolean isEncrypted) {
        if(params==null) {
            params = new HashMap<>();
        }
        params.put("requestId", java.util.UUID.randomUUID().toString());
        String token = AndroidUtil.getToken(App.context);
        // A null or empty token is sent as an empty string rather than left out, so the XN_AUTH
        // field is present on every request from this method.
        params.put("XN_AUTH", TextUtils.isEmpty(token) ? "" : token);
        LogUtils.d("请求url========"+url);
        // the auth token is kept out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("XN_AUTH");
        LogUtils.d("请求参数========"+loggedParams.toString());
        // With isEncrypted false, postMaps is params itself, so the token and requestId go out as
        // plain form fields.
        Map<String, String> postMaps = isEncrypted ? AndroidUtil.RsaEncrypt(params) : params;
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }
        // No tag is set here, so the request carries no owner tag.
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        // Errors and replies both reach the listener with no owner check, as in
                        // getSimple.
                        listener.onErrorResponse();
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        listener.onResponse(response);
                    }


                    @Override
                    public void onAfter(int id) {
                        // Only defers to the library.
                        super.onAfter(id);

                    }
                });
    }


    /**
     * Form POST with requestId added, the map passed through RsaEncrypt, a User-Agent header and
     * an owner tag. Both callbacks use the strict liveness gate, so a reply for a closed screen is
     * discarded.
     */
    public void postEncrypted(final String url, Map<String, String> params)
            throws UnsupportedEncodingException {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // The returned map replaces params as the body, so its key set is whatever RsaEncrypt
        // produces, not necessarily the caller's keys.
        Map<String, String> postMaps = AndroidUtil.RsaEncrypt(params);
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }

        // The tag is the same object used by the liveness checks below.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The message is logged only when non-null.
                        if(e.getMessage()!=null){
                            LogUtils.d(e.getMessage());
                        }

                        // Delivers while the Activity is not destroyed or the Fragment still has a
                        // Context. If both owners are null, or both are gone, the error is
                        // silently dropped.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onErrorResponse();
                        }
                    }


                    // Logs the reply under the build flag as postWithHeader does, then applies the
                    // same liveness gate as onError.
                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // A reply arriving after the owner closed is logged but not delivered.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onResponse(response);
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }
                });
    }

    /**
     * Unlike the other form posts, no requestId is added, so the server receives exactly the
     * caller's fields plus the User-Agent header.
     */
    public void postPlain(final String url, Map<String, String> params)
            throws UnsupportedEncodingException {
        if(params==null)
            params = new HashMap<String, String>();
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // postMaps is params itself, so the fields are sent as given.
        Map<String, String> postMaps = params;
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }

        // Tagged like postEncrypted, and the same liveness gate applies in both callbacks.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(e.getMessage()!=null){
                            LogUtils.d(e.getMessage());
                        }
                        // The strict gate: either a live Activity or an attached Fragment is
                        // required.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onErrorResponse();
                        }
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // Same gate as onError, so a closed screen receives neither replies nor
                        // errors.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onResponse(response);
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        // Only defers to the library.
                        super.onAfter(id);

                    }
                });
    }

    /**
     * Posts content as a raw string body through PostStringBuilder. No parameters, requestId,
     * User-Agent or media type are set on the builder, so the body goes out exactly as the caller
     * passed it.
     */
    public void postString(final String url, String content)
            throws UnsupportedEncodingException {
        LogUtils.d("请求url========"+url);
        // The whole body string is logged as the request parameters.
        LogUtils.d("请求参数========"+content);
        PostStringBuilder builder = OkHttpUtils.postString();
        builder.url(url);
        builder.content(content);


        // Tagged with the owner like the form posts.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(e.getMessage()!=null){
                            LogUtils.d(e.getMessage());
                        }
                        // Same strict liveness gate as postEncrypted.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onErrorResponse();
                        }
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // A reply is delivered only while the owner is alive or attached.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onResponse(response);
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        // Only defers to the library.
                        super.onAfter(id);

                    }
                });
    }

    /**
     * Sends the same way as postEncrypted: requestId added, map passed through RsaEncrypt,
     * User-Agent header, owner tag, and the strict liveness gate on both callbacks.
     */
    public void postPlainEncryptedQuiet(final String url, Map<String, String> params) {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // As in postEncrypted, only the returned map is sent.
        Map<String, String> postMaps = AndroidUtil.RsaEncrypt(params);
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }

        // Activity first, then fragment, as the tag.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike postEncrypted, the message is passed to LogUtils.d without a null
                        // check.
                        LogUtils.d(e.getMessage());
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onErrorResponse();
                        }
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // Same gate as onError above.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onResponse(response);
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        // Only defers to the library.
                        super.onAfter(id);

                    }
                });
    }

    /*
     * 加入一个空的aid参数
     */
    public void postEncryptedWithAid(final String url, Map<String, String> params) {
        // Sends like postEncrypted, with one extra field added before RsaEncrypt runs.
        if(params==null)
            params = new HashMap<String, String>();

        params.put("requestId", java.util.UUID.randomUUID().toString());
        // Any aid the caller supplied is overwritten with an empty string, and the caller's map
        // keeps that change.
        params.put("aid", "");
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // requestId and aid are both in the map at this point, so both pass through RsaEncrypt
        // with the caller's fields.
        Map<String, String> postMaps = AndroidUtil.RsaEncrypt(params);
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }

        // Activity first, then fragment, as the tag.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        // Strict liveness gate, as in postEncrypted.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onErrorResponse();
                        }
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // A reply for a destroyed Activity or detached Fragment is logged but not
                        // delivered.
                        if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                            listener.onResponse(response);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Only defers to the library.
                        super.onAfter(id);
                    }
                });
    }

    /**
     * Multipart-style upload: the params become form fields and file is attached under key. No
     * RsaEncrypt and no User-Agent header are applied. file must be non-null, because its name is
     * read while building the request.
     */
    public void postFile(final String url, String key, File file, Map<String, String> params) {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        PostFormBuilder builder = OkHttpUtils.post();

        // requestId is among these fields, since it was added to params above.
        for (Map.Entry<String, String> entry : params
                .entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        builder.url(url);
        // The upload name is the file's own name; for example, a File at /sdcard/a/photo.jpg is
        // sent as photo.jpg under the given key.
        builder.addFile(key,file.getName(),file);
        // Activity first, then fragment, as the tag.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        // Only a non-null owner is required here, not the liveness checks that
                        // postEncrypted uses.
                        if (activity != null || fragment != null) {
                            listener.onErrorResponse();
                        }
                    }


                    // Upload progress is not forwarded to the listener; this override only calls
                    // the superclass.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // Same non-null owner gate as onError.
                        if (activity != null || fragment != null) {
                            listener.onResponse(response);
                        }
                    }
                });


    }

    /**
     * GET variant of postEncrypted: requestId added, map passed through RsaEncrypt, User-Agent
     * header and owner tag. Its gate checks only that an owner is non-null, as in postWithHeader
     * and postFile.
     */
    public void getEncrypted(final String url, Map<String, String> params)
            throws UnsupportedEncodingException {
        if(params==null)
            params = new HashMap<String, String>();
        params.put("requestId", java.util.UUID.randomUUID().toString());
        LogUtils.d("请求url========"+url);
        LogUtils.d("请求参数========"+params.toString());
        // Only the returned map becomes request parameters; the logged params are the originals.
        Map<String, String> postMaps = AndroidUtil.RsaEncrypt(params);
        Iterator<Map.Entry<String, String>> iter = postMaps
                .entrySet().iterator();

        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        Map<String,String> header = new HashMap<>();
        header.put("User-Agent",AndroidUtil.getUA(App.context));
        LogUtils.d("User-Agent========"+ header.toString());
        builder.headers(header);
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            builder.addParams(entry.getKey(),entry.getValue());
        }
        // Activity first, then fragment, as the tag.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        // The listener is called even if the Activity was destroyed or the
                        // Fragment detached, provided the field is still set.
                        if (activity != null || fragment != null) {
                            listener.onErrorResponse();
                        }
                    }


                    public void handleResponse(String response, int id) {
                        if(BuildConfig.FLAG_ENABLED&&response!=null){
                            if(url.length()>20){
                                Log.e(logTag, ((activity != null ? activity.getClass().getName() : fragment != null ? fragment.getClass().getName() : "") + "///////" + url.substring(url.length() - 20, url.length()) + "//" + "response==========" + response));
                            }else{
                                Log.e(logTag, "response==========" + response);
                            }

                        }
                        // Same non-null owner gate as onError.
                        if (activity != null || fragment != null) {
                            listener.onResponse(response);
                        }
                    }
                });


    }

    /**
     * 创建公共参数json
     */
    private String buildCommonParams() {
        // Gathers token, phone, customer id, device id, app version, SDK version and market id
        // from AndroidUtil and AppUtils into a CommonParam and returns it as Gson JSON.
        // postWithHeader calls it once per request for the xn_data header.
        CommonParam commonParam = new CommonParam();
        // The same stored token that postWithToken sends as XN_AUTH, placed in the header JSON
        // here instead of the body.
        commonParam.setToken(AndroidUtil.getToken(App.getContext()));
        commonParam.setPhone(AndroidUtil.getPhone(App.getContext()));
        // A new UUID on each call, independent of the requestId that postWithHeader puts into the
        // form fields.
        commonParam.setRequestId(java.util.UUID.randomUUID().toString());
        commonParam.setCid(AndroidUtil.getCustomerId(App.getContext()));
        // osversion is the constant string android, not a version number; the numeric level goes
        // in sdkversion below.
        commonParam.setOsversion("android");
        commonParam.setAppversion(AppUtils.getVersionName());
        commonParam.setDeviceId(AndroidUtil.getUdid(App.getContext()));
        // Concatenating with an empty string turns the returned value into its string form before
        // it is stored.
        commonParam.setSdkversion(AndroidUtil.getAndroidSDKVersion() + "");
        commonParam.setMarket(AppUtils.getMarketId(App.getContext()));

        // By default Gson leaves null fields out, so a missing value such as a null phone produces
        // JSON without that key rather than a null entry.
        Gson gson = new Gson();
        return gson.toJson(commonParam);
    }



}
