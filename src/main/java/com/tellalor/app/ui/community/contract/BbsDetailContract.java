package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.bean.BbsCommenListInfo;
import com.tellalor.app.ui.community.bean.BbsHeadDetailInfo;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleItemPraise;

/**
 * Contract for the topic detail screen: the view supplies request inputs through its getters and
 * renders results; the presenter pulls those inputs and drives the model.
 */
public interface BbsDetailContract {

    interface BbsDetailView extends BaseView {
        void showTopicDetail(BbsHeadDetailInfo bbsHeadDetailInfo);

        void showComments(BbsCommenListInfo bbsCommenListInfo);

        void showPraiseState(CircleHomePraise praise);

        void showItemPraise(CircleItemPraise praise);

        void showAttentionState(CircleHomeAttention attention);

        /**
         * isRefresh tells the view whether to replace the comment list or append a further page to
         * it.
         */
        void showMoreComments(BbsCommenListInfo bbsCommenListInfo, boolean isRefresh);

        void onRefreshComplete();

        /**
         * Pull-style inputs: the presenter reads request parameters from the view at call time, so
         * these must reflect current UI state.
         */
        String getTopicId();
        String getUserToken();
        String getCircleId();
        String getSelectedReplyId();
        int getPageNum();
        String getReplyContent();

        String getSelectedReplyContent();
        String getLastId();
        String getReplyPostmanId();
        String getReplyCircleId();

    }

    /**
     * Bound to the concrete BBSDetailActivity rather than the view interface, so this presenter
     * cannot be reused with another view.
     */
    abstract class BbsDetailPresenter extends BasePresenter<BBSDetailActivity, BbsDetailModel> {
        public abstract void loadDetail();

        /**
         * isInit separates the first comment load from later reloads.
         */
        public abstract void loadList(boolean isInit);

        public abstract void loadMore();

        public abstract void praiseTopic();

        public abstract void attentionUser();

        public abstract void deleteTopic();

        public abstract void publishReply();
    }

    interface BbsDetailModel extends BaseModel {
        void loadTopicDetail(BaseActivity activity, String topicId, String userId, ResponseCallback callback);

        /**
         * pageNum is passed as an int here, unlike BbsMineModel which takes page numbers as
         * strings.
         */
        void loadComments(BaseActivity activity, String userId, String topicId, int pageNum,String sign,ResponseCallback callback);

        void praiseTopic(BaseActivity activity, String topicId, String userId, String sign, ResponseCallback requestPraiseCallback);

        void requestAttention(BaseActivity activity, String userId, String topicId, ResponseCallback requestAttentionCallback);

        void deleteTopic(BaseActivity activity, String userId, String topicId, ResponseCallback requestDeleteCallback);

        void cancelAttention(BaseActivity activity, String userId, String commentId, ResponseCallback callback);

        void replyComment(BaseActivity activity, String userId, String topicId, String content, ResponseCallback callback);

        void publishComment(BaseActivity activity, String topicId, String userId, String sign, String content, String imagePaths, ResponseCallback publishCallback);

    }
}
