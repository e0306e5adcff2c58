package com.tellalor.app.market.viewmodel;

/**
 * Long/short position ratio of a product. Only its value type is used: BuyUpOrBuyDownViewModel's
 * input carries one.
 */
public class PositionRatioViewModel {

    /**
     * The ratio of one product, as the position-ratio reply gives it.
     */
    public static class PositionRatio {
    }
}
