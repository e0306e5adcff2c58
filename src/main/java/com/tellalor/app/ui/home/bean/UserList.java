/*
 * Serializable user summary holding fans_num, topic_num and endorse_num counts, fid and uid, name,
 * follow, user_flag, avatar URL and level, all kept as strings.
 */
package com.tellalor.app.ui.home.bean;

import java.io.Serializable;

public class UserList implements Serializable {
    public String fans_num;
    public String topic_num;
    public String endorse_num;
    public String fid;
    public String uid;
    public String user_name;
    public String follow;
    public String user_flag;
    public String headimgurl;
    public String user_level;
}
