/*
 * Decides whether market data is shown by walking two nested layers. A null at either layer, or an
 * isAudit of 0, yields true; any other isAudit value yields false.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.io.Serializable;

/**
 * 行情是否显示：缺少数据或 isAudit 为 0 时显示
 */
public class ShowMarketBean extends BaseEntity {
    public ShowMarketBeanXX data;

    public boolean isShowMarket() {
        return data == null || data.isShowMarket();
    }

    private class ShowMarketBeanXX implements Serializable {
        ShowMarketBeanXXX data;

        private boolean isShowMarket() {
            return data == null || data.isShowMarket();
        }

        private class ShowMarketBeanXXX {
            int isAudit;

            boolean isShowMarket() {
                return isAudit == 0;
            }
        }
    }
}
