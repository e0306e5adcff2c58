/*
 * Gson model of one page of LX or ZJWL flow records. The records are at data.data.payMsgList, next
 * to the exchange result code. Each record has a time, a type, an amount and a state, all as
 * strings, so callers compare code strings rather than numbers.
 */
package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * One page of LX / ZJWL flow records: data.data.payMsgList, with the exchange's result code
 * (resultCD) that tells whether its login has expired.
 */
public class JnAccountRecordEntity extends BaseEntity {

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
             * Text from the exchange that callers check before using the list. It stays null if
             * the reply leaves it out.
             */
            private String resultCD;
            /**
             * Null when the reply has no list.
             */
            private List<PayMsgListBean> payMsgList;

            public String getResultCD() {
                return resultCD;
            }

            public List<PayMsgListBean> getPayMsgList() {
                return payMsgList;
            }

            /**
             * Type and state are codes kept as strings, so a comparison such as "2" must use
             * string equality.
             */
            public static class PayMsgListBean {
                private String traderTime;//交易时间
                private String type;//1 充值 2 提现
                private String price;//金额
                private String state;//2 成功 3、6 失败

                public String getTraderTime() {
                    return traderTime;
                }

                public String getType() {
                    return type;
                }

                public String getPrice() {
                    return price;
                }

                public String getState() {
                    return state;
                }
            }
        }
    }
}
