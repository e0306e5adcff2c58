/*
 * Provides static decimal arithmetic on doubles. Each operand is converted through Double.toString
 * into a BigDecimal, the result is computed exactly, and then converted back to a double. Going
 * through the string keeps the short decimal form of each value, so add2(0.1, 0.2) gives 0.3
 * rather than 0.30000000000000004. The BigDecimal variants work directly on values the caller
 * already holds exactly.
 */
package com.tellalor.app.ui.trade.myorder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalMath {
    /**
     * The number of decimal places that divide2 keeps.
     */
    private static final int DIV_SCALE = 10;

    private DecimalMath() {
    }

    public static double add2(double v1, double v2) {
        // A NaN or infinite input turns into the text NaN or Infinity, which the BigDecimal
        // constructor rejects with NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal add3(BigDecimal v1, BigDecimal v2) {
        return v1.add(v2);
    }

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Example: subtract2(1.334, 1.3242) returns 0.0098.
        return b1.subtract(b2).doubleValue();
    }

    public static BigDecimal subtract3(BigDecimal v1, BigDecimal v2) {
        return v1.subtract(v2);
    }


    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    public static double divide2(double v1, double v2) {
        return divide3(v1, v2, DIV_SCALE);
    }

    public static double divide3(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds the quotient half-up at scale digits, so divide3(1, 3, 2) gives 0.33 and
        // divide3(2, 3, 2) gives 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale is the rounding step. Because it starts from the
        // string form, round(2.345, 2) yields 2.35; the exact binary value of 2.345 lies just
        // below it and would round down.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static void selfTest(String args[]) {
        // Prints 784.00, which is 0.0098 × 10000 × 8; then it prints 0.0098, and finally 226.0
        // from the BigDecimal sum.
        double d = DecimalMath.subtract2(1.3242, 1.334);
        double d2 = Math.abs(d);
        double d3 = d2 * 10000 * 8d;

        DecimalFormat df = new DecimalFormat("#.00");
        String pipValueStr = df.format(d3);
        System.out.println(pipValueStr);
        double d4 = subtract2(1.334, 1.3242);
        System.out.println(d4);


        BigDecimal bd1 = new BigDecimal("229.5");
        BigDecimal bd2 = new BigDecimal("-3.5");
        BigDecimal float_result = add3(bd1, (bd2));

        System.out.println(float_result);

    }
}
