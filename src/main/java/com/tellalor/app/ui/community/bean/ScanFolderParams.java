/*
 * Bundles a Context, an image list and a ScanFolderAsyncTask callback in one object. The
 * constructor sets only the context and the callback, so imageItems stays null until a caller
 * assigns it.
 */
package com.tellalor.app.ui.community.bean;

import android.content.Context;

import java.util.List;

/**
 * Desction:扫描文件夹的参数
 */
public class ScanFolderParams {
    public Context context;
    public List<ImageItem> imageItems;
    public ScanFolderAsyncTask.OnScanCallBack onScanCallBack;

    public ScanFolderParams(Context context, ScanFolderAsyncTask.OnScanCallBack onScanCallBack) {
        this.context = context;
        this.onScanCallBack = onScanCallBack;
    }
}
