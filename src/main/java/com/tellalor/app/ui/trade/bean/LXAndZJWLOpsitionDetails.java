/*
 * Holds a list of position records inside the same three-level envelope as JNOpenPositionBean: a
 * DataBeanXX with a successed flag, a DataBeanX with ResultCD and ErrorMsg, and then the list.
 * Each record adds an isCheck flag that the other bean lacks and stores Amount as an int. Nothing
 * computes anything: each value is stored and returned as given, and every level reads null until
 * set.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

public class LXAndZJWLOpsitionDetails extends BaseEntity {


    /**
     * Null until setData runs, so test each level of getData().getData().getData() before indexing
     * the list.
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
         * Unset reads false. This flag and ResultCD are stored separately, and this class never
         * makes them agree.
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

            private String ResultCD;
            private String ErrorMsg;
            /**
             * May be null when never set, or empty. getData returns this same list, not a copy, so
             * changes made through it are visible to every holder of this object.
             */
            private List<DataBean> data;

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }

            public String getResultCD() {
                return ResultCD;
            }

            public void setResultCD(String ResultCD) {
                this.ResultCD = ResultCD;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One position record in the list. Apart from isCheck and Amount, every field is a
             * String, so unset text fields read null and need a parse before any arithmetic.
             */
            public static class DataBean {
                /**
                 * The only field with no counterpart in JNOpenPositionBean's record. It starts
                 * false on every new record and changes only through setCheck.
                 */
                private boolean isCheck;
                private String IsVoucher;
                private String ID;
                private String CustomerID;
                /**
                 * An int here but a String in JNOpenPositionBean, so an unset amount reads 0 and
                 * cannot be told apart from a real zero.
                 */
                private int Amount;
                /**
                 * Deferred and IsDeferred are independent fields; setting one does not change the
                 * other.
                 */
                private String Deferred;
                private String Name;
                private String Limit;
                private String Stop;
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
                private String CloseTime;
                private String ClosePrice;
                private String CloseType;
                private String IsDeferred;

                /**
                 * Returns false for any record whose setCheck was never called.
                 */
                public boolean isCheck() {
                    return isCheck;
                }

                /**
                 * Stores the flag without touching any other field, so toggling one record leaves
                 * the rest of the list unchanged.
                 */
                public void setCheck(boolean check) {
                    isCheck = check;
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

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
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

                /**
                 * Returns the primitive directly, so a missing amount comes back as 0 rather than
                 * null.
                 */
                public int getAmount() {
                    return Amount;
                }

                public void setAmount(int Amount) {
                    this.Amount = Amount;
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

                public String getIsVoucher() {
                    return IsVoucher;
                }

                public void setIsVoucher(String IsVoucher) {
                    this.IsVoucher = IsVoucher;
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

                public String getGrossProfit() {
                    return GrossProfit;
                }

                public void setGrossProfit(String GrossProfit) {
                    this.GrossProfit = GrossProfit;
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

                public String getDeferred() {
                    return Deferred;
                }

                public void setDeferred(String Deferred) {
                    this.Deferred = Deferred;
                }
            }
        }
    }
}
