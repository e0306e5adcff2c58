/*
 * Carries one public, mutable boolean, set at construction.
 */
package com.tellalor.app.event;

public class Flag
{
    public boolean enabled;

    public Flag(boolean bln) {
        enabled = bln;
    }
}
