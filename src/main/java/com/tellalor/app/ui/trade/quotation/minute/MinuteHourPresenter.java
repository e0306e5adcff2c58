/*
 * Fills two caller-owned lists, chart points and their HH:mm time labels, from server price data
 * and asks the view to redraw. Each request method hands the model an anonymous EntityCallback
 * whose getData casts the response, changes the lists in place, works out each point's change from
 * the previous close and a running average, then calls refreshChart. loadKlineData and
 * loadMinuteHourDataOnly rebuild both lists from scratch. loadMinuteHourData merges an update onto
 * lists already filled by one of them, and it returns early when either list is empty. cancel
 * drops pending requests tagged with the view.
 */
package com.tellalor.app.ui.trade.quotation.minute;

import android.text.TextUtils;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.MinuteHour;
import com.tellalor.app.ui.trade.bean.MinuteHourBean;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;
import com.tellalor.app.ui.trade.ckchart.utils.MinuteHourLineUtils;
import com.tellalor.app.utils.NumberUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MinuteHourPresenter extends RegisterContract.BasePresenter2 {
    public MinuteHourPresenter(MinuteHourFragment view) {
        setVM(view, new MinuteHourViewModel());
    }

    /**
     * Requests candle data for target and replaces both lists with it. Server messages and network
     * failures both show the load-error state instead of redrawing.
     */
    @Override
    public void loadKlineData(List<MinuteHourBean> minuteHourBeans, List<String> time, String preClose, String target) {
        ((RegisterContract.HgTradeDetailsApi) mModel).requestKline(new EntityCallback(NewKlineEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                loadKline((NewKlineEntity) data);
            }

            private void loadKline(NewKlineEntity data) {
                // The lists are cleared before the null check, so a null response leaves them
                // empty and the chart is not refreshed.
                minuteHourBeans.clear();
                time.clear();
                if (data != null && data.getData() != null) {
                    // Without an explicit zone, SimpleDateFormat formats the timestamps in the
                    // device's default time zone.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    for (int i = 0; i < data.getData().size(); i++) {
                        time.add(format.format(data.getData().get(i).getTimestamp()));
                    }
                    for (int i = 0; i < data.getData().size(); i++) {
                        MinuteHourBean bean = new MinuteHourBean();
                        bean.time = time.get(i);
                        // parseDouble throws NumberFormatException on a non-numeric close and
                        // NullPointerException on null, which stops the callback before
                        // refreshChart.
                        bean.price = Double.parseDouble(data.getData().get(i).getClose());
                        // Percent is a plain fraction, not scaled by 100: preClose 10 and price
                        // 10.5 give 0.05.
                        bean.percent = (bean.getPrice() - NumberUtils.getDouble(preClose)) / NumberUtils.getDouble(preClose);
                        minuteHourBeans.add(bean);
                    }
                    // Running total and mean of prices so far. For example, prices 10, 11 and 13
                    // give totals 10, 21 and 34 and averages 10, 10.5 and 11.33.
                    for (int j = 0; j < minuteHourBeans.size(); j++) {
                        MinuteHourBean bean1 = minuteHourBeans.get(j);
                        if (j == 0) {
                            bean1.total = bean1.getPrice();
                            // This stands when target is empty; otherwise the branch below sets the
                            // value again.
                            bean1.average = bean1.total / (j + 1);
                            // HGNI keeps two decimals, other targets the full average
                            if (!TextUtils.isEmpty(target)) {
                                if (TextUtils.equals("HGNI", target)) {
                                    bean1.average = MinuteHourLineUtils.round(bean1.total / (j + 1), 2);
                                } else {
                                    bean1.average = bean1.total / (j + 1);
                                }
                            }
                        } else {
                            // Each total builds on the previous bean's total, so the loop must run
                            // in index order from the first bean.
                            bean1.total = bean1.getPrice() + minuteHourBeans.get(j - 1).total;
                            bean1.average = bean1.total / (j + 1);
                            if (!TextUtils.isEmpty(target)) {
                                if (TextUtils.equals("HGNI", target)) {
                                    bean1.average = MinuteHourLineUtils.round(bean1.total / (j + 1), 2);
                                } else {
                                    bean1.average = bean1.total / (j + 1);
                                }
                            }
                        }
                    }
                    mView.refreshChart();
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showLoadError();
            }

            @Override
            public void netConnectError() {
                mView.showLoadError();
            }
        }, mView, target);
    }


    /**
     * Merges an incremental update for target, requested with minute, into lists from an earlier
     * full load. showExtraOp and netConnectError do nothing here, so a failed update leaves the
     * chart unchanged.
     */
    @Override
    public void loadMinuteHourData(List<MinuteHourBean> minuteHourBeans, List<String> time, String preClose, String target, String minute) {
        ((RegisterContract.HgTradeDetailsApi) mModel).requestMinuteHourUpdate(new EntityCallback(MinuteHour.class) {
            @Override
            public void getData(BaseEntity data) {
                loadMinuteHour((MinuteHour) data);
            }

            private void loadMinuteHour(MinuteHour data) {
                // Returns unless the response has dates and both lists already hold data, because
                // the merge is positioned relative to the last existing bean.
                if (data == null || data.getData() == null || data.getData() == null || data.getData().getDateList() == null
                        || data.getData().getDateList().size() == 0 || minuteHourBeans.size() == 0 || time.size() == 0)
                    return;
                List<String> original = new ArrayList<>();
                // start is the slot just after the last bean's time; if that time is not in the
                // list, indexOf gives -1 and start becomes 0. If the update's last date is not
                // found, end is -1 and the loop collects nothing.
                int start = time.indexOf(minuteHourBeans.get(minuteHourBeans.size() - 1).getTime()) + 1;
                int end = time.indexOf(data.getData().getDateList().get(data.getData().getDateList().size() - 1));
                for (int i = start; i <= end; i++) {
                    original.add(time.get(i));
                }
                // removeAll drops every occurrence of the collected labels. The update's whole
                // date list is then inserted after the last bean's time, whose index is looked up
                // again after the removal.
                time.removeAll(original);
                time.addAll(time.indexOf(minuteHourBeans.get(minuteHourBeans.size() - 1).getTime()) + 1, data.getData().getDateList());

                // Prices are paired with dates by index, so dateList must be at least as long as
                // dataList.
                for (int i = 0; i < data.getData().getDataList().size(); i++) {
                    // The first update point counts as a revision of the last existing bean. It
                    // overwrites that bean's price and percent only when the dates match;
                    // otherwise the point is skipped. Every later point is appended as a new bean.
                    if (i == 0) {
                        if (data.getData().getDateList().get(0).equals(minuteHourBeans.get(minuteHourBeans.size() - 1).time)) {
                            minuteHourBeans.get(minuteHourBeans.size() - 1).price = data.getData().getDataList().get(i);
                            minuteHourBeans.get(minuteHourBeans.size() - 1).percent = (data.getData().getDataList().get(i) - NumberUtils.getDouble(preClose)) / NumberUtils.getDouble(preClose);
                        }
                    } else {
                        MinuteHourBean bean = new MinuteHourBean();
                        bean.time = data.getData().getDateList().get(i);
                        bean.price = data.getData().getDataList().get(i);
                        bean.percent = (bean.getPrice() - NumberUtils.getDouble(preClose)) / NumberUtils.getDouble(preClose);
                        minuteHourBeans.add(bean);
                    }
                }
                // Totals and averages are recomputed over the whole list because the last old
                // bean's price may have just changed.
                for (int j = 0; j < minuteHourBeans.size(); j++) {
                    MinuteHourBean bean1 = minuteHourBeans.get(j);
                    if (j == 0) {
                        bean1.total = bean1.getPrice();
                        bean1.average = bean1.total / (j + 1);
                        if (!TextUtils.isEmpty(target)) {
                            if (TextUtils.equals("HGNI", target)) {
                                bean1.average = MinuteHourLineUtils.round(bean1.total / (j + 1), 2);
                            } else {
                                bean1.average = bean1.total / (j + 1);
                            }
                        }
                    } else {
                        bean1.total = bean1.getPrice() + minuteHourBeans.get(j - 1).total;
                        bean1.average = bean1.total / (j + 1);
                        if (!TextUtils.isEmpty(target)) {
                            if (TextUtils.equals("HGNI", target)) {
                                bean1.average = MinuteHourLineUtils.round(bean1.total / (j + 1), 2);
                            } else {
                                bean1.average = bean1.total / (j + 1);
                            }
                        }
                    }
                }
                mView.refreshChart();
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        }, mView, target, minute);
    }


    /**
     * Full reload without a target. It rebuilds both lists from the minute feed, shows server
     * messages as a toast and shows network failures as the load-error state.
     */
    @Override
    public void loadMinuteHourDataOnly(List<MinuteHourBean> minuteHourBeans, List<String> time, String preClose) {
        ((RegisterContract.HgTradeDetailsApi) mModel).requestMinuteHour(new EntityCallback(MinuteHour.class) {
            @Override
            public void getData(BaseEntity data) {
                loadMinuteHour((MinuteHour) data);
            }

            private void loadMinuteHour(MinuteHour data) {
                minuteHourBeans.clear();
                time.clear();
                // After the clear, a null payload returns without refreshChart, so the lists are
                // left empty and the chart is not redrawn.
                if (data == null || data.getData() == null || data.getData() == null || data.getData().getDateList() == null)
                    return;
                for (int i = 0; i < data.getData().getDateList().size(); i++) {
                    time.add(data.getData().getDateList().get(i));
                }
                for (int i = 0; i < data.getData().getDataList().size(); i++) {
                    MinuteHourBean bean = new MinuteHourBean();
                    // Each price takes the label at the same index in time, so a price list longer
                    // than the date list makes get throw IndexOutOfBoundsException.
                    bean.time = time.get(i);
                    bean.price = data.getData().getDataList().get(i);
                    bean.percent = (bean.getPrice() - NumberUtils.getDouble(preClose)) / NumberUtils.getDouble(preClose);
                    minuteHourBeans.add(bean);
                }
                // This path takes no target, so averages are never rounded.
                for (int j = 0; j < minuteHourBeans.size(); j++) {
                    MinuteHourBean bean1 = minuteHourBeans.get(j);
                    if (j == 0) {
                        bean1.total = bean1.getPrice();
                        bean1.average = bean1.total / (j + 1);
                    } else {
                        bean1.total = bean1.getPrice() + minuteHourBeans.get(j - 1).total;
                        bean1.average = bean1.total / (j + 1);
                    }
                }
                mView.refreshChart();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.showLoadError();
            }
        }, mView);
    }

    @Override
    public void cancel() {
        // Cancels every OkHttpUtils request whose tag is the view object, the same object each
        // request call above receives.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
