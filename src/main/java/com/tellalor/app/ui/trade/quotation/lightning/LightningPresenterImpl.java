/*
 * Connects LightningFragment to LightningModelImpl. loadLightning sends the request, and on
 * success converts the response's float list into a series of at least 20 points in reversed
 * order. It pushes that series to the fragment, and both failure paths call netError. cancel stops
 * requests tagged with the fragment.
 */
package com.tellalor.app.ui.trade.quotation.lightning;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.MinuteHour;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class LightningPresenterImpl extends LightningContract.LightningPresenter {

    public LightningPresenterImpl(LightningFragment baseFragment) {
        setVM(baseFragment, new LightningModelImpl());
    }

    @Override
    public void loadLightning(String goodsType) {

        mModel.loadLightning(new EntityCallback<MinuteHour>(MinuteHour.class) {
            @Override
            public void getData(BaseEntity baseEntity) {

                handleMinuteHour((MinuteHour) baseEntity);
            }

            public void handleMinuteHour(MinuteHour data) {
                // A null response, missing data, or an empty list returns without touching the
                // view, so whatever was shown stays.
                if (data == null || data.getData() == null || data.getData() == null || data.getData().getDataList() == null || data.getData().getDataList().size() <= 0) {
                    return;
                }
                List<Float> floatList = new ArrayList<Float>();
                // With 20 or more points, the list is simply copied in reverse. For example, 25
                // received values yield 25 values, last first.
                if (data.getData().getDataList().size() >= 20) {
                    for (int i = data.getData().getDataList().size() - 1; i >= 0; i--) {  //按时间顺序排序
                        floatList.add(data.getData().getDataList().get(i));
                    }
                } else {
                    //如果数据不足20个的，那么都是补齐20个
                    for (int i = 0; i < 20 - (data.getData().getDataList().size()); i++) {  //如果不足，就按照最早时间补齐
                        // Fills the shortfall with copies of the final element of the received
                        // list. For example, with 3 values a, b, c this adds 17 copies of c, then
                        // c, b, a, giving 20 in all.
                        floatList.add(data.getData().getDataList().get(data.getData().getDataList().size() - 1));
                    }
                    for (int i = data.getData().getDataList().size() - 1; i >= 0; i--) {  //按时间顺序排序
                        floatList.add(data.getData().getDataList().get(i));
                    }
                }

                ((LightningFragment) mView).showLightning(floatList);

            }

            @Override
            public void showExtraOp(String error) {
                // Server-side errors and connection failures both reach the same netError, so the
                // error text is not shown.
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, mView, goodsType);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }


}
