package com.tellalor.app.ui.trade.bean;

/**
 * One candle of the K-line chart. The parsers fill the date and the four prices; DataHelper adds
 * the moving averages the chart draws over the candles.
 */
public class KLineEntity {
    /**
     * Label shown under the candles and in the crosshair; may be null, and the chart then leaves
     * that label out.
     */
    public String dateStr;
    public float open;
    public float close;
    public float low;
    public float high;
    /**
     * Averages of the close over the last 5, 10 and 20 candles; 0 until that many candles exist.
     */
    public float ma5;
    public float ma10;
    public float ma20;
}
