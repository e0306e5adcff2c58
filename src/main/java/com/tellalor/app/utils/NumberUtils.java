package com.tellalor.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers the server sends as text: lenient parsing (text that is not a number counts as 0) and
 * fixed-decimal display, rounded half up.
 */
public class NumberUtils {

    /**
     * Null, empty or unparsable text gives 0, and surrounding spaces are ignored, e.g. " 12.5 " ->
     * 12.5.
     */
    public static double getDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float getFloat(String value) {
        return (float) getDouble(value);
    }

    /**
     * Text that is not a plain int goes through the double and is truncated toward zero, e.g.
     * "3.9" -> 3, "-3.9" -> -3, "1e3" -> 1000. Values past the int range clamp to
     * Integer.MAX_VALUE or MIN_VALUE.
     */
    public static int getInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) getDouble(value);
        }
    }

    public static String getIntegerStr(String value) {
        return format(getDouble(value), 0);
    }

    public static String getIntegerStr(double value) {
        return format(value, 0);
    }

    public static String getFloatStr1(String value) {
        return format(getDouble(value), 1);
    }

    public static String getFloatStr1(double value) {
        return format(value, 1);
    }

    public static String getFloatStr2(String value) {
        return format(getDouble(value), 2);
    }

    public static String getFloatStr2(double value) {
        return format(value, 2);
    }

    public static String getFloatStr3(String value) {
        return format(getDouble(value), 3);
    }

    public static String getFloatStr3(double value) {
        return format(value, 3);
    }

    public static String getFloatStr4(String value) {
        return format(getDouble(value), 4);
    }

    public static String getFloatStr4(double value) {
        return format(value, 4);
    }

    /** The number with no trailing zeros, e.g. "10.50" -> "10.5", "20.00" -> "20"; throws on text that is not a number. */
    public static String getAutoDecimalStr(String value) {
        // toPlainString keeps "100" from coming back as "1E+2" once the zeros are stripped.
        return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
    }

    /**
     * Index of value in the step table; a value between two steps takes the lower one, a value
     * below the first step takes index 0.
     */
    public static int getPosition(int[] levels, int value) {
        // Keeps the last index whose step is <= value, e.g. {0, 10, 20} and 15 -> 1, and an empty
        // table gives 0. The steps are expected in ascending order.
        int position = 0;
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] <= value) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Checks a price-reminder target against the current price of the product: it must be a
     * positive number with at most 3 decimals for USDJPY (4 for the others) and differ from the
     * current price. A failed check is told to the user by a toast.
     */
    public static boolean isPass(String productCode, String targetPrice, String currentPrice) {
        // targetPrice must not be null, since it is trimmed without a check.
        int maxDecimals = "USDJPY".equals(productCode) ? 3 : 4;
        BigDecimal target;
        try {
            target = new BigDecimal(targetPrice.trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入正确的价格");
            return false;
        }
        // Trailing zeros are stripped first so "1.50000" counts as one decimal. For USDJPY,
        // 110.1234 fails (4 > 3).
        if (target.signum() <= 0 || target.stripTrailingZeros().scale() > maxDecimals) {
            ToastUtils.showShort("请输入正确的价格");
            return false;
        }
        // compareTo rather than equals, so 1.5 and 1.50 count as the same price. An unparsable
        // current price reads as 0, which a positive target never equals.
        if (target.compareTo(BigDecimal.valueOf(getDouble(currentPrice))) == 0) {
            ToastUtils.showShort("提醒价格不能等于当前价格");
            return false;
        }
        return true;
    }

    private static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        // Double.toString rather than new BigDecimal(double), so 2.675 rounds to "2.68" and not to
        // the "2.67" of its binary value. NaN and infinity show as 0.
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
