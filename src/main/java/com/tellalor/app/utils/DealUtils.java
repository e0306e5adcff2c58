/*
 * Picks a volume unit from the count of decimal digits in a value.
 */
package com.tellalor.app.utils;

public class DealUtils {

    private DealUtils() {}

    /** eg: 手 / 万手 / 亿手 */
    public static String getVolUnit(float price) {
        double log10 = Math.log10(price);
        // For example, 123456789 gives a log of about 8.09, so n is 8 and the unit is 亿手. A value
        // of 0 gives negative infinity and the unit 手.
        int n = (int) Math.floor(log10);
        return n >= 8 ? "亿手"
                : n >= 4 ? "万手" : "手";
    }
}
