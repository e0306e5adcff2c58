/*
 * Four consecutive status codes, 1002 to 1005, and a memberless annotation that has source
 * retention, so it is dropped at compile time.
 */
package com.tellalor.app.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Desc 定义状态码
 */
public class StatusCodes {
    public static final int CODE_FIRST = 1002;
    public static final int CODE_SECOND = 1003;
    public static final int CODE_THIRD = 1004;
    public static final int CODE_FOURTH = 1005;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCodeDef {
    }
}
