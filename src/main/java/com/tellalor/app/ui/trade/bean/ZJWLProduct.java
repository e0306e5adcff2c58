/*
 * Holds a product list in the same three-layer shape as LXProduct: the root's data leads to a
 * DataBeanXX with a success flag, then a DataBeanX, then a list of DataBean rows. Unlike
 * LXProduct, there is no error text or result code. Amounts, fees, lot limits, category, status
 * and sort are typed as double or int instead of String. Each layer is a bare field, so a caller
 * must null-check every getData() step.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

public class ZJWLProduct extends BaseEntity {

    /**
     * Null until set, with no default instance.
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
         * The only outcome indicator in this shape. It defaults to false when never set.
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
             * Stored and returned as the same reference and may be null, which a caller iterating
             * it must handle.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Numeric fields are primitives, so a missing value reads as 0 or 0.0 rather than null
             * and cannot be told apart from a real zero.
             */
            public static class DataBean {

                private String Code;
                private String Name;
                private String TypeCode;
                private String Weight;
                /**
                 * AmountPerLot and ProfitPerUnit are doubles, so arithmetic on them carries binary
                 * rounding: 0.1 * 3 gives 0.30000000000000004.
                 */
                private double AmountPerLot;
                private double ProfitPerUnit;
                /**
                 * DepositFee stays a String while the other fees are numeric, so it must be parsed
                 * before being combined with them.
                 */
                private String DepositFee;
                private double OpenChargeFee;
                /**
                 * CloseChargeFee holds whole numbers only. Adding it to the double OpenChargeFee
                 * widens the sum to double, so 2 + 1.5 gives 3.5.
                 */
                private int CloseChargeFee;
                private double DeferredFee;
                /**
                 * MaxLot and MinLot are ints, so comparisons are numeric. This differs from the
                 * String versions in LXProduct, where "10" sorts before "9".
                 */
                private int MaxLot;
                private int MinLot;
                private int Category;
                private int Status;
                private int Sort;

                /**
                 * The only field not filled from a capitalised counterpart. It starts at 0 and
                 * changes only through setNum.
                 */
                private int num;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String TypeCode) {
                    this.TypeCode = TypeCode;
                }

                public String getWeight() {
                    return Weight;
                }

                public void setWeight(String Weight) {
                    this.Weight = Weight;
                }

                public double getAmountPerLot() {
                    return AmountPerLot;
                }

                public void setAmountPerLot(double AmountPerLot) {
                    this.AmountPerLot = AmountPerLot;
                }

                public double getProfitPerUnit() {
                    return ProfitPerUnit;
                }

                public void setProfitPerUnit(double ProfitPerUnit) {
                    this.ProfitPerUnit = ProfitPerUnit;
                }

                public String getDepositFee() {
                    return DepositFee;
                }

                public void setDepositFee(String DepositFee) {
                    this.DepositFee = DepositFee;
                }

                public double getOpenChargeFee() {
                    return OpenChargeFee;
                }

                public void setOpenChargeFee(double OpenChargeFee) {
                    this.OpenChargeFee = OpenChargeFee;
                }

                public int getCloseChargeFee() {
                    return CloseChargeFee;
                }

                public void setCloseChargeFee(int CloseChargeFee) {
                    this.CloseChargeFee = CloseChargeFee;
                }

                public double getDeferredFee() {
                    return DeferredFee;
                }

                public void setDeferredFee(double DeferredFee) {
                    this.DeferredFee = DeferredFee;
                }

                public int getMaxLot() {
                    return MaxLot;
                }

                public void setMaxLot(int MaxLot) {
                    this.MaxLot = MaxLot;
                }

                public int getMinLot() {
                    return MinLot;
                }

                public void setMinLot(int MinLot) {
                    this.MinLot = MinLot;
                }

                public int getCategory() {
                    return Category;
                }

                public void setCategory(int Category) {
                    this.Category = Category;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }
            }
        }
    }
}
