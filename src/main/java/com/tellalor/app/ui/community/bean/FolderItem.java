/*
 * Groups album images under a folder name and path, with a cover image path and an image list that
 * starts empty and grows through addImageItem.
 */
package com.tellalor.app.ui.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹：名称、路径、封面图和其中的图片。
 */
public class FolderItem {
    public String name;
    public String path;
    public String coverImagePath;
    public List<ImageItem> images = new ArrayList<>();

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }

    /**
     * Appends without checking for duplicates, so adding the same item twice counts it twice.
     */
    public void addImageItem(ImageItem item) {
        images.add(item);
    }

    /**
     * 图片张数，以文本给出，可直接 setText。
     */
    public String getNumOfImages() {
        // For example, 12 images give "12", and an empty folder gives "0".
        return String.valueOf(images.size());
    }
}
