/*
 * Backs the news detail screen with four independent POSTs: load an article, query attention
 * status for a postmanId, add a comment, and praise an article. Each method copies its string
 * arguments into a fresh map under the server's key names and builds a RequestSender from the
 * EntityCallback and the NewsDetailActivity, then posts. Nothing is stored on the instance, so the
 * calls may run in any order. Every map carries the token.
 */
package com.tellalor.app.ui.home.api;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.home.activity.NewsDetailActivity;
import com.tellalor.app.ui.home.bean.Comment;
import com.tellalor.app.ui.home.bean.News;
import com.tellalor.app.ui.home.contract.NewsDetailContract;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailRepository implements NewsDetailContract.NewsDetailModel {

    @Override
    public void requestNewsDetail(String token, String informationId, EntityCallback<News> handler, NewsDetailActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("informationId", informationId);
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(ApiUrls.CircleUrls.informationById, map);
    }

    @Override
    public void requestAttention(String token, String postmanId, EntityCallback<CircleHomeAttention> handler, NewsDetailActivity activity) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("token", token);
        map1.put("postmanId", postmanId);
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(ApiUrls.CircleUrls.attentionStatus, map1);
    }

    /**
     * Two argument names differ from the server keys: replyUserId is sent as postmanId and
     * replyCommentId as informationCommentId.
     */
    @Override
    public void requestAddComment(String token, String content, String informationId, String replyUserId, String replyCommentId, EntityCallback<Comment> handler, NewsDetailActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The content argument is sent under postContent.
        map.put("postContent", content);
        map.put("informationId", informationId);
        map.put("postmanId", replyUserId);
        // replyCommentId is put even when null, so top-level comments and replies share this one
        // request shape.
        map.put("informationCommentId", replyCommentId);
        RequestSender requestSender = new RequestSender(handler, activity);
        requestSender.postRequest(ApiUrls.CircleUrls.informationComment, map);
    }

    @Override
    public void requestPraise(String token, String informationId, EntityCallback<CircleHomePraise> handler, NewsDetailActivity activity) {
        // The praise target is sent as informationId, so it must be an article id.
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("token", token);
        map2.put("informationId", informationId);
        RequestSender requestSender = new RequestSender(handler, activity);
        // Posts to informationPraise, and the callback receives CircleHomePraise, a type from the
        // community package.
        requestSender.postRequest(ApiUrls.CircleUrls.informationPraise, map2);
    }
}
