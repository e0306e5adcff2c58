/*
 * Turns product codes into display names, exchange codes, market ids and fixed amounts, using
 * String switches over the constants declared here. getBourseType and the one-argument
 * getGoodsName group the same codes into market ids 1002, 1003 and 1004. The one-argument form
 * passes that id on to the two-argument getGoodsName, so the two groupings have to change
 * together. getGoodsType maps short codes used under market 1004 onto the longer product codes
 * that the other methods switch on. Every method is static and keeps no state, and empty or null
 * input returns early.
 */
package com.tellalor.app.ui.trade.bean;

import android.text.TextUtils;

public class GoodsType {


    public static final String AG = "AG";//华凝 ag 白银
    public static final String HGNI = "HGNI";//哈贵镍
    public static final String HGAG = "HGAG";//哈贵银
    public static final String CO = "CO";//华凝 华尿素
    public static final String CU = "CU";//华凝 华铜件
    public static final String ZJWLCL = "ZJWLCL";//中金物联 石蜡
    public static final String ZJWLNI = "ZJWLNI";//中金物联 镍
    public static final String ZJWLAG = "ZJWLAG";//中金物联 白银

    /**
     * Differs from AG only by case; Java String switches are case-sensitive, so "Ag" matches none
     * of the AG cases below.
     */
    public static final String Ag = "Ag";

    public static final String XAG1 = "XAG1";


    public static final String HG = "HG";//市场
    public static final String LX = "LX";//市场
    public static final String ZJWL = "ZJWL";//市场

    public static final String JPY = "USDJPY";//日元
    public static final String AUD = "AUDUSD";// 澳元
    public static final String EUR = "EURUSD";// 欧元
    public static final String GBP = "GBPUSD";// 英镑

    public static final String CON = "CON";
    public static final String C = "C";
    public static final String S = "S";
    public static final String W = "W";
    public static final String KC = "KC";
    public static final String CT = "CT";
    public static final String CAD = "CAD";
    public static final String NZD = "NZD";
    public static final String DINIW = "DINIW";

    /**
     * ZJ_AG has the same value as AG, and a switch cannot hold two case labels with one value, so
     * the 1004 branch below matches it through case AG.
     */
    public static final String ZJ_AG = "AG";//白银
    public static final String ZJ_NI = "NI";//镍
    public static final String ZJ_CL = "CL";//石蜡

    public static final String URP = "URP";


    /**
     * Picks the market id from the code's group and delegates to the two-argument form. For
     * example, "HGNI" goes to getGoodsName("HGNI", 1003), which returns that branch's name for
     * HGNI. The four currency-pair codes return fixed names directly, and a null or empty code
     * returns null.
     */
    public static String getGoodsName(String goodsCode) {
        String goodsName = null;
        if (TextUtils.isEmpty(goodsCode)) {
            return goodsName;
        }
        switch (goodsCode) {
            case CO:
            case AG:
            case CU:
                goodsName = getGoodsName(goodsCode, 1002);
                break;
            case HGNI:
            case HGAG:
                goodsName = getGoodsName(goodsCode, 1003);
                break;
            case ZJWLCL:
            case ZJWLNI:
            case ZJWLAG:
                goodsName = getGoodsName(goodsCode, 1004);
                break;
            case GBP:
                goodsName = "英镑";
                break;
            case EUR:
                goodsName = "欧元";
                break;
            case AUD:
                goodsName = "澳元";
                break;
            case JPY:
                goodsName = "日元";
                break;
            default:
                goodsName = "日元";
                break;
        }
        return goodsName;
    }

    /**
     * Returns null when the code is empty or marketId is not 1002, 1003 or 1004. Inside a known
     * market, an unlisted code falls back to that branch's default, which repeats a listed name:
     * CO's for 1002, the silver name for 1004 and HGAG's for 1003.
     */
    public static String getGoodsName(String goodsCode, int marketId) {
        String goodsName = null;
        if (TextUtils.isEmpty(goodsCode)) {
            return goodsName;
        }
        if (marketId == 1002) {
            switch (goodsCode) {
                case CO:
                    goodsName = "华尿素";
                    break;
                case AG:
                    goodsName = "华银饰";
                    break;
                case CU:
                    goodsName = "华铜件";
                    break;
                default:
                    goodsName = "华尿素";
                    break;
            }
        } else if (marketId == 1004) {
            switch (goodsCode) {
                case ZJWLCL:
                    goodsName = "黔石蜡";

                    break;
                // Both the long ZJWL codes and the short ZJ_ codes reach the same names here, so
                // getGoodsType output and a raw short code give one result.
                case ZJ_CL:
                    goodsName = "黔石蜡";

                    break;

                case ZJWLNI:
                    goodsName = "黔镍";
                    break;
                case ZJ_NI:
                    goodsName = "黔镍";
                    break;

                case ZJWLAG:
                    goodsName = "黔苗银";
                    break;

                case AG:
                    goodsName = "黔苗银";
                    break;
                default:
                    goodsName = "黔苗银";
                    break;
            }
        } else if (marketId == 1003) {
            switch (goodsCode) {
                case HGNI:
                    goodsName = "哈贵镍";
                    break;

                case HGAG:
                    goodsName = "哈贵银";
                    break;
                default:
                    goodsName = "哈贵银";
                    break;
            }
        }
        return goodsName;
    }

