/*
 * Sets out the MVP contract for the topic detail screen: the view the presenter reads input from
 * and writes results to, the presenter's actions, and the model's network requests. The view
 * exposes getters such as topic id, token, page number and reply text. A presenter action reads
 * what it needs from those getters and passes it to the matching model request with a
 * ResponseCallback. The result then goes back through a show method. The presenter is typed to
 * BBSDetailActivity, and each model request takes a BaseActivity.
 */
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

public interface BbsDetailContract {

    interface BbsDetailView extends BaseView {
        void showTopicDetail(BbsHeadDetailInfo bbsHeadDetailInfo);

        void showComments(BbsCommenListInfo bbsCommenListInfo);

        void showPraiseState(CircleHomePraise praise);

        void showItemPraise(CircleItemPraise praise);

        void showAttentionState(CircleHomeAttention attention);

        void showMoreComments(BbsCommenListInfo bbsCommenListInfo, boolean isRefresh);

        void onRefreshComplete();

        /**
         * The presenter pulls request parameters from these getters when an action runs, instead
         * of receiving them as arguments.
         */
        String getTopicId();
        String getUserToken();
        String getSelectedReplyId();
        String getDetailCircleId();
        int getPageNum();
        String getReplyContent();

        /**
         * The presenter's actions take no ids of their own, so the ids that follow and reply
         * requests need must come from getters like these.
         */
        String getPostmanId();
        String getLastId();
        String getReplyPostmanId();
        String getReplyCircleId();

    }

    /**
     * Apart from loadList's flag, no action takes arguments; each must collect its inputs from
     * BbsDetailView before calling the model.
     */
    abstract class BbsDetailPresenter extends BasePresenter<BBSDetailActivity, BbsDetailModel> {
        public abstract void followAuthor();

        /**
         * isAllTab selects all comments, or only the author's replies.
         */
        public abstract void loadList(boolean isAllTab);

        public abstract void praiseTopic();

        public abstract void publishComment();

        public abstract void replyComment();

        public abstract void loadTopicDetail();

        public abstract void praiseReply();
    }

    interface BbsDetailModel extends BaseModel {
        void loadTopicDetail(BaseActivity activity, String circleId, String token, ResponseCallback callback);

        /**
         * Author replies are paged by pageNum and a String pageSize, so the view's int page number
         * must be converted.
         */
        void loadAuthorReplies(BaseActivity activity, String circleId, String postmanId, int pageNum,String pageSize,ResponseCallback callback);

        /**
         * Unlike loadAuthorReplies, this request pages by the last comment id seen rather than by
         * page number.
         */
        void loadAllComments(BaseActivity activity, String circleId, String lastId, String token, ResponseCallback callback);

        void praiseTopic(BaseActivity activity, String token, String circleId, ResponseCallback callback);

        void followAuthor(BaseActivity activity, String token, String postmanId, ResponseCallback callback);

        void praiseReply(BaseActivity activity, String token, String circlePostId, ResponseCallback callback);

        void publishComment(BaseActivity activity, String postContent, String circleId, String token, ResponseCallback callback);

        /**
         * A reply sends the same content, circle id and token as publishComment, plus the
         * postmanId and circlePostId of the reply being answered.
         */
        void replyComment(BaseActivity activity, String postContent, String circleId, String token, String postmanId, String circlePostId, ResponseCallback callback);

    }
}
