package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Reply of the channel-download report; only whether data is present is looked at.
 */
public class ChannelDownload extends BaseEntity {

    /**
     * Declared as Object so any JSON shape of data parses.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
