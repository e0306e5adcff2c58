/*
 * Holds a product list as three nested wrappers under the BaseEntity root. The root's data leads
 * to a DataBeanXX with a success flag. Its data leads to a DataBeanX with an error message, a
 * result code and the list of DataBean product rows. Every layer is a plain field with a getter
 * and setter and no checks, so a caller walking getData().getData().getData() must test each step
 * for null. Every product value is kept as a String, apart from the int num.
 */
package com.tellalor.app.ui.trade.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

public class LXProduct extends BaseEntity {

    /**
     * Outer wrapper, null until set, so getData() can return null and callers must check it before
     * reading the flag or the list.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be constructed on its own without an enclosing LXProduct instance;
     * the same holds for each deeper layer.
     */
    public static class DataBeanXX {

        /**
         * Defaults to false when never set. It is a separate signal from ResultCD and ErrorMsg,
         * and nothing here keeps the three consistent with each other.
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

        /**
         * Carries the outcome text and code next to the rows. The list may be null or empty
         * whatever successed says, so a reader has to check the flag and the list separately.
         */
        public static class DataBeanX {

            /**
             * Field names start with a capital letter and are kept as they stand. Each setter's
             * parameter has the same name as its field, so this.X is what reaches the field rather
             * than reassigning the parameter.
             */
            private String ErrorMsg;
            private String ResultCD;
            /**
             * Stored and returned as the same List reference, so changes a caller makes to the
             * list it got back are seen by every other holder of this object.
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
             * One product row. All pricing, fee and lot-limit values are Strings, so a caller must
             * parse them before doing arithmetic, and parsing fails on null or non-numeric text.
             */
            public static class DataBean {

                private String Code;
                private String Name;
                private String TypeCode;
                private String Weight;
                private String AmountPerLot;
                private String ProfitPerUnit;
                private String DepositFee;
                private String OpenChargeFee;
                private String CloseChargeFee;
                private String DeferredFee;
                /**
                 * MaxLot and MinLot are text, so comparing them as Strings orders them lexically:
                 * "10" comes before "9". Parse them to numbers before any range check.
                 */
                private String MaxLot;
                private String MinLot;
                private String Category;
                private String Status;
                /**
                 * Sort is a String too, so ordering rows by it gives the same lexical result, with
                 * "2" placed after "10".
                 */
                private String Sort;

                /**
                 * The only int field in the row. It starts at 0 and changes only through setNum.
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

                public String getAmountPerLot() {
                    return AmountPerLot;
                }

                public void setAmountPerLot(String AmountPerLot) {
                    this.AmountPerLot = AmountPerLot;
                }

                public String getProfitPerUnit() {
                    return ProfitPerUnit;
                }

                public void setProfitPerUnit(String ProfitPerUnit) {
                    this.ProfitPerUnit = ProfitPerUnit;
                }

                public String getDepositFee() {
                    return DepositFee;
                }

                public void setDepositFee(String DepositFee) {
                    this.DepositFee = DepositFee;
                }

                public String getOpenChargeFee() {
                    return OpenChargeFee;
                }

                public void setOpenChargeFee(String OpenChargeFee) {
                    this.OpenChargeFee = OpenChargeFee;
                }

                public String getCloseChargeFee() {
                    return CloseChargeFee;
                }

                public void setCloseChargeFee(String CloseChargeFee) {
                    this.CloseChargeFee = CloseChargeFee;
                }

                public String getDeferredFee() {
                    return DeferredFee;
                }

                public void setDeferredFee(String DeferredFee) {
                    this.DeferredFee = DeferredFee;
                }

                public String getMaxLot() {
                    return MaxLot;
                }

                public void setMaxLot(String MaxLot) {
                    this.MaxLot = MaxLot;
                }

                public String getMinLot() {
                    return MinLot;
                }

                public void setMinLot(String MinLot) {
                    this.MinLot = MinLot;
                }

                public String getCategory() {
                    return Category;
                }

                public void setCategory(String Category) {
                    this.Category = Category;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                public String getSort() {
                    return Sort;
                }

                public void setSort(String Sort) {
                    this.Sort = Sort;
                }
            }
        }
    }
}
