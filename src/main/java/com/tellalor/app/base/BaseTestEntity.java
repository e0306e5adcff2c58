/*
 * Serializable holder of an integer code and a message string.
 */
package com.tellalor.app.base;

import java.io.Serializable;

public class BaseTestEntity implements Serializable {
    public int code;
    public String message;
}
