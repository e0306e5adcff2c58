/*
 * Groups up to five public strings; no constructor sets extra.
 */
package com.tellalor.app.event;

public class Tuple
{
    public String extra, first, fourth, second, third;

    public Tuple(String str, String str2, String str3) {
        first = str;
        second = str2;
        third = str3;
    }

    /**
     * Tuple(a, b, c, d) stores first a, second d, third b, fourth c.
     */
    public Tuple(String str, String str2, String str3, String str4) {
        first = str;
        second = str4;
        third = str2;
        fourth = str3;
    }
}
