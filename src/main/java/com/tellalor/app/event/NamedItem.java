/*
 * Holds a name and an optional description. The one-argument constructor leaves the description
 * null until setDesc is called, and setters can change both fields.
 */
package com.tellalor.app.event;

public class NamedItem {
    private String desc;
    private String name;

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String str) {
        this.desc = str;
    }

    public NamedItem(String str) {
        this.name = str;
    }

    public NamedItem(String str, String str2) {
        this.name = str;
        this.desc = str2;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }
}
