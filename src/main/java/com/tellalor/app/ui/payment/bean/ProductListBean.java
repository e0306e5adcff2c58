package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Products (lot sizes) offered on one pair. It travels as an Intent extra to the order screen, so
 * it is Serializable all the way down.
 */
public class ProductListBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Its fields are only int and String, so an entry serializes into an Intent extra without
     * extra work.
     */
    public static class DataBean implements Serializable {
        private int id;//产品id
        private String productName;//产品名称
        private String productType;//产品类型
        private String productImage;//产品图片
        /**
         * Per-lot deposit and fee are whole ints, so fractional amounts cannot be held.
         */
        private int deposit;//每手保证金
        private int cost;//每手手续费
        private String wavePoint;//波动点位

        public int getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductImage() {
            return productImage;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getCost() {
            return cost;
        }

        public String getWavePoint() {
            return wavePoint;
        }
    }
}
