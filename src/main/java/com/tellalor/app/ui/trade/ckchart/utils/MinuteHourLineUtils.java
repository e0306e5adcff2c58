package com.tellalor.app.ui.trade.ckchart.utils;

import java.math.BigDecimal;

/**
 * Number helpers of the minute line.
 */
public class MinuteHourLineUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(1.23456, 4) is 1.2346.
     */
    public static double round(double value, int scale) {
        // Going through Double.toString rounds the printed value, not the binary one: round(2.675,
        // 2) gives 2.68, whereas new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
