/*
 * Response entity for a list of activities, nested as data.data, with each activity carrying
 * picture, title, end time, reward count and link strings. The outer entity, its wrapper and each
 * activity are all Serializable.
 */
package com.tellalor.app.ui.home.bean;

import com.tellalor.app.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class HotActivityData extends BaseEntity implements Serializable{


    public HotActivityDataX data;

    /**
     * This nested wrapper is Serializable, so the outer object can be serialized with non-null data.
     */
    public static class HotActivityDataX implements Serializable {

        public List<ActivityData> data;

        public List<ActivityData> getData() {
            return data;
        }

        @Override
        public String toString() {
            return "HotActivityData{" +
                    "data=" + data +
                    '}';
        }

        /**
         * This is an inner class, not a static one. Each ActivityData holds a hidden reference to
         * its enclosing HotActivityDataX, so creating one needs a wrapper instance, and
         * serializing one also writes that wrapper.
         */
        public class ActivityData implements Serializable {
            public String picOne;
            public String title;
            public String endTime;
            public String rewardNum;
            public String linkAddress;

            public String getPicOne() {
                return picOne;
            }

            public String getTitle() {
                return title;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getRewardNum() {
                return rewardNum;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            @Override
            public String toString() {
                return "ActivityData{" +
                        "picOne='" + picOne + '\'' +
                        ", title='" + title + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", rewardNum='" + rewardNum + '\'' +
                        ", linkAddress='" + linkAddress + '\'' +
                        '}';
            }
        }

    }
}
