/*
 * Stand-in for the com.zhy okhttputils library, which no registry serves: a POST whose body is the
 * given string, as text/plain UTF-8.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        RequestCall.addHeaders(builder, headers);
        // Null content sends an empty body here; the library throws.
        return new RequestCall(builder, RequestBody.create(MEDIA_TYPE_PLAIN, content == null ? "" : content));
    }
}
