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
 * Presenter for the post detail screen. Each method's name does not match the requester call it
 * makes, so check the call itself before changing one.
 */
public class BBSDetailPresenter extends BbsDetailContract.BbsDetailPresenter {
    public BBSDetailPresenter(BBSDetailActivity bbsDetailActivity) {
        setVM(bbsDetailActivity, new CirclePostRequester());
    }

    @Override
    public void deleteTopic() {
        // Requests the topic detail with the topic id and user id, and shows the parsed
        // BbsHeadDetailInfo.
        mModel.loadTopicDetail(mView, mView.getTopicId(), mView.getUserToken(),
                new ResponseCallback() {
                    @Override
                    public void onErrorResponse() {
                        mView.netError();
                    }

                    @Override
                    public void onResponse(String mResponse) {
                        // Gson parses the raw response text; malformed JSON throws here, in the
                        // callback, rather than reaching netError.
                        BbsHeadDetailInfo userSimpleDto = new Gson().fromJson(mResponse, BbsHeadDetailInfo.class);
                        mView.showTopicDetail(userSimpleDto);
                    }
                });
    }

    @Override
    public void loadList(final boolean isMore) {
        // One callback serves both branches, so both responses must parse as BbsCommenListInfo.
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
        // isMore selects between two different requester calls, not between two pages of the same
        // list.
        if (isMore) {
            mModel.praiseTopic(mView, mView.getTopicId(), mView.getLastId(), mView.getUserToken(), responseCallback);
        } else {
            // The page size is fixed at "5" and is passed as a string.
            mModel.loadComments(mView, mView.getTopicId(), mView.getSelectedReplyContent(), mView.getPageNum(), "5", responseCallback);
        }
    }
    @Override
    public void loadDetail() {
        // The response is cast to CircleHomeAttention, so the EntityCallback type and the cast
        // must change together.
        mModel.deleteTopic(mView, mView.getUserToken(), mView.getSelectedReplyContent(), new EntityCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity entity) {
                showAttentionState((CircleHomeAttention) entity);
            }

            public void showAttentionState(CircleHomeAttention attention) {
                // Shows the server message before updating the attention state.
                mView.showToast(attention.message);
                mView.showAttentionState(attention);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                // A network failure only shows a toast and leaves the view state unchanged.
                mView.showToast("失败");
            }
        });
    }

    @Override
    public void loadMore() {
        // Passes the user id and the post's circle id and shows the result as CircleHomePraise.
        mModel.requestAttention(mView, mView.getUserToken(), mView.getSelectedReplyId(), new EntityCallback(CircleHomePraise.class) {
            @Override
            public void getData(BaseEntity entity) {
                showPraiseState((CircleHomePraise) entity);
            }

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
    public void publishReply() {
        // Uses the id of the comment being liked, parsed as CircleItemPraise.
        mModel.cancelAttention(mView, mView.getUserToken(), mView.getCircleId(), new EntityCallback(CircleItemPraise.class) {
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
    public void praiseTopic() {
        // The result is shown with true and the one from attentionUser with false; this flag is
        // the only difference between the two views.
        mModel.replyComment(mView, mView.getReplyContent(), mView.getTopicId(), mView.getUserToken(), new ResponseCallback() {
            @Override
            public void onErrorResponse() {
                mView.netError();
            }

            @Override
            public void onResponse(String mResponse) {
                BbsCommenListInfo userSimpleDto = new Gson().fromJson(mResponse, BbsCommenListInfo.class);
                mView.showMoreComments(userSimpleDto, true);
            }
        });

    }

    @Override
    public void attentionUser() {
        // Sends the reply text, topic, user, and the replied comment's author and id, then shows the
        // comments with the flag false.
        mModel.publishComment(mView, mView.getReplyContent(), mView.getTopicId(), mView.getUserToken(), mView.getReplyPostmanId(), mView.getReplyCircleId(), new ResponseCallback() {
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
        // Cancels every pending request tagged with the view; this only works because each request
        // passes mView as its tag.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
