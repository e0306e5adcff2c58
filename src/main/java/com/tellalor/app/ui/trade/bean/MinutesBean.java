package com.tellalor.app.ui.trade.bean;

/**
 * 大图折线
 */

public class MinutesBean {
    public String time;//时间
    public float cjprice;//最新价
    public float cjnum;//成交量
    public float total;//成交量的总和
    public float cha;//此分钟成交量

    public boolean isNeedDraw;//是否画均价线
    /**
     * NaN until a real average is set, so the chart can tell "not computed" apart from a real
     * average of 0.
     */
    public float avprice = Float.NaN;//均价
    public float per; //涨跌幅

}
