/*
 * Wraps a reply whose data object holds three int counts under the JSON keys "300", "1000" and
 * "20". A nested class reads and writes those counts through plain getters and setters.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;
import com.google.gson.annotations.SerializedName;

public class CouponAllCount extends BaseTestEntity {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private DataBean data;

    public static class DataBean {

        /**
         * A Java identifier cannot start with a digit, so each field has a prefixed name and the
         * annotation binds it to the numeric JSON key. A key that is missing from the reply leaves
         * its int at 0.
         */
        @SerializedName("300")
        private int _$300;
        @SerializedName("1000")
        private int _$1000;
        @SerializedName("20")
        private int _$20;

        public int get_$300() {
            return _$300;
        }

        public void set_$300(int _$300) {
            this._$300 = _$300;
        }

        public int get_$1000() {
            return _$1000;
        }

        public void set_$1000(int _$1000) {
            this._$1000 = _$1000;
        }

        public int get_$20() {
            return _$20;
        }

        public void set_$20(int _$20) {
            this._$20 = _$20;
        }
    }
}
