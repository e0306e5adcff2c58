/*
 * Scans device images through MediaStore on a background thread and groups them by parent
 * directory. doInBackground fills this task's own folders list and the caller's imageItems list.
 * It creates the all-images folder first. onPostExecute then copies the folders into the shared
 * FolderListContent, selects index 0, and hands every image to the optional callback. Rows come
 * newest first, so the first image added to each folder is its most recent.
 */
package com.tellalor.app.ui.community.bean;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.widget.SelectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在后台经 MediaStore 扫描相册图片（新的在前，小于 SelectorConfig.minImageSize 字节的略过），
 * 按所在目录分成文件夹；结束后在主线程填好 FolderListContent，并把全部图片交给回调。
 */
public class ScanFolderAsyncTask extends AsyncTask<ScanFolderParams, Void, ScanFolderParams> {

    /**
     * Invoked on the main thread from onPostExecute, with the full list of images found by the
     * scan.
     */
    public interface OnScanCallBack {
        void onScanFinished(List<ImageItem> imageItems);
    }

    /**
     * Built only in doInBackground and read only in onPostExecute, which runs after the background
     * work has finished.
     */
    private final List<FolderItem> folders = new ArrayList<>();

    @Override
    protected ScanFolderParams doInBackground(ScanFolderParams... params) {
        // Only the first params element is used. An existing imageItems list is appended to, not
        // replaced.
        ScanFolderParams scanParams = params[0];
        if (scanParams.imageItems == null) {
            scanParams.imageItems = new ArrayList<>();
        }
        // Added first so the all-images folder is always index 0. Its cover path is filled in from
        // the first valid image found.
        FolderItem allImages = new FolderItem(scanParams.context.getString(R.string.selector_folder_all), "", "");
        folders.add(allImages);
        Map<String, FolderItem> folderMap = new HashMap<>();

        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the path column is read. The size bound is a query argument and is strict: with
        // minImageSize 10240, a 10240-byte image is excluded and a 10241-byte one kept.
        Cursor cursor = scanParams.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.SIZE + " > ?", new String[]{String.valueOf(SelectorConfig.minImageSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Skips rows whose path is empty or whose file no longer exists on disk, so
                    // stale MediaStore entries never reach the lists.
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    ImageItem item = new ImageItem(path);
                    scanParams.imageItems.add(item);
                    if (TextUtils.isEmpty(allImages.coverImagePath)) {
                        allImages.coverImagePath = path;
                    }
                    allImages.addImageItem(item);

                    // Folders are keyed by parent directory. The first image seen in a directory
                    // creates that folder and supplies the path passed in at creation; later
                    // images in the same directory only append.
                    String dir = new File(path).getParent();
                    FolderItem folder = folderMap.get(dir);
                    if (folder == null) {
                        folder = new FolderItem(StringUtils.getLastPathSegment(dir), dir, path);
                        folderMap.put(dir, folder);
                        folders.add(folder);
                    }
                    folder.addImageItem(item);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        return scanParams;
    }

    @Override
    protected void onPostExecute(ScanFolderParams scanParams) {
        // Clearing first makes a rescan replace the earlier results instead of adding duplicates.
        FolderListContent.FOLDERS.clear();
        FolderListContent.FOLDERS.addAll(folders);
        // folders always holds at least the all-images entry, so get(0) works even when the query
        // returned null or no rows.
        FolderListContent.setSelectedFolder(folders.get(0), 0);
        if (scanParams.onScanCallBack != null) {
            scanParams.onScanCallBack.onScanFinished(scanParams.imageItems);
        }
    }
}
