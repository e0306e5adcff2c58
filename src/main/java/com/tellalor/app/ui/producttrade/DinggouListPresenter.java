/*
 * Connects the order-list fragment to DinggouListModelImpl: loadDinggouList forwards the paging
 * arguments with an anonymous handler, and a parsed DinggouListBean is handed straight to the
 * view's showDinggouList.
 */
package com.tellalor.app.ui.producttrade;

import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.payment.bean.DinggouListBean;
import com.zhy.http.okhttp.OkHttpUtils;

public class DinggouListPresenter extends DinggouListContract.DinggouListPresenterBase {
    private DinggouListFragment fragment;

    public DinggouListPresenter(DinggouListFragment view){
        // setVM must run before any load call, because loadDinggouList reads mModel and the
        // handler later reads mView.
        setVM(view,new DinggouListModelImpl());
        this.fragment=view;
    }

    @Override
    public void cancel() {
        // Cancels pending OkHttp requests whose tag is the view object; requests under any other
        // tag keep running.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void loadDinggouList(String enterId,String page,String size) {
            mModel.requestDinggouList(enterId,page,size, new HttpResultHandler<DinggouListBean>(DinggouListBean.class){
                @Override
                public void getData(DinggouListBean t) {
                    DinggouListBean listBean=(DinggouListBean)t;
                    onDinggouLoaded(listBean);
                }

                public void onDinggouLoaded(DinggouListBean listBean) {
                    mView.showDinggouList(listBean);
                }

                @Override
                public void showExtraOp(String extraOp) {

                }

                @Override
                public void netConnectError() {

                }

            },fragment);
    }
}
