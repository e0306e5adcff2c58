/*
 * Serializable holder for one user's avatar URL, id, name and follow state.
 */
package com.tellalor.app.ui.home.bean;

import java.io.Serializable;

public class AttutudeUser implements Serializable {
    public String headimgurl;
    public String uid;
    public String user_name;
    public String follow;//关注状态
}
