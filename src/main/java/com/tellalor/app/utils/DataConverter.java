package com.tellalor.app.utils;

/**
 * Display forms of account data.
 */
public class DataConverter {

    /** The last four digits of a card number (the whole number when it is shorter). */
    public static String getLast4NumberOfCard(String cardNo) {
        // null comes back as null; exactly four characters come back whole.
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        // "123456789" gives "6789".
        return cardNo.substring(cardNo.length() - 4);
    }
}
