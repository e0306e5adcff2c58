package com.tellalor.app.utils.dialogs;

/**
 * The province and city confirmed in DialogUtils.showChooseCityDialog.
 */
public interface DialogChooseCityListener {

    /**
     * Both names are entries of DialogUtils' fixed tables.
     */
    void onClick(String province, String city);
}
