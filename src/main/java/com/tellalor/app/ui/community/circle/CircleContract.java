package com.tellalor.app.ui.community.circle;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomeItem;
import com.tellalor.app.ui.community.bean.CircleHomePraise;

import java.util.List;

/**
 * 圈子 契约类
 */

public interface CircleContract {

    interface CircleView extends BaseView {
        void showCircleItems(List<CircleHomeItem.DataBeanX.DataBean> data);

        void showCircleItem(CircleHomeItem data);

        void showPraise(CircleHomePraise data);

        void showAttention(CircleHomeAttention data);

        void hideLoading();
        int getRowOffset();
    }

    interface CircleModel extends BaseModel {
        void requestFollow(BaseFragment baseFragment, String postmanId, String token, ResponseCallback callback);

        void requestPraise(BaseFragment baseFragment, String circleId, String token, ResponseCallback callback);

        void cacheCircles(BaseFragment baseFragment, String circleKey, List<CircleHomeItem.DataBeanX.DataBean> items);

        List<CircleHomeItem.DataBeanX.DataBean> loadCachedCircles(BaseFragment baseFragment, String circleKey);

        void requestCirclePosts(BaseFragment baseFragment, String circleTypeId, String rowOffset, String token, String typeName, ResponseCallback callback);

    }

    //注意 此处 CirclePresenter 需要两个 泛型，第一：CircleFragment  第二：CircleModel
    abstract class CirclePresenter extends BasePresenter<CircleFragment, CircleModel> {

        public abstract void followAuthor(String postmanId);

        /**
         * Caches the first page of posts for this circle type.
         */
        public abstract void cacheCircles(String circleTypeId, List<CircleHomeItem.DataBeanX.DataBean> items);

        /**
         * Loads a page of posts for this circle type.
         *
         * @param showDialog whether to show the loading dialog
         */
        public abstract void loadCircles(boolean showDialog, String circleTypeId, String typeName);

        /**
         * 点赞
         */
        public abstract void praiseCircle(String circleId);

        /**
         * Shows the cached posts for this circle type, used when loading fails.
         *
         * @param circleTypeId the circle type whose cache is shown
         */
        public abstract void showCachedCircles(String circleTypeId);
    }
}
