/*
 * A two-level bean shared by the LX and ZJWL asset replies and read by JnAssetsCallback. Its
 * figures match HgAssetsEntity's, with the status named resultCD instead of rc. Both end up in the
 * same five asset keys.
 */
package com.tellalor.app.ui.user.bean;

import com.tellalor.app.base.BaseEntity;

/**
 * Assets report of an LX or ZJWL account (PayUrls.assetsReport / zjwlAssetsReport). resultCD
 * "I001" means the report holds figures; isProfit "1" means profitNum is a gain.
 */
public class JnAssetsEntity extends BaseEntity {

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
             * Checked against the exact string "I001". Any other value, or null, makes the
             * callback return without updating the view.
             */
            private String resultCD;
            private String balance;
            private String netAsset;
            private String isProfit;
            private String profitNum;
            private String openCost;

            public String getResultCD() {
                return resultCD;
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
