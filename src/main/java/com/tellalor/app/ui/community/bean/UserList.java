/*
 * A serializable holder for one user's public fields, all kept as strings, including counts such
 * as fans_num and topic_num; it has no methods or validation.
 */
package com.tellalor.app.ui.community.bean;

import java.io.Serializable;

public class UserList implements Serializable
{
    public String fid;//粉丝关注
    public String postmanId;//帖子的发布id
    public String uid;//用户id
    public String user_name;//用户昵称
    public String user_flag;//是否认证标识
    public String user_level;//用户等级
    public String headimgurl;//用户头像
    public String isAttention;
    public String follow;
    public String fans_num;
    public String topic_num;
    public String endorse_num;
}
