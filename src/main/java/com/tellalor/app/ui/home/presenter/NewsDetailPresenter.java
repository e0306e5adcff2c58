/*
 * Runs four requests for the news detail screen through a NewsDetailRepository, each sending the
 * token from AndroidUtil.getToken(activity) and routing the typed EntityCallback result to a
 * matching show method. likeNews, followAuthor and addComment return early when DeviceUtils
 * reports a fast double click, so a quick second tap sends nothing; loadNewsDetail has no such
 * check. cancel clears the requests tagged with the activity.
 */
package com.tellalor.app.ui.home.presenter;

import android.text.TextUtils;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.home.activity.NewsDetailActivity;
import com.tellalor.app.ui.home.api.NewsDetailRepository;
import com.tellalor.app.ui.home.bean.Comment;
import com.tellalor.app.ui.home.bean.News;
import com.tellalor.app.ui.home.contract.NewsDetailContract;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Presenter for the news detail screen: loading the article, praising it, following its author
 * and commenting.
 */
public class NewsDetailPresenter extends NewsDetailContract.NewsDetailPresenter {

    private NewsDetailActivity activity;

    public NewsDetailPresenter(NewsDetailActivity activity) {
        super.setVM(activity, new NewsDetailRepository());
        this.activity = activity;
    }

    @Override
    public void likeNews(String newsId) {

        // The check comes before any request or feedback, so a rejected tap shows nothing to the
        // user.
        if(DeviceUtils.isFastDoubleClick()){
            return;
        }
        mModel.requestPraise(AndroidUtil.getToken(activity), newsId, new EntityCallback(CircleHomePraise.class) {
            @Override
            public void getData(BaseEntity result) {
                handleResult((CircleHomePraise) result);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            public void handleResult(CircleHomePraise response) {
                // Praise, attention and comment responses reach the view without a null check.
                mView.showPraise(response);
            }
        }, activity);

    }

    @Override
    public void loadNewsDetail(String id) {
        mModel.requestNewsDetail(AndroidUtil.getToken(activity), id, new EntityCallback(News.class) {
            @Override
            public void getData(BaseEntity result) {
                handleResult((News) result);
            }

            @Override
            public void netConnectError() {
                mView.showMessage("网络连接错误");
                // Only the detail load calls netError and reports through showMessage; the three
                // actions stop at a toast.
                mView.netError();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showMessage(msg);
            }

            public void handleResult(News response) {
                // Assumes both the response and its data are non-null; the inner getData value
                // goes to the view as is.
                mView.showNewsDetail(response.getData().getData());
            }
        }, activity);
    }

    @Override
    public void followAuthor(String id) {
        if(DeviceUtils.isFastDoubleClick()){
            return;
        }
        mModel.requestAttention(AndroidUtil.getToken(activity), id, new EntityCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity result) {
                handleResult((CircleHomeAttention) result);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            public void handleResult(CircleHomeAttention response) {
                mView.showAttention(response);
            }
        }, activity);
    }

    @Override
    public void addComment(String informationId, String content, String replyCommentId, String replyUserId) {
        if(DeviceUtils.isFastDoubleClick()){
            return;
        }
        // Only informationId is checked. An empty content or replyCommentId is still sent to the
        // server.
        if (TextUtils.isEmpty(informationId)) {
            mView.showToast("不能为空");
            return;
        }
        // The repository argument order differs from this method's parameters: content comes
        // before informationId, and replyUserId before replyCommentId.
        mModel.requestAddComment(AndroidUtil.getToken(activity), content, informationId, replyUserId, replyCommentId, new EntityCallback(Comment.class) {
            @Override
            public void getData(BaseEntity result) {
                handleResult((Comment) result);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            public void handleResult(Comment response) {
                mView.showComment(response);
            }
        }, activity);
    }

    @Override
    public void cancel() {
        // Cancels pending requests tagged with the activity, the object each request here passes
        // last.
        OkHttpUtils.getInstance().cancelTag(activity);

    }

}
