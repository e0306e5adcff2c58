/*
 * Sets out the MVP contract for a topic list screen: paged topic loading, topic detail and
 * praising a topic. Unlike most contracts here, the presenter receives the page and topic id as
 * arguments instead of reading them from the view. Results return through showTopicList,
 * showPraise and showAttention, and messages through showMessage.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.TopicListBean;

/**
 * 说明：topic contract
 */

public interface TopicContract {

    interface TopicView extends BaseView{
        void showTopicList(TopicListBean topicList);

        void showMessage(String message);

        void showPraise(CircleHomePraise praise);

        void showAttention(CircleHomeAttention attention);
    }

    abstract class TopicPresenter extends BasePresenter<TopicView,TopicModel>{

        /**
         * The int page maps to the model's int pager argument.
         */
        public abstract void loadTopics(int page, String headImgUrl);

        public abstract void loadTopicDetail(String topicId);

        public abstract void praiseTopic(String topicId);
    }

    interface TopicModel extends BaseModel{
        void requestTopics(BaseActivity activity, String topicId, int pager, ResponseCallback requestTopicCallback);

        /**
         * Here the callback comes before the activity, while requestTopics takes the activity
         * first.
         */
        void requestTopicDetail(String topicId, ResponseCallback attentionCallback, BaseActivity activity);

        void requestPraise(String topicId, ResponseCallback praiseCallback, BaseActivity activity);
    }


}
