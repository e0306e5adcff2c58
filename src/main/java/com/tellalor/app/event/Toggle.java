/*
 * Holds an int on/off state, marked by an annotation that is kept only in source.
 */
package com.tellalor.app.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Toggle
{
    @StateDef
    public int state;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {}

    /**
     * isOn and isOff test exactly 1 and 0, so any other state makes both return false.
     */
    public boolean isOn() {
        return 1 == this.state;
    }

    public boolean isOff() {
        return 0 == this.state;
    }

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public Toggle(@StateDef int i) {
        this.state = i;
    }
}
