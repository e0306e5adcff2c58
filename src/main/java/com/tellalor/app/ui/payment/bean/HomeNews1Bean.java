package com.tellalor.app.ui.payment.bean;

import com.tellalor.app.base.BaseTestEntity;

import java.util.List;

/**
 * Home news column: strategy (types 1), analysis (types 2) or notice entries, with the pair codes
 * they affect ("GBPUSD,EURUSD").
 */
public class HomeNews1Bean extends BaseTestEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String origin;//来源
        private String publishTime;
        private String content;
        /**
         * types is text, so compare it with "1" or "2", not with numbers.
         */
        private String types;
        /**
         * Split on "," to get the single pair codes, e.g. "GBPUSD,EURUSD" gives two codes.
         */
        private String effect;//影响的商品代码，逗号分隔

        public String getOrigin() {
            return origin;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContent() {
            return content;
        }

        public String getTypes() {
            return types;
        }

        public String getEffect() {
            return effect;
        }
    }
}
