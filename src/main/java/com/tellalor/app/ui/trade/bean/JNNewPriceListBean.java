/*
 * Maps a latest-price reply onto DataBeanX, DataBean and DataListBean, so that two reply shapes
 * fill the same model. The JsonAdapter on data sends that field through DataBeanXAdapter. A JSON
 * array is wrapped in a new DataBeanX whose DataBean takes it as dataList, while an object is
 * mapped by the usual reflective path. Each DataListBean field accepts either its primary or its
 * alternate JSON name, so quotes from either shape end up behind the same getters.
 */
package com.tellalor.app.ui.trade.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tellalor.app.base.BaseEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Latest price of every product, nested as data.data.dataList. The full quote list request
 * (fxQuote) also answers with data as a plain list of quotes, the shape MoneyProductBean reads;
 * that list is taken as dataList, its quote fields under their alternate names.
 */
public class JNNewPriceListBean extends BaseEntity {

    /**
     * The adapter is bound to this field alone, so nothing needs to be registered on the Gson
     * instance.
     */
    @JsonAdapter(DataBeanXAdapter.class)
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
            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public static class DataListBean {
                /**
                 * The product code, e.g. "EURUSD".
                 */
                @SerializedName(value = "remark", alternate = {"symbol"})
                private String remark;
                /**
                 * When both the primary and the alternate name appear in one object, Gson keeps
                 * whichever it reads last.
                 */
                @SerializedName(value = "investProductName", alternate = {"contractName"})
                private String investProductName;
                @SerializedName(value = "todayPrice", alternate = {"currentPrice"})
                private String todayPrice;
                @SerializedName(value = "closingPrice", alternate = {"close"})
                private String closingPrice;
                @SerializedName(value = "openingPrice", alternate = {"open"})
                private String openingPrice;
                @SerializedName(value = "highestPrice", alternate = {"high"})
                private String highestPrice;
                /**
                 * The alternate name "low" lets plain-list quotes fill the same field.
                 */
                @SerializedName(value = "floorPrice", alternate = {"low"})
                private String floorPrice;
                /**
                 * "0" while the product is suspended.
                 */
                @SerializedName(value = "state", alternate = {"isOpen"})
                private String state;

                public String getRemark() {
                    return remark;
                }

                public String getInvestProductName() {
                    return investProductName;
                }

                public String getTodayPrice() {
                    return todayPrice;
                }

                public String getClosingPrice() {
                    return closingPrice;
                }

                public String getOpeningPrice() {
                    return openingPrice;
                }

                public String getHighestPrice() {
                    return highestPrice;
                }

                public String getFloorPrice() {
                    return floorPrice;
                }

                public String getState() {
                    return state;
                }
            }
        }
    }

    /**
     * Reads data either as the nested object or as the plain quote list.
     */
    static class DataBeanXAdapter implements JsonDeserializer<DataBeanX> {
        @Override
        public DataBeanX deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An array has no data or dataList keys, so the two wrapper levels are built here by
            // hand.
            if (json.isJsonArray()) {
                DataBeanX dataX = new DataBeanX();
                // The private fields of the nested classes can be reached here because all of them
                // sit in one top-level class, so no setters are needed.
                dataX.data = new DataBeanX.DataBean();
                // The TypeToken keeps the element type, so each quote becomes a DataListBean with
                // its alternate names applied; without it, each element would be parsed as a
                // generic map.
                dataX.data.dataList = context.deserialize(json, new TypeToken<List<DataBeanX.DataBean.DataListBean>>() {
                }.getType());
                return dataX;
            }
            // This does not call back into the adapter, because the adapter sits on the field and
            // not on the DataBeanX type. The object is therefore mapped reflectively.
            return context.deserialize(json, DataBeanX.class);
        }
    }
}
