/*
 * Groups three strings in public, mutable fields, in constructor order.
 */
package com.tellalor.app.event;

public class Triple
{
    public String first, second, third;

    public Triple(String str, String str2, String str3) {
        first = str;
        second = str2;
        third = str3;
    }
}
