package com.tellalor.app.ui.community.presenter;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.bean.PublishInfo;
import com.tellalor.app.ui.community.contract.CirclePublishContract;
import com.tellalor.app.ui.community.request.CirclePublishRequester;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * @Description:用户发布帖子Presenter实现类
 */

public class CircleTabPresenter extends CirclePublishContract.CirclePublishPresenter {
    /**
     * The view must be a BaseActivity, since publish and loadTabs cast mView to it for the request
     * context and preferences.
     */
    public CircleTabPresenter(CirclePublishContract.CirclePublishView vpm) {
        setVM(vpm, new CirclePublishRequester());

    }

    @Override
    public void publish() {

        // The view hears of the start before the request is sent, and of the end as soon as any
        // response arrives, whatever the server returns.
        mView.onPublishStart();
        mModel.requestPublish((BaseActivity) mView, mView.getToken(), mView.getContent(), mView.getPicOne(),
                mView.getPicTwo(), mView.getPicThree(), mView.getPicFour(), mView.getPicFive(),
                mView.getPicSix(), mView.getCircleTypeId(), new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        mView.onPublishEnd();
                        Gson gson = new Gson();
                        try {
                            // A body that is not valid JSON for PublishInfo lands in the catch and
                            // ends the upload as a failure.
                            PublishInfo info = gson.fromJson(response, PublishInfo.class);
                            mView.showPublishInfo(info);
                        } catch (JsonSyntaxException e) {
                            mView.onPublishEnd();
                            mView.onPublishError();
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        // Network or server errors end the upload the same way as a parse failure.
                        mView.onPublishEnd();
                        mView.onPublishError();
                    }
                });
    }

    @Override
    public void loadTabs() {
        ((CirclePublishContract.CirclePublishModel) mModel).requestTabs((BaseActivity) mView, new EntityCallback(CircleTabList.class) {

            @Override
            public void getData(BaseEntity entity) {
                onTabList((CircleTabList) entity);
            }

            public void onTabList(CircleTabList tabList) {
                // Only a non-empty tab list is cached, so an empty or broken reply never
                // overwrites the last good copy; the view is still given the list, even if null.
                if (null != tabList
                        && null != tabList.data
                        && null != tabList.data.data
                        && tabList.data.data.size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(tabList);
                    // The cached JSON sits under this exact key, lowercase l included; readers
                    // must use the same string.
                    SPUtil.setString((BaseActivity) mView, "KEY_SAVE_CIRCLE_lIST", json);
                }

                mView.showTabs(tabList);
            }

            @Override
            public void showExtraOp(String msg) {
                // Server messages and network errors both only show the cached circles.
                mView.showCachedTabs();
            }

            @Override
            public void netConnectError() {
                mView.showCachedTabs();
            }
        });
    }

    @Override
    public void cancel() {
        // The view object is the request tag, so this cancels both publish and tab requests it
        // started.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
