/*
 * Stand-in for the com.zhy okhttputils library, which no registry serves: what build() returns.
 * execute(callback) sends the request asynchronously with okhttp3 and hands the outcome to the
 * callback on the main thread: onResponse for a 2xx reply, onError for a failure or another
 * status, then onAfter. Upload progress of a request body goes to inProgress. A call cancelled
 * through OkHttpUtils.cancelTag delivers nothing.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class RequestCall {
    private final Request.Builder requestBuilder;
    private final RequestBody body;

    public RequestCall(Request.Builder requestBuilder, RequestBody body) {
        this.requestBuilder = requestBuilder;
        this.body = body;
    }

    public static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
    }

    /**
     * Unlike okhttputils, whose execute first calls callback.onBefore on the main thread, this
     * stub sends at once and has no such hook.
     */
    public void execute(final Callback callback) {
        if (body != null) {
            requestBuilder.post(new ProgressBody(body, callback));
        }
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Unlike okhttputils, which passes every failure to onError, cancellation
                // included, a cancelled call here gets no callback at all.
                if (call.isCanceled()) {
                    return;
                }
                deliverError(utils, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // okhttputils answers a call cancelled by this point with onError and a
                    // "Canceled!" IOException, while this stub returns without any callback.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(utils, callback, call, new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final Object result = callback == null ? null : callback.parseNetworkResponse(response, 0);
                    utils.deliver(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            if (callback == null || call.isCanceled()) {
                                return;
                            }
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        }
                    });
                } catch (Exception e) {
                    deliverError(utils, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void deliverError(OkHttpUtils utils, final Callback callback, final Call call, final Exception e) {
        utils.deliver(new Runnable() {
            @Override
            public void run() {
                if (callback == null || call.isCanceled()) {
                    return;
                }
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }

    /** Wraps a request body to report the share of bytes written through Callback.inProgress. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;

        ProgressBody(RequestBody delegate, Callback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (callback != null && total > 0) {
                        final float progress = written * 1.0f / total;
                        OkHttpUtils.getInstance().deliver(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, 0);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
