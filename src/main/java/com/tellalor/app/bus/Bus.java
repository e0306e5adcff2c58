/*
 * Routes calls between modules through a static registry that maps a host string to one BusObject.
 * callData and asyncCallData split a "host/path" name at its first slash. callURL and asyncCallURL
 * instead parse a URI for its host, path and query parameters. In both cases the host selects the
 * BusObject, and the path and parameters go to its doDataJob or doAsyncDataJob. An unknown or
 * empty host yields null or no call.
 */
package com.tellalor.app.bus;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 用来连接两个模块进行数据交换
 */

public class Bus {

    private static final String TAG = "Bus";

    /**
     * Shared by every call and keyed by host; only registerHost writes to it.
     */
    private static final HashMap<String, BusObject> hostMap = new HashMap<>();


    /**
     * Builds clazz through its public one-String constructor, passing the host. It stores the
     * result only if the host has no entry yet, so a later registration for the same host is
     * ignored. If clazz lacks that constructor, is not a BusObject, or its construction throws,
     * the error is only logged and nothing is stored.
     */
    public static synchronized void registerHost(@NonNull String host, @NonNull Class clazz) {
        if (!TextUtils.isEmpty(host)) {
            Log.d(TAG, "registerHost--> host -->" + host);
            if (hostMap.get(host) == null) {
                try {
                    Constructor busObjConstructor = clazz.getConstructor(String.class);
                    BusObject busObject = (BusObject) busObjConstructor.newInstance(host);
                    hostMap.put(host, busObject);
                } catch (Exception e) {
                    Log.d(TAG, "registerHost: Exception-->" + e);
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * For "user/login" the host is "user" and the path "login". Returns null when no BusObject is
     * registered for the host. A non-empty name without a slash throws IllegalArgumentException.
     */
    public static Object callData(@NonNull Context context, String bizName, Map params) {
        String bizNameHost = parseBizNameHost(bizName);
        BusObject businessObj = findBusObject(bizNameHost);
        if (businessObj != null) {
            String path = parseBizNamePath(bizName);
            return businessObj.doDataJob(context, path, params);
        }
        return null;
    }

    /**
     * Same lookup as callData; for an unknown host the listener is never invoked.
     */
    public static void asyncCallData(Context context, String bizName,
                                     BusObject.AsyncCallResultListener syncCallListener, Map params) {
        String bizNameHost = parseBizNameHost(bizName);
        BusObject businessObj = findBusObject(bizNameHost);
        if (businessObj != null) {
            String path = parseBizNamePath(bizName);
            businessObj.doAsyncDataJob(context, path, syncCallListener, params);
        }
    }

    /**
     * Returns null for an empty host and for an unregistered one; only the latter is logged.
     */
    private static BusObject findBusObject(String bizNameHost) {
        if (!TextUtils.isEmpty(bizNameHost)) {
            if (hostMap.containsKey(bizNameHost)) {
                return hostMap.get(bizNameHost);
            } else {
                Log.d(TAG, "host沒有對應的bus--->" + bizNameHost);
            }
        }
        return null;
    }

    /**
     * Splits at the first slash, so "a/b/c" yields host "a"; an empty name yields null.
     */
    private static String parseBizNameHost(String bizName) {

        String host = null;

        if (!TextUtils.isEmpty(bizName)) {
            int index = bizName.indexOf('/');
            if (index == -1) {
                throw new IllegalArgumentException("Bus url error: " + bizName);
            }
            host = bizName.substring(0, index);
        }
        return host;
    }

    /**
     * Takes everything after the first slash, so "a/b/c" yields "b/c" and "a/" yields an empty
     * path.
     */
    private static String parseBizNamePath(String bizName) {
        String path = null;
        if (!TextUtils.isEmpty(bizName)) {
            int index = bizName.indexOf('/');
            if (index == -1) {
                throw new IllegalArgumentException("Bus url error: " + bizName);
            }
            path = bizName.substring(index + 1, bizName.length());
            Log.d(TAG, "parseBizNamePath: bizName--->" + bizName + "path-->" + path);
        }
        return path;
    }


    public static Object callURL(Context context, String url) {
        return callURL(context, url, false);
    }

    public static Object callURL(Context context, String url, boolean isPublic) {
        BusObject businessObj = findBusObject(parseUrlHost(url));
        if (businessObj != null) {
            if (!isPublic) {
                return businessObj.doDataJob(context, parseUrlPath(url), toMapParams(url));
            } else if (businessObj.isCanCallForOther()) {
                return businessObj.doDataJob(context, parseUrlPath(url), toMapParams(url));
            }
        }
        return null;
    }

    /**
     * Unlike callURL, no isCanCallForOther check is made here.
     */
    public static void asyncCallURL(Context context, String url, BusObject.AsyncCallResultListener syncCallListener) {
        BusObject businessObj = findBusObject(parseUrlHost(url));
        if (businessObj != null) {
            businessObj.doAsyncDataJob(context, parseUrlPath(url), syncCallListener, toMapParams(url));
        }
    }


    private static String parseUrlHost(String url) {

        String host = null;

        if (!TextUtils.isEmpty(url)) {
            Log.d(TAG, "parseUrlHost: url--->" + url);
            Uri uri = Uri.parse(url);
            host = uri.getHost();
        }
        return host;
    }

    /**
     * Uri.getPath keeps the leading slash, which substring(1) drops, so "/login" becomes "login".
     * An empty or missing path yields null.
     */
    private static String parseUrlPath(String url) {
        String path = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            path = uri.getPath();
            path = TextUtils.isEmpty(path) ? null : path.substring(1, path.length());
            Log.d(TAG, "parseUrlHost: url--->" + url + "path-->" + path);

        }
        return path;
    }

    /**
     * Returns null when the URL has no query; otherwise it adds one entry per &-separated pair.
     * The split on "=" keeps only the text before a second "=", so "k=a=b" maps k to "a". A
     * repeated key keeps its last value.
     */
    private static Map<String, String> toMapParams(String url) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            Log.d(TAG, "toMapParams: uri-->" + uri + "query-->" + query);
            if (query != null) {
                params = new HashMap<String, String>();
                String[] queryParams = query.split("&");
                for (String queryParam : queryParams) {
                    String[] keyValues = queryParam.split("=");
                    // a parameter without a value ("key" or "key=") maps to an empty string
                    params.put(keyValues[0], keyValues.length > 1 ? keyValues[1] : "");
                }
            }
        }
        return params;
    }


}
