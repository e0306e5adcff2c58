/*
 * Holds one read-message notice as a tag string, an image URL and a count of newly read messages.
 * Each field has a plain getter and setter with no checks, and the count is an int that reads 0
 * until it is set.
 */
package com.tellalor.app.ui.community.bean;

public class CircleReadMsgBean
{
    private String readMsgTag;
    /**
     * 读取消息的标志
     */
    public String getReadMsgTag() {
        return readMsgTag;
    }

    public void setReadMsgTag(String readMsgTag) {
        this.readMsgTag = readMsgTag;
    }

    /**
     * 图片的url
     * */
    private String imgUrl;
    /**
     * 读取到的消息个数
     * */
    private int newReadMsgSize;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNewReadMsgSize() {
        return newReadMsgSize;
    }

    public void setNewReadMsgSize(int newReadMsgSize) {
        this.newReadMsgSize = newReadMsgSize;
    }
}
