/*
 * Serializable record of five strings: avatar URL, text, profit content, order content and a URL.
 */
package com.tellalor.app.ui.home.bean;

import java.io.Serializable;

public class Gainer implements Serializable{

    public String userHeadimgurl;
    public String text;
    public String profitContent;
    public String orderContent;
    public String url;

}
