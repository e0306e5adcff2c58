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
        int getPageType();
    }

    interface CircleModel extends BaseModel {
        void requestFollow(BaseFragment baseFragment, String mobile, String sendFollowMobile, ResponseCallback callback);

        void requestUnfollow(BaseFragment baseFragment, String mobile, String dynamicId, ResponseCallback callback);

        void cacheCircles(BaseFragment baseFragment, String circleKey, List<CircleHomeItem.DataBeanX.DataBean> items);

        List<CircleHomeItem.DataBeanX.DataBean> loadCachedCircles(BaseFragment baseFragment, String circleKey);

        void requestPraise(BaseFragment baseFragment, String pageType, String allKey, String tabPosition, String adapterPosition, ResponseCallback callback);

    }

    //注意 此处 CirclePresenter 需要两个 泛型，第一：CircleFragment  第二：CircleModel
    abstract class CirclePresenter extends BasePresenter<CircleFragment, CircleModel> {

        public abstract void loadCircles(String pageType);

        /**
         * 追加一页
         */
        public abstract void appendCircles(String pageType, List<CircleHomeItem.DataBeanX.DataBean> nextPageItems);

        /**
         * 关注状态变化
         *
         * @param follow 是否关注
         */
        public abstract void onFollowChanged(boolean follow, String mobile, String toMobile);

        /**
         * 点击了praise
         */
        public abstract void onPraised(String params);

        /**
         * 加载错误
         *
         * @param pageType 页面类型
         */
        public abstract void onLoadError(String pageType);
    }
}
