/*
 * Gathers the common request parameters that go with each request. There are only setters, so the
 * values leave this object solely through serialization of its fields. Each setter stores its
 * argument as given, null included, and any field never set stays null.
 */
package com.tellalor.app.ui.home.bean;

/**
 * Common request parameters, sent as JSON in the xn_data header (RequestSender.buildCommonParams).
 */
public class CommonParam {
    private String token;
    private String phone;
    private String requestId;
    private String cid;
    private String osversion;
    private String appversion;
    private String deviceId;
    private String sdkversion;
    private String market;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
