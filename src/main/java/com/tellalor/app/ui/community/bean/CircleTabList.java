/*
 * Models the tab-list response as a BaseEntity whose nested data object holds one entry per circle
 * type.
 */
package com.tellalor.app.ui.community.bean;

import com.tellalor.app.base.BaseEntity;

import java.util.List;

/**
 * tab列表
 */

public class CircleTabList extends BaseEntity {
    public CircleDataX data;

    public static class CircleDataX {
        public List<CircleTabData> data;
    }

    public static class CircleTabData {
        public String circleTypeId;
        public String typeName;
        public String mainPic;
        public String minorPic;

        /**
         * Equality ignores the id and both pictures: two tabs match when the argument's typeName
         * equals this one's, and a null typeName on the argument throws.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CircleTabData) {
                return ((CircleTabData) obj).typeName.equals(this.typeName);
            }
            return false;
        }
    }
}
