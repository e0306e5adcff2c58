/*
 * Bean with one private extra_key string, read and written through its getter and setter.
 */
package com.tellalor.app.ui.home.bean;

public class JpushEntity {
    private String extra_key;

    public String getExtra_key() {
        return extra_key;
    }

    public void setExtra_key(String extra_key) {
        this.extra_key = extra_key;
    }
}
