package com.tellalor.app.base2;

/**
 * Why a load failed: the server's message, or the network-error text with code 10000.
 */
public class ErrorInfo {
    /**
     * 0 unless set; 10000 marks a network error.
     */
    private int code;
    private String message;

    /**
     * Used for server errors, where only the message is set.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
