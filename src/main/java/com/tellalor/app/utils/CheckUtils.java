/*
 * Checks that a whole string is 11 digits, starting with 1 and then 3, 4, 5, 7 or 8.
 */
package com.tellalor.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    /** true : 号码格式正确 */
    public static boolean checkPhoneNum(String phoneNumStr) {
        String testStr = "^1(3|4|5|7|8)\\d{9}";
        Pattern pattern = Pattern.compile(testStr);
        Matcher matcher = pattern.matcher(phoneNumStr);
        return matcher.matches();
    }
}
