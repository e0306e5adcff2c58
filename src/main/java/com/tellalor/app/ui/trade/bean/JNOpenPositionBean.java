/*
 * Holds a single position record wrapped in three levels: the outer BaseEntity subclass, a
 * DataBeanXX with a successed flag, and a DataBeanX carrying ResultCD, ErrorMsg and the DataBean
 * record. A caller reads getData().getData() to reach the result fields and one more getData() to
 * reach the record. Each level is null until its setter runs. LXAndZJWLOpsitionDetails uses the
 * same envelope but carries a list of records instead of one.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

public class JNOpenPositionBean extends BaseEntity {


    /**
     * Null until setData runs, so getData().getData() throws NullPointerException on an object
     * whose data was never set.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX {

        /**
         * A primitive boolean, so an unset flag reads false. Nothing here relates it to ResultCD
         * or ErrorMsg, which are stored independently.
         */
        private boolean successed;
        private DataBeanX data;

        public boolean isSuccessed() {
            return successed;
        }

        public void setSuccessed(boolean successed) {
            this.successed = successed;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public static class DataBeanX {

            /**
             * Fields keep their capitalised names and the setters take same-named parameters,
             * which is why each assignment needs this. to reach the field.
             */
            private String ResultCD;
            private DataBean data;
            private String ErrorMsg;

            /**
             * Returns the result code as text; this class does not interpret it.
             */
            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            /**
             * Returns null when no record was set, so check it before reading any position field.
             */
            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }

            /**
             * The single record. Every field, Amount included, is a String, so an absent value is
             * null rather than 0 and any numeric use needs a parse by the caller. In the list
             * version of this record, Amount is an int instead.
             */
            public static class DataBean {

                private String IsVoucher;
                private String ID;
                private String CustomerID;
                private String Amount;
                /**
                 * Deferred and IsDeferred are separate fields with separate accessors; setting one
                 * leaves the other unchanged.
                 */
                private String Deferred;
                private String Name;
                private String Limit;
                private String Stop;
                /**
                 * GrossProfit, Limit and Stop are kept as text exactly as set, with no check that
                 * they parse as numbers.
                 */
                private String GrossProfit;
                private String Code;
                private String TypeCode;
                private String AmountPerLot;
                private String BuySell;
                private String OpenPrice;
                private String PositionTime;
                private String OpenCost;
                private String OpenCharge;
                private String CouponCost;
                /**
                 * CloseTime, ClosePrice and CloseType sit on the same record as the open fields,
                 * and nothing here ties their values to each other.
                 */
                private String CloseTime;
                private String ClosePrice;
                private String CloseType;
                private String IsDeferred;

                public String getIsVoucher() {
                    return IsVoucher;
                }

                public void setIsVoucher(String IsVoucher) {
                    this.IsVoucher = IsVoucher;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getCustomerID() {
                    return CustomerID;
                }

                public void setCustomerID(String CustomerID) {
                    this.CustomerID = CustomerID;
                }

                /**
                 * Returns text, unlike getAmount in LXAndZJWLOpsitionDetails, which returns an
                 * int. Code shared between the two beans cannot treat the amount uniformly without
                 * a conversion.
                 */
                public String getAmount() {
                    return Amount;
                }

                public void setAmount(String Amount) {
                    this.Amount = Amount;
                }

                public String getDeferred() {
                    return Deferred;
                }

                public void setDeferred(String Deferred) {
                    this.Deferred = Deferred;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getLimit() {
                    return Limit;
                }

                public void setLimit(String Limit) {
                    this.Limit = Limit;
                }

                public String getStop() {
                    return Stop;
                }

                public void setStop(String Stop) {
                    this.Stop = Stop;
                }

                public String getGrossProfit() {
                    return GrossProfit;
                }

                public void setGrossProfit(String GrossProfit) {
                    this.GrossProfit = GrossProfit;
                }

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String TypeCode) {
                    this.TypeCode = TypeCode;
                }

                public String getAmountPerLot() {
                    return AmountPerLot;
                }

                public void setAmountPerLot(String AmountPerLot) {
                    this.AmountPerLot = AmountPerLot;
                }

                public String getBuySell() {
                    return BuySell;
                }

                public void setBuySell(String BuySell) {
                    this.BuySell = BuySell;
                }

                public String getOpenPrice() {
                    return OpenPrice;
                }

                public void setOpenPrice(String OpenPrice) {
                    this.OpenPrice = OpenPrice;
                }

                public String getPositionTime() {
                    return PositionTime;
                }

                public void setPositionTime(String PositionTime) {
                    this.PositionTime = PositionTime;
                }

                public String getOpenCost() {
                    return OpenCost;
                }

                public void setOpenCost(String OpenCost) {
                    this.OpenCost = OpenCost;
                }

                public String getOpenCharge() {
                    return OpenCharge;
                }

                public void setOpenCharge(String OpenCharge) {
                    this.OpenCharge = OpenCharge;
                }

                public String getCouponCost() {
                    return CouponCost;
                }

                public void setCouponCost(String CouponCost) {
                    this.CouponCost = CouponCost;
                }

                public String getCloseTime() {
                    return CloseTime;
                }

                public void setCloseTime(String CloseTime) {
                    this.CloseTime = CloseTime;
                }

                public String getClosePrice() {
                    return ClosePrice;
                }

                public void setClosePrice(String ClosePrice) {
                    this.ClosePrice = ClosePrice;
                }

                public String getCloseType() {
                    return CloseType;
                }

                public void setCloseType(String CloseType) {
                    this.CloseType = CloseType;
                }

                public String getIsDeferred() {
                    return IsDeferred;
                }

                public void setIsDeferred(String IsDeferred) {
                    this.IsDeferred = IsDeferred;
                }
            }
        }
    }
}
