/*
 * Carries a type and a message string; the no-argument constructor leaves both null.
 */
package com.tellalor.app.ui.home.bean;

public class MessageEvent {


    public String type;
    public String msg;

    public MessageEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public MessageEvent(){

    }

}
