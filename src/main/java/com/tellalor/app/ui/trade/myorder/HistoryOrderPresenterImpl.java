/*
 * Fetches history pages for HistoryOrderFragment through HistoryOrderModelImpl and forwards each
 * successful page to showHistoryOrders. The token is read from the fragment's activity on every
 * call. cancel() drops the OkHttp requests tagged with the view.
 */
package com.tellalor.app.ui.trade.myorder;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.trade.bean.HistoryOrderBean;
import com.tellalor.app.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class HistoryOrderPresenterImpl extends HistoryOrderContract.HistoryOrderPresenter {
    private final HistoryOrderFragment fragment;

    public HistoryOrderPresenterImpl(HistoryOrderFragment fragment) {
        setVM(fragment, new HistoryOrderModelImpl());
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void fetchOrders(int pageNo) {
        // pageNo becomes text by string concatenation and the size is fixed at 10, so
        // fetchOrders(3) sends page 3 with size 10; the caller keeps track of which page comes
        // next.
        mModel.fetchHistoryOrders(AndroidUtil.getToken(fragment.getActivity()), pageNo + "", "10", new EntityCallback<HistoryOrderBean>(HistoryOrderBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                showHistoryOrders((HistoryOrderBean) baseEntity);
            }

            @Override
            public void showExtraOp(String msg) {
                // The server's msg text is not passed on; the view gets the same netError as it
                // does for a lost connection.
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            // Empty pages are not routed to showEmpty; a failed one ends in netError.
            public void showHistoryOrders(HistoryOrderBean bean) {
                mView.showHistoryOrders(bean);
            }
        }, fragment);

    }
}
