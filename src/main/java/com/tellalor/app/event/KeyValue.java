/*
 * Pairs a string key with a value of any type in public, mutable fields.
 */
package com.tellalor.app.event;

public class KeyValue {
    public String key;
    public Object value;

    public KeyValue(String key, Object value) {
        this.value = value;
        this.key = key;
    }
}
