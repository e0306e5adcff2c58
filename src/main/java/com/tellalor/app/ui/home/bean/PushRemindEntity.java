/*
 * Mutable pair of a type string and an fxCode string. The constructor sets both together and
 * setters can change them later. There is no no-argument constructor, so every instance starts
 * with both values given.
 */
package com.tellalor.app.ui.home.bean;

public class PushRemindEntity {
    private String type;
    private String fxCode;


    public PushRemindEntity(String type, String fxCode) {
        this.type = type;
        this.fxCode = fxCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFxCode() {
        return fxCode;
    }

    public void setFxCode(String fxCode) {
        this.fxCode = fxCode;
    }
}
