package com.tellalor.app;

/**
 * The hosts the app talks to. They point at this machine's loopback, where the stand-in
 * backend from stubs/ listens; the real servers can't be had.
 */
public class ServerUrls {
    /**
     * The port comes from a system property, else 18080. Fields below copy payUrl at class load,
     * so a later change to payUrl does not reach them.
     */
    public static String payUrl = "http://127.0.0.1:" + System.getProperty("standin.port", "18080");
    public static String imageUrl = payUrl + "/";
    public static String quoteUrl = payUrl;
    public static String infoUrl = payUrl;
    public static String h5Url = payUrl + "/h5";
    /**
     * Read once at class load; the default port is 18830.
     */
    public static String socketUrl = "tcp://127.0.0.1:" + System.getProperty("standin.mqttPort", "18830");
    /** The backend's public RSA key (X.509, Base64), which AndroidUtil.RsaEncrypt and JniUtil.getKey() use. */
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJqDYcDFHdsDk+WD5ovgqRgdQlIdaTDrH/9/1+6xUlF/20/XDyrwFkRVwuFP7Arn7qhtMlg1ehohqe5Ctb6bkMR+e7VYQr5lFvS2Gmse6H0Xj7b05BNuE2ooh3GjUxGwi0POygoLY/qHS3UKY5OP6tLlQaUzHb+ufYWBTQUNxVVwIDAQAB";
}
