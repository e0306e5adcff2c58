/*
 * Static, process-wide store of scanned image folders and the current selection.
 * ScanFolderAsyncTask refills it after each scan and selects index 0.
 */
package com.tellalor.app.ui.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器扫描出的文件夹（第一个是"所有图片"），以及当前选中的文件夹。进程内共享。
 */
public class FolderListContent {
    public static final List<FolderItem> FOLDERS = new ArrayList<>();
    public static FolderItem selectedFolder;
    public static int selectedFolderIndex = 0;

    /**
     * Sets the folder and its index together so the two values always describe the same entry.
     */
    public static void setSelectedFolder(FolderItem folder, int index) {
        selectedFolder = folder;
        selectedFolderIndex = index;
    }
}
