/*
 * One candle's open, close, low and high values with its date label.
 */
package com.tellalor.app.ui.trade.bean;

public class KLineBean {

    public float open;
    public float close;
    public float low;
    public float high;
    public String date;
}
