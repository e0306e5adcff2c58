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

    /**
     * The getters return publish form fields; the presenter reads them all when publish runs.
     */
    interface CirclePublishView extends BaseView {

        void showTabs(CircleTabList data);

        String getToken();

        String getContent();

        String getTopicId();

        String getCircleId();

        String getLocation();

        String getTags();

        String getCategory();

        /**
         * Image paths are passed as one string, not a list.
         */
        String getImagePaths();

        String getVideoPath();

        /**
         * Lets the presenter reset the form after a publish.
         */
        void clearInput();

        void showPublishInfo(PublishInfo result);

        void onPublishSuccess();

        /**
         * Upload completion is signalled apart from publish success or failure.
         */
        void onUploadDone();

        void onPublishFail();
    }

    abstract class CirclePublishPresenter extends BasePresenter<CirclePublishView,CirclePublishModel> {

        public abstract void loadTabs();

        public abstract void publish();

    }

    interface CirclePublishModel extends BaseModel{

        void requestTabs(BaseActivity activity, EntityCallback<CircleTabList> tabCallback);

        /**
         * Parameter order differs from the view getters: images comes before tags and category.
         */
        void requestPublish(BaseActivity activity, String title, String content, String topicId, String circleId, String location, String images, String tags, String category, String videoPath, ResponseCallback publishListener);
    }


}
