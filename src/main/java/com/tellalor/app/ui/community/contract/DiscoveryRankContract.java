/*
 * Unlike the other contracts here, followRankUser takes the postmanId as an argument instead of
 * reading it from the view. The presenter's two actions fill showRankList and showAttention. Both
 * model requests take their callback before the activity.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.DiscoveryRankActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.RankInfoEntity;

import java.util.List;

/**
 * Contract for the discovery ranking screen: the rank list and following a ranked user.
 */
public interface DiscoveryRankContract {

    interface DiscoveryRankView extends BaseView {
        void showAttention(CircleHomeAttention type);

        /**
         * Receives the inner DataBean list, not the whole RankInfoEntity.
         */
        void showRankList(List<RankInfoEntity.DataBean> rankList);
    }

    abstract class DiscoveryRankPresenter extends BasePresenter<DiscoveryRankView,DiscoveryRankModel> {

        public abstract void loadRank();

        public abstract void followRankUser(String postmanId);
    }

    interface DiscoveryRankModel extends BaseModel {

        void requestRankInfo(ResponseCallback responseCallback,DiscoveryRankActivity activity);

        /**
         * The follow result arrives typed as CircleHomeAttention through EntityCallback, while
         * requestRankInfo uses a plain ResponseCallback.
         */
        void requestAttention(String token, String postmanId, EntityCallback<CircleHomeAttention> callback,DiscoveryRankActivity activity);
    }

}
