/*
 * Sets out the MVP contract for publishing a post: load the circle list to choose from, then send
 * text, six picture strings and a circle type id. publish() takes no arguments, so the presenter
 * reads every field from CirclePublishView getters and passes them to requestPublish. The view has
 * hooks for the start, the error, the result and the end of a publish.
 */
package com.tellalor.app.ui.community.contract;

import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseModel;
import com.tellalor.app.base.BasePresenter;
import com.tellalor.app.base.BaseView;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.bean.PublishInfo;

/**
 * 说明：发布contract
 */

public interface CirclePublishContract {

    interface CirclePublishView extends BaseView {

        void showTabs(CircleTabList data);

        String getToken();

        String getContent();

        String getPicOne();

        String getPicTwo();

        String getPicThree();

        /**
         * These getters are declared five, six, four, so match them to requestPublish's arguments
         * by name, not by position.
         */
        String getPicFive();

        String getPicSix();

        String getPicFour();

        String getCircleTypeId();

        /**
         * Shows the circles last cached, when they can't be loaded.
         */
        void showCachedTabs();

        void showPublishInfo(PublishInfo result);

        void onPublishStart();

        /**
         * The publish got no usable answer.
         */
        void onPublishError();

        void onPublishEnd();
    }

    /**
     * Unlike most presenters in this package, its first type argument is the view interface rather
     * than an activity or fragment.
     */
    abstract class CirclePublishPresenter extends BasePresenter<CirclePublishView,CirclePublishModel> {

        public abstract void loadTabs();

        public abstract void publish();

    }

    interface CirclePublishModel extends BaseModel{

        void requestTabs(BaseActivity activity, EntityCallback<CircleTabList> tabCallback);

        void requestPublish(BaseActivity activity, String token, String content, String picOne, String picTwo, String picThree, String picFour, String picFive, String picSix, String circleTypeId, ResponseCallback publishListener);
    }


}
