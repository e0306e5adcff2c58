/*
 * Holds one point of an intraday series as public fields: price, average, volume, time text and
 * change ratio. Only price, time and percent have getters.
 */
package com.tellalor.app.ui.trade.bean;

import java.io.Serializable;

/**
 * 分时 行情
 */

public class MinuteHourBean implements Serializable {
    public double price;//当前价格
    public double average;//均价
    public double total;//成交量
    public String time;//时间
    public double percent;//涨跌幅

    public MinuteHourBean() {
    }

    public double getPrice() {
        double d = 0;
        try {
            d = price;
        } catch (Exception e) {
        }
        return d;
    }

    public String getTime() {
        return time;
    }

    public double getPercent() {
        return percent;
    }
}
