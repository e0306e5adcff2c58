/*
 * String keys that tag events passed between the post detail, personal post, circle, support,
 * home, main, market and friend screens. Each constant is just a String, and its value, not its
 * name, is the key. Several values differ in spelling or case from their constant names, so use
 * the constant rather than retyping the text.
 */
package com.tellalor.app.event;

public class EventNames {
    /**
     * This value is upper case, unlike most here. String equality is case-sensitive, so only this
     * exact text matches.
     */
    public static final String BBS_DETAIL_TO_BBS_MINE_FOLLOW_CHANGED = "BBSDETAIL_TO_BBSMINE_FOLLOWCHANGED";
    public static final String BBS_DETAIL_TO_SUPPORT_BBS_MINE_FOLLOW_CHANGED = "bbsdetail_to_supportbbsmine_followchanged";
    public static final String BBS_DETAIL_TO_SUPPORT_FRAGMENT_FOLLOW_CHANGED = "bbsdetail_to_supportfragment_followchanged";
    /**
     * Both bbsdmine values begin with "bbsdmine", not the "bbsmine" the names suggest.
     */
    public static final String BBS_MINE_TO_CIRCLE_FRAGMENT_FOLLOW_CHANGED = "bbsdmine_to_circlefragment_followchanged";
    public static final String BBS_MINE_TO_SUPPORT_FRAGMENT_FOLLOW_CHANGED = "bbsdmine_to_supportfragment_followchanged";
    public static final String TO_BBSDETAIL_FOLLOW_MSG = "TO_BBSDETAIL_FOLLOW_MSG";
    public static final String TO_BBSDETAIL_FOLLOW_REFRESH_HEAD_MSG = "to_bbsdetail_follow_refresh_head_msg";
    public static final String TO_BBSMINE_CIRCLEFRAGMENT_EVENT_REWARD_MSG = "to_bbsmine_circlefragment_event_reward_msg";
    public static final String TO_BBSMINE_EVENT_FOLLOW_NOTIFY = "to_bbsmine_event_follownotify";
    public static final String TO_BBSMINE_EVENT_REWARD_MSG = "to_bbsmine_event_reward_msg";
    public static final String TO_CIRCLEFRAGMENT_EVENT_PUBLISH_MSG = "to_circlefragment_event_publish_msg";
    public static final String TO_CIRCLEFRAGMENT_EVENT_REWARD_MSG = "to_circlefragment_event_reward_msg";
    public static final String TO_CIRCLEFRAGMENT_FOLLOW_CHANGED = "to_circlefragment_followchanged";
    public static final String TO_SUPPORTFRAGMENT_FOLLOW_CHANGED = "to_supportfragment_followchanged";
    public static final String TO_CIRCLEHOME_EVENT_NEW_MSG = "to_circlehome_event_new_msg";
    public static final String TO_CIRCLEHOME_EVENT_PUBLISH_CIRCLEPOST = "to_circlehome_event_publish_circlepost";
    public static final String TO_FRIENDTOMY_EVENT_FANS_LIST = "to_friendtomy_event_fanslist";
    /**
     * Both home-fragment values are spelt "homefragmet", unlike their names.
     */
    public static final String TO_HOMEFRAGMENT_EVENT_ADD_ITEM = "to_homefragmet_event_additem";
    public static final String TO_HOMEFRAGMENT_EVENT_DELETE_ITEM = "to_homefragmet_event_deleteitem";
    public static final String TO_MAIN_EVENT_DOWN = "to_main_event_down";
    public static final String TO_MAIN_EVENT_JPUSH_NEW_MSG = "to_main_event_jpush_new_msg";
    public static final String TO_MAIN_EVENT_MARKET = "to_main_event_market";
    public static final String TO_MAIN_EVENT_MOVE = "to_main_event_move";
    public static final String TO_MAIN_EVENT_NEW_MSG = "to_main_event_new_msg";
    public static final String TO_MAIN_EVENT_NO_MSG = "to_main_event_no_msg";
    public static final String TO_MARKETFRAGMENT_EVENT_GET_MARKET_SORT = "to_marketfragment_event_getmarketsort";
    public static final String TO_MARKETFRAGMENT_EVENT_UP_MARKET_SORT = "to_marketfragment_event_upmarketsort";
    /**
     * The value reads "mytofriend", not the "myfriend" in the name.
     */
    public static final String TO_MYFRIEND_EVENT_ATT_LIST = "to_mytofriend_event_attlist";
    public static final String TO_MYFRIEND_EVENT_DATA_UPDATE = "to_myfriend_event_dataupdate";
    /**
     * This is a separate key from TO_CIRCLEFRAGMENT_FOLLOW_CHANGED. The two values differ only by
     * the "bbsdetail_" prefix.
     */
    public static final String BBSDETAIL_TO_CIRCLEFRAGMENT_FOLLOW_CHANGED = "bbsdetail_to_circlefragment_followchanged";
    public static final String TO_TAB3 = "to_tab3";
}
