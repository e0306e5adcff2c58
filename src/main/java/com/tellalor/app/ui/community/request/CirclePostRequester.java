/*
 * Sends the requests behind a single post's detail view: loading the post and its comments,
 * loading the author's replies, following the author, praising the post or a reply, and posting a
 * comment or a reply. Each method builds a fresh map and wraps the caller's callback and activity
 * in a new RequestSender. It then posts to an ApiUrls.CircleUrls address, so the class holds no
 * state and calls may come in any order. publishComment and replyComment share one endpoint and
 * differ only in the postmanId and circlePostId they send.
 */
package com.tellalor.app.ui.community.request;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.ui.community.contract.BbsDetailContract;
import com.tellalor.app.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class CirclePostRequester implements BbsDetailContract.BbsDetailModel {
    public CirclePostRequester() {
    }

    @Override
    public void loadTopicDetail(BaseActivity activity, String circleId, String token, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.circleInfo;
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("circleId", circleId);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void loadAllComments(BaseActivity activity, String circleId, String lastId, String token, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.circleCommentList;
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("circleId", circleId);
        // lastId is forwarded unchanged and is not checked here; a null or empty value goes into
        // the map as it is, since HashMap accepts null values.
        params.put("lastId", lastId);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void loadAuthorReplies(BaseActivity activity, String circleId, String postmanId, int rows, String pageSize, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.buildingLordReply;
        Map<String, String> params = new HashMap();
        params.put("postmanId", postmanId);
        params.put("circleId", circleId);
        // rows is the only int parameter; joining it with an empty string turns it into decimal
        // text, so 20 is sent as "20".
        params.put("rows", rows + "");
        params.put("pageSize", pageSize);
        // The token sent here is read from the activity.
        params.put("token", AndroidUtil.getToken(activity));
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void followAuthor(BaseActivity activity, String token, String postmanId, ResponseCallback responseCallback) {
        // This uses the same attentionStatus URL and keys as the attention methods in
        // CircleMessageApi, DiscoveryRankRequester and the fragment requesters.
        String url = ApiUrls.CircleUrls.attentionStatus;
        Map<String, String> params = new HashMap();
        params.put("postmanId", postmanId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void praiseTopic(BaseActivity activity, String token, String circleId, ResponseCallback responseCallback) {
        // Praising the post goes to circlePraise, while CircleMessageApi.requestPraise posts the
        // same circleId and token to circlePraiseStatus.
        String url = ApiUrls.CircleUrls.circlePraise;
        Map<String, String> params = new HashMap();
        params.put("circleId", circleId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void praiseReply(BaseActivity activity, String token, String circlePostId, ResponseCallback responseCallback) {
        // A reply is named by circlePostId rather than circleId, and its praise goes to
        // updatePraiseCounts instead of circlePraise.
        String url = ApiUrls.CircleUrls.updatePraiseCounts;
        Map<String, String> params = new HashMap();
        params.put("circlePostId", circlePostId);
        params.put("token", token);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void publishComment(BaseActivity activity, String postContent, String circleId, String token, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.postComment;
        Map<String, String> params = new HashMap();
        params.put("postContent", postContent);
        params.put("circleId", circleId);
        params.put("token", token);
        // Empty postmanId and circlePostId are sent so the shared postComment endpoint always
        // receives every key; replyComment fills them in instead.
        params.put("postmanId", "");
        params.put("circlePostId", "");
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }

    @Override
    public void replyComment(BaseActivity activity, String postContent, String circleId, String token, String postmanId, String circlePostId, ResponseCallback responseCallback) {
        String url = ApiUrls.CircleUrls.postComment;
        Map<String, String> params = new HashMap();
        params.put("postContent", postContent);
        params.put("circleId", circleId);
        params.put("token", token);
        // Both ids come straight from the caller, so a null here is put into the map as it is and
        // is not swapped for the empty strings publishComment uses.
        params.put("postmanId", postmanId);
        params.put("circlePostId", circlePostId);
        RequestSender sender = new RequestSender(responseCallback, activity);
        sender.postRequest(url, params);
    }
}
