/*
 * Shows the home-page news column. initView builds the model, draws any cached data at once, then
 * asks for fresh data through a callback that is created only once. A successful result is cached
 * and redrawn into the LinearLayout. Every finished load, good or bad, posts Toggle(0) on the
 * EventBus. The praise and comment handlers change one held list item in place and then redraw the
 * whole column.
 */
package com.tellalor.app.ui.home.fragment;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base2.ErrorInfo;
import com.tellalor.app.base2.LoadCallback;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.cache.HomeNewMsgListModel;
import com.tellalor.app.event.Toggle;
import com.tellalor.app.ui.home.bean.HomeMessageItem;
import com.tellalor.app.utils.HomeTabViewUtil.NewsCloumnViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 首页资讯专栏
 */
public class NewsColumnFragment extends BaseFragment {
    private HomeNewMsgListModel presenter;
    private List<HomeMessageItem.DataBeanX.DataBean> dataList;

    @BindView(R.id.ll_news_column)
    LinearLayout mLinearLayout;
    private LoadCallback<HomeMessageItem> callback;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news_column;
    }

    @Override
    protected void initView() {
        // The model is built on each initView, and cached data is drawn first so the column has
        // content while the network load runs.
        presenter = new HomeNewMsgListModel(getActivity());
        showData(presenter.getCachedData());

        // The callback is built once per fragment instance and reused by loadData.
        if (callback == null) {
            callback = new LoadCallback<HomeMessageItem>() {

                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadResult(boolean success, HomeMessageItem info, ErrorInfo error) {
                    if (success) {
                        // Only a successful result is cached and drawn, so a failed load leaves
                        // the current list on screen.
                        presenter.saveCachedData(info);
                        showData(info);
                    }
                }

                @Override
                public void onLoadOver() {
                    // Posted whether or not the load succeeded.
                    EventBus.getDefault().post(new Toggle(0));
                }
            };
        }
        loadData();
    }

    private void showData(HomeMessageItem info) {
        // If any level is null, drawing is skipped and the previous dataList is kept.
        if (info!=null&&info.getData()!=null&&info.getData().getData() != null) {
            dataList = info.getData().getData();
            NewsCloumnViewUtils.refreshEconomicViews(mLinearLayout, dataList);
        }
    }

    /**
     * initView must run first, because it sets both the model and the callback used here.
     */
    public void loadData() {
        presenter.loadData(callback);
    }

    /**
     * 点赞状态变化后刷新列表
     */
    public void onPraiseChanged(ItemUpdateEvent event) {
        // event.position indexes dataList. On success the count goes up by one and isPraise
        // becomes 1; otherwise isPraise becomes 0 and the count goes down by one (5 becomes 6 or
        // 4).
        if(this.dataList!=null&&this.dataList.size()>0){
            HomeMessageItem.DataBeanX.DataBean  dataBean = this.dataList.get(event.position);
            if(event.success){
                dataBean.setPraiseCounts(dataBean.getPraiseCounts()+1);
                dataBean.isPraise=1;
            }else{
                dataBean.isPraise=0;
                dataBean.setPraiseCounts(dataBean.getPraiseCounts()-1);
            }
            NewsCloumnViewUtils.refreshEconomicViews(mLinearLayout, this.dataList);
        }
    }

    /**
     * 评论成功后刷新列表
     */
    public void onCommentChanged(ItemUpdateEvent event) {
        if(this.dataList!=null&&this.dataList.size()>0){
            HomeMessageItem.DataBeanX.DataBean  dataBean = this.dataList.get(event.position);
            // Only a successful comment changes the count, but the column is redrawn either way.
            if(event.success){
                dataBean.setCommentNum(dataBean.getCommentNum()+1);
            }
            NewsCloumnViewUtils.refreshEconomicViews(mLinearLayout, this.dataList);
        }
    }
    /**
     * Carries the list index and the outcome that onPraiseChanged and onCommentChanged read.
     */
    public static class ItemUpdateEvent {
        public boolean success;
        public int position;
    }
}
