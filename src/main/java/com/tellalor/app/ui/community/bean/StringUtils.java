/*
 * Extracts the final segment of a slash-separated string, giving "" for null or empty input.
 */
package com.tellalor.app.ui.community.bean;

public class StringUtils {
    /**
     * 获取url最后的文件名
     * @param uriPath ：地址
     * @return uriPath最后的截取字符串
     */
    public static String getLastPathSegment(String uriPath) {
        String filename = "";
        if (uriPath != null && uriPath.length() != 0) {
            // split drops trailing empty strings, so "a/b/c.jpg" gives "c.jpg" and "a/b/" gives
            // "b". "/" gives an empty array, which the length check leaves as "".
            String[] paths = uriPath.split("/");
            int length = paths.length;
            if (length > 0) {
                filename = paths[length - 1];
            }
        }
        return filename;
    }
}
