/*
 * Holds a trade's identifiers and order settings as mutable strings. Each constructor fills a
 * different subset, and the other fields stay null until a setter assigns them.
 */
package com.tellalor.app.ui.producttrade;

public class ProductTradeParams {

    private String fxCode;
    private String symbol;
    private String bsFlag;
    private String orderCount;
    private String ticketFlag;

    public ProductTradeParams() {
    }

    /**
     * Fills only the product identifiers; bsFlag, orderCount and ticketFlag stay null.
     */
    public ProductTradeParams(String fxCode, String symbol) {
        this.fxCode = fxCode;
        this.symbol = symbol;
    }

    /**
     * Fills the order settings and fxCode; symbol stays null.
     */
    public ProductTradeParams(String fxCode, String bsFlag, String orderCount, String ticketFlag) {
        this.fxCode = fxCode;
        this.bsFlag = bsFlag;
        this.orderCount = orderCount;
        this.ticketFlag = ticketFlag;
    }

    public String getBsFlag() {
        return bsFlag;
    }

    public void setBsFlag(String bsFlag) {
        this.bsFlag = bsFlag;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getTicketFlag() {
        return ticketFlag;
    }

    public void setTicketFlag(String ticketFlag) {
        this.ticketFlag = ticketFlag;
    }

    public String getFxCode() {
        return fxCode;
    }

    public void setFxCode(String fxCode) {
        this.fxCode = fxCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
