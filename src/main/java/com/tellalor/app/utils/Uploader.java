/*
 * Posts a multipart request through OkHttpUtils with the token form field and the file, then
 * relays the callback's events to the listener: progress, then either the reply body as UTF-8
 * bytes or a bare error after logging it.
 */
package com.tellalor.app.utils;

import com.tellalor.app.app.App;
import com.tellalor.app.base.callback.UploadProgressListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;

/**
 * Multipart upload of one file (part "file") with the user's token; the listener gets the
 * progress in percent, then the raw reply body or the failure.
 */
public class Uploader {

    public static void upload(String url, File file, final UploadProgressListener listener) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", AndroidUtil.getToken(App.getContext()))
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress runs from 0 to 1 and becomes a whole percent by truncation,
                        // e.g. 0.567 -> 56.
                        listener.onProgress((long) (progress * 100));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onSucceed(response.getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's message is logged; the listener learns of the
                        // failure with no detail.
                        LogUtils.d("upload failed: " + e.getMessage());
                        listener.onError();
                    }
                });
    }
}
