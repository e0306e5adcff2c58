/*
 * Serializable pair of a user name and reply content.
 */
package com.tellalor.app.ui.home.bean;

import java.io.Serializable;

public class Reply implements Serializable {
    public String user_name;
    public String content;
}
