/*
 * Callback interface: progress as a long, failure with no data, success with bytes.
 */
package com.tellalor.app.base.callback;

public interface UploadProgressListener {

    void onProgress(long progress);//上传进度

    void onError();//上传失败

    void onSucceed(byte[] bytes);//上传成功
}
