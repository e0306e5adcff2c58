package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.BBSMineActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleMineItem;

/**
 * Contract for the user's own topic list with paging, attention and praise actions.
 */
public interface BbsMineContract {

    interface BbsMineView extends BaseView {
        void showMineItem(CircleMineItem circleMineItem);

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showEmptyView();

        void onLoadFinish();

        String getCustomerId();

        String getNickname();

        /**
         * Read as an int from the view but sent to the model as a string.
         */
        int getPageNum();

        String getTopicId();

        String getSignature();

        String getAvatarUrl();
    }

    abstract class BbsMinePresenter extends BasePresenter<BBSMineActivity,BbsMineModel> {

        public abstract void loadMyTopics();

        public abstract void loadMore();

        public abstract void refreshTopics();
    }

    interface BbsMineModel extends BaseModel {

        /**
         * pageNum is a string here, so callers must convert the view's int value.
         */
        void requestMyTopics(BaseActivity activity, String userId,String pageNum, ResponseCallback callback);

        void requestAttention(BaseActivity activity, String userId, String topicId, ResponseCallback requestAttentionCallback);

        /**
         * praise carries the desired praise state as a string alongside the circle id.
         */
        void requestPraise(BaseActivity activity, String baseUserId, String topicId, String circleId, String praise, ResponseCallback praiseCallback);
    }

}
