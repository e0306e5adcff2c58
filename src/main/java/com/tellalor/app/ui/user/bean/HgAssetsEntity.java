/*
 * A two-level bean for the HG account info reply. The figures sit under data.data and are all kept
 * as strings.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * HG account info (PayUrls.hgAccountInfo). rc "200" means the account answered with figures;
 * isProfit "1" means profitNum is a gain.
 */
public class HgAssetsEntity extends BaseEntity {

    /**
     * Null when the reply has no data. AssetPresenterImpl checks this and the inner level before
     * reading.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Compared as the string "200", not as a number. A null rc fails that check.
             */
            private String rc;
            private String balance;
            private String netAsset;
            private String isProfit;
            private String profitNum;
            /**
             * AssetPresenterImpl passes these five figures into the same map keys as the LX and
             * ZJWL report.
             */
            private String openCost;

            public String getRc() {
                return rc;
            }

            public String getBalance() {
                return balance;
            }

            public String getNetAsset() {
                return netAsset;
            }

            public String getIsProfit() {
                return isProfit;
            }

            public String getProfitNum() {
                return profitNum;
            }

            public String getOpenCost() {
                return openCost;
            }
        }
    }
}