    /**
     * Maps a product code to its exchange code. HGNI and HGAG give HG, the three ZJWL codes give
     * ZJWL, and everything else, including CO, AG, CU and unknown codes, gives LX. Empty input
     * returns "" rather than null.
     */
    public static String getExchange(String goodsCode) {
        String exchange = "";
        if (TextUtils.isEmpty(goodsCode)) {
            return exchange;
        }
        switch (goodsCode) {
            case AG:
                exchange = GoodsType.LX;
                break;
            case HGNI:
                exchange = GoodsType.HG;
                break;
            case HGAG:
                exchange = GoodsType.HG;
                break;
            case CO:
                exchange = GoodsType.LX;
                break;
            case CU:
                exchange = GoodsType.LX;
                break;
            // The default label sits before the ZJWL cases, but Java matches case labels
            // regardless of their position, so those three codes still reach their own branches.
            default:
                exchange = GoodsType.LX;
                break;
            case ZJWLNI:
                exchange = GoodsType.ZJWL;
                break;
            case ZJWLCL:
                exchange = GoodsType.ZJWL;
                break;
            case ZJWLAG:
                exchange = GoodsType.ZJWL;
                break;
        }
        return exchange;
    }


    /**
     * Only market 1004 is remapped: "NI" becomes "ZJWLNI", "CL" becomes "ZJWLCL", "AG" becomes
     * "ZJWLAG", and any other code becomes "AG". For every other market the code is returned
     * unchanged, so getGoodsType("NI", 1002) is "NI". Empty input gives "".
     */
    public static String getGoodsType(String goodsType, int marketCode) {
        String goods = "";
        if (TextUtils.isEmpty(goodsType)) {
            return goods;
        }
        if (1002 != marketCode && 1004 == marketCode) {
            switch (goodsType) {
                case GoodsType.AG:
                    goods = ZJWLAG;
                    break;
                case GoodsType.ZJ_NI:
                    goods = ZJWLNI;
                    break;
                case GoodsType.ZJ_CL:
                    goods = ZJWLCL;
                    break;
                default:
                    goods = AG;
                    break;
            }
        } else {
            goods = goodsType;
        }
        return goods;
    }

    /**
     * Inverse of the grouping in the one-argument getGoodsName. Codes in no group, such as the
     * currency pairs or "NI", return -1, as does empty input. Passing -1 on to the two-argument
     * getGoodsName yields null.
     */
    public static int getBourseType(String goodsCode) {
        int marketCode = -1;
        if (TextUtils.isEmpty(goodsCode)) {
            return marketCode;
        }
        switch (goodsCode) {
            case CO:
            case AG:
            case CU:
                marketCode = 1002;
                break;
            case ZJWLCL:
            case ZJWLNI:
            case ZJWLAG:
                marketCode = 1004;
                break;
            case HGNI:
            case HGAG:
                marketCode = 1003;
                break;
        }
        return marketCode;
    }

    /**
     * Maps an exchange code to a market display name. Null, empty and unmatched input all get the
     * same name as HG, so this method never returns null.
     */
    public static String getBourseName(String exchange) {
        String marketCode = "哈贵商城";
        if (TextUtils.isEmpty(exchange)) {
            return marketCode;
        }
        switch (exchange) {
            case HG:
                marketCode = "哈贵商城";
                break;
            case LX:
                marketCode = "华凝商城";
                break;
            case "ZJ":
                marketCode = "中金物联";
                break;
            default:
                marketCode = "哈贵商城";
                break;
        }
        return marketCode;
    }

    /**
     * Looks up a fixed string for each listed size code; for example, "AG1KG" gives "90" and
     * "CL5T" gives "400". Any code not listed, including one that differs only by case, returns
     * "".
     */
    public static String getZjMoney(String MarketCode) {
        String marketCode = "";
        if (TextUtils.isEmpty(MarketCode)) {
            return marketCode;
        }
        switch (MarketCode) {
            case "AG3KG":
                marketCode = "700";
                break;
            case "AG1KG":
                marketCode = "90";
                break;
            case "AG100G":
                marketCode = "9";
                break;
            case "AG10KG":
                marketCode = "250";
                break;

            case "NI10KG":
                marketCode = "20";
                break;
            case "NI40KG":
                marketCode = "90";
                break;
            case "NI200KG":
                marketCode = "400";
                break;


            case "CL500KG":
                marketCode = "45";
                break;
            case "CL5T":
                marketCode = "400";
                break;
            case "CL100KG":
                marketCode = "9";
                break;
        }
        return marketCode;
    }

}
