/*
 * MVP contract for the news detail screen: loading an article, adding a comment or reply,
 * following the author and liking the article. Each model request takes a token and reports
 * through an EntityCallback typed to the bean the matching view method receives. Every model
 * method is tied to NewsDetailActivity rather than a base activity type.
 */
package com.tellalor.app.ui.home.contract;

import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.home.activity.NewsDetailActivity;
import com.tellalor.app.ui.home.bean.Comment;
import com.tellalor.app.ui.home.bean.News;

public interface NewsDetailContract {

    /**
     * A result callback with no payload; nothing else in this contract refers to it.
     */
    interface NewsDetailCallback {

        void onSuccess();

        void onFailure(String error);

    }

    interface NewsDetailModel extends BaseModel {

        void requestNewsDetail(String token, String informationId, EntityCallback<News> callback, NewsDetailActivity baseActivity);

        /**
         * replyUserId and replyCommentId identify the user and comment being replied to.
         */
        void requestAddComment(String token, String content, String informationId, String replyUserId, String replyCommentId, EntityCallback<Comment> callback, NewsDetailActivity baseActivity);

        void requestAttention(String token, String postmanId, EntityCallback<CircleHomeAttention> callback, NewsDetailActivity baseActivity);

        void requestPraise(String token, String informationId, EntityCallback<CircleHomePraise> callback, NewsDetailActivity baseActivity);

    }


    interface NewsDetailView extends BaseView {

        /**
         * Receives the inner DataBean of News, not the whole response.
         */
        void showNewsDetail(News.DataBeanX.DataBean data);

        void showComment(Comment comment);

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showMessage(String message);
    }

    abstract class NewsDetailPresenter extends BasePresenter<NewsDetailView, NewsDetailModel> {

        /**
         * The token is not passed to these presenter methods, so the presenter supplies it when
         * calling the model.
         */
        public abstract void loadNewsDetail(String id);

        /**
         * The argument order differs from requestAddComment, where the reply user id comes before
         * the reply comment id, so an implementation must swap them when it calls the model.
         */
        public abstract void addComment(String informationId, String content, String replyCommentId, String replyUserId);

        public abstract void followAuthor(String toUserid);

        public abstract void likeNews(String id);

    }
}
