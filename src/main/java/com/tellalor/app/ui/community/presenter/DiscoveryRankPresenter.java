package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.activity.DiscoveryRankActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.RankInfoEntity;
import com.tellalor.app.ui.community.contract.DiscoveryRankContract;
import com.tellalor.app.ui.community.request.DiscoveryRankRequester;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Presenter for the rank screen; holds the activity both as view and as the tag its requests are
 * sent with, so cancel() can drop them all.
 */
public class DiscoveryRankPresenter extends DiscoveryRankContract.DiscoveryRankPresenter {


    private DiscoveryRankActivity activity;


    public DiscoveryRankPresenter(DiscoveryRankActivity activity ) {
        setVM(activity, new DiscoveryRankRequester());
        this.activity = activity;
    }

    @Override
    public void loadRank() {
        // Rank info has no double-click guard, unlike followRankUser, so every call sends a
        // request.
        mModel.requestRankInfo(new EntityCallback(RankInfoEntity.class){

            @Override
            public void getData(BaseEntity entity) {
                onRankInfo((RankInfoEntity) entity);
            }

            public void onRankInfo(RankInfoEntity entity){
                ((DiscoveryRankContract.DiscoveryRankView)mView).showRankList(entity.getData());
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                // A connection failure shows a toast and also tells the view to show its error
                // state; followRankUser only toasts.
                mView.showToast("网络连接错误");
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void followRankUser(String postmanId) {
        // Taps that arrive too close together are dropped silently, with no request and no toast.
        if (!DeviceUtils.isFastDoubleClick()) {
            ((DiscoveryRankContract.DiscoveryRankModel)mModel).requestAttention(AndroidUtil.getToken(activity), postmanId, new EntityCallback(CircleHomeAttention.class){

                @Override
                public void getData(BaseEntity entity) {
                    onAttention((CircleHomeAttention) entity);
                }

                public void onAttention(CircleHomeAttention atention){
                    mView.showAttention(atention);
                }

                @Override
                public void showExtraOp(String msg) {
                    mView.showToast(msg);
                }

                @Override
                public void netConnectError() {
                    mView.showToast("网络连接错误");
                }
            }, activity);
        }
    }

    @Override
    public void cancel() {
        // Cancels every pending OkHttp request tagged with this activity, both the rank info and
        // the follow calls.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

}
