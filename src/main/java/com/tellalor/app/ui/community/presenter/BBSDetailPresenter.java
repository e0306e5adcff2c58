/*
 * Drives the post detail screen. Each action reads its inputs from the view, sends one request
 * through a CirclePostRequester model with the view as first argument, and pushes the parsed
 * result back to the view. Raw-string responses (the detail, comment lists, new comments and
 * replies) are parsed with Gson, and a failure on them calls netError. Follow and like calls use
 * EntityCallback built with a target class, and their failures only show a toast. cancel stops
 * OkHttp calls tagged with the view object.
 */
package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.activity.BBSDetailActivity;
import com.tellalor.app.ui.community.bean.BbsCommenListInfo;
import com.tellalor.app.ui.community.bean.BbsHeadDetailInfo;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleItemPraise;
import com.tellalor.app.ui.community.contract.BbsDetailContract;
import com.tellalor.app.ui.community.request.CirclePostRequester;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Presenter for the post detail screen.
 */
public class BBSDetailPresenter extends BbsDetailContract.BbsDetailPresenter {
    /**
     * Binds the activity as view and a new CirclePostRequester as model; every method below reads
     * mView and mModel, so this must run before any request.
     */
    public BBSDetailPresenter(BBSDetailActivity bbsDetailActivity) {
        setVM(bbsDetailActivity, new CirclePostRequester());
    }

    @Override
    public void loadTopicDetail() {
        mModel.loadTopicDetail(mView, mView.getTopicId(), mView.getUserToken(),
                new ResponseCallback() {
                    @Override
                    public void onErrorResponse() {
                        mView.netError();
                    }

                    @Override
                    public void onResponse(String mResponse) {
                        // Gson returns null for an empty body, so showTopicDetail can receive
                        // null.
                        BbsHeadDetailInfo userSimpleDto = new Gson().fromJson(mResponse, BbsHeadDetailInfo.class);
                        mView.showTopicDetail(userSimpleDto);
                    }
                });
    }

    @Override
    public void loadList(final boolean isAllTab) {
        // This one callback serves both branches below, so either tab's result is parsed as
        // BbsCommenListInfo and shown through showComments.
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onErrorResponse() {
                mView.netError();
            }

            @Override
            public void onResponse(String mResponse) {
                BbsCommenListInfo userSimpleDto = new Gson().fromJson(mResponse, BbsCommenListInfo.class);
                mView.showComments(userSimpleDto);
            }
        };
        // isAllTab selects between all comments and only the author's replies.
        if (isAllTab) {
            // The all-comments request pages by the last loaded id from getLastId.
            mModel.loadAllComments(mView, mView.getTopicId(), mView.getLastId(), mView.getUserToken(), responseCallback);
        } else {
            // The author-only branch pages by getPageNum instead of the last id and passes the
            // fixed string "5".
            mModel.loadAuthorReplies(mView, mView.getTopicId(), mView.getPostmanId(), mView.getPageNum(), "5", responseCallback);
        }
    }
    @Override
    public void followAuthor() {
        // getData casts the parsed entity to CircleHomeAttention, so the class given to
        // EntityCallback here and that cast must stay the same.
        mModel.followAuthor(mView, mView.getUserToken(), mView.getPostmanId(), new EntityCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity entity) {
                showAttentionState((CircleHomeAttention) entity);
            }

            // Shows the server's message as a toast before updating the follow state on the view.
            public void showAttentionState(CircleHomeAttention attention) {
                mView.showToast(attention.message);
                mView.showAttentionState(attention);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        });
    }

    @Override
    public void praiseTopic() {
        // Passes the user id and the post's circle id and shows the result as CircleHomePraise.
        mModel.praiseTopic(mView, mView.getUserToken(), mView.getDetailCircleId(), new EntityCallback(CircleHomePraise.class) {
            @Override
            public void getData(BaseEntity entity) {
                showPraiseState((CircleHomePraise) entity);
            }

            // Unlike followAuthor, success shows no toast of the server message.
            public void showPraiseState(CircleHomePraise praise) {
                mView.showPraiseState(praise);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        });
    }

    @Override
    public void praiseReply() {
        // Uses the id of the comment being liked, parsed as CircleItemPraise.
        mModel.praiseReply(mView, mView.getUserToken(), mView.getSelectedReplyId(), new EntityCallback(CircleItemPraise.class) {
            @Override
            public void getData(BaseEntity entity) {
                showItemPraise((CircleItemPraise) entity);
            }

            public void showItemPraise(CircleItemPraise praise) {
                mView.showItemPraise(praise);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        });
    }

    @Override
    public void publishComment() {
        // The result is shown with true and the one from replyComment with false; this flag is
        // the only difference between the two views.
        mModel.publishComment(mView, mView.getReplyContent(), mView.getTopicId(), mView.getUserToken(), new ResponseCallback() {
            @Override
            public void onErrorResponse() {
                mView.netError();
            }

            @Override
            public void onResponse(String mResponse) {
                // The server's answer is read as a full BbsCommenListInfo comment list, the same
                // type that loadList parses.
                BbsCommenListInfo userSimpleDto = new Gson().fromJson(mResponse, BbsCommenListInfo.class);
                mView.showMoreComments(userSimpleDto, true);
            }
        });

    }

    @Override
    public void replyComment() {
        // Sends the reply text, topic, user, and the replied comment's author and id, then shows the
        // comments with the flag false.
        mModel.replyComment(mView, mView.getReplyContent(), mView.getTopicId(), mView.getUserToken(), mView.getReplyPostmanId(), mView.getReplyCircleId(), new ResponseCallback() {
            @Override
            public void onErrorResponse() {
                mView.netError();
            }

            @Override
            public void onResponse(String mResponse) {
                BbsCommenListInfo userSimpleDto = new Gson().fromJson(mResponse, BbsCommenListInfo.class);
                mView.showMoreComments(userSimpleDto, false);
            }
        });
    }
    @Override
    public void cancel() {
        // Cancels OkHttp requests tagged with the view object; requests carrying any other tag
        // keep running.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
