/*
 * A single gallery image, identified only by its path string.
 */
package com.tellalor.app.ui.community.bean;

/**
 * 相册里的一张图片，以文件路径标识。
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
