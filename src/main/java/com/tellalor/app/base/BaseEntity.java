/*
 * Serializable holder of a string code and a message string.
 */
package com.tellalor.app.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public String code;
    public String message;

}
