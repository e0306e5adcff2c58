/*
 * Shared string constants: a scheme name, path names for bus calls, and keys for parameter maps.
 * Some keys share the same text. KEY_GOODS_TYPE and KEY_TRADE_GOODSTYPE are both "goodsType", and
 * KEY_SHARE_CONTENT and KEY_OPEN_WEB_CONTENT are both "content". Used in one map, each such pair
 * addresses the same entry.
 */
package com.tellalor.app.bus;

/**
 * 常量类
 */
public class BusConstant {

    /**
     * Bus.callURL routes only on host, path and query, so it never checks this scheme.
     */
    public static final String SCHEME = "tellalor";

    //登陆
    public static final String PATH_LOGIN = "login";

    //个人详情
    public static final String PATH_PERSON_DETAILS = "personDetails";

    //打开圈子
    public static final String PATH_OPEN_CIRCLE = "openCircle";

    //打开圈子帖子详情
    public static final String PATH_OPEN_INVITATION_DETAIL = "postDetail";

    //行情图
    public static final String PATH_KLINE_QUOTE = "quote";

    // 打开新手教学
    public static final String PATH_NEW_TEACHING = "newTeaching";

    // 打开交易页面
    public static final String PATH_TRADE_PAGE = "tradePage";

    // 持仓明细
    public static final String PATH_ORDER = "order";

    // 历史委托
    public static final String PATH_ORDER_HISTORY = "history";

    // 优惠券
    public static final String PATH_USER_COUPON = "coupon";

    // 分享
    public static final String PATH_OPERATE_SHARE = "share";

    // 打开消息列表
    public static final String PATH_MESSAGE = "message";

    public static final String BUY_NAME = "buy_name";
    public static final String BUY_TYPE = "buy_type";
    public static final String BUY_SELECTITEM = "buy_selectitem";

    /************************* 分享 -> 内容映射 ************************/

    public static final String KEY_SHARE_CONTENT = "content";
    public static final String KEY_SHARE_TITLE = "title";
    public static final String KEY_SHARE_URL = "url";
    public static final String KEY_SHARE_IMG = "imgUrl";

    /************************ 打开H5 ************************/

    public static final String PATH_OPEN_WEB = "openWeb";

    /**
     * Parameter keys grouped under PATH_OPEN_WEB; KEY_OPEN_WEB_CONTENT repeats KEY_SHARE_CONTENT's
     * text.
     */
    public static final String KEY_OPEN_WEB_CONTENT = "content";
    public static final String KEY_OPEN_WEB_URL = "webUrl";
    public static final String KEY_OPEN_WEB_IS_SHARE = "isShare";
    public static final String KEY_OPEN_WEB_TITLE = "webTitle";
    public static final String KEY_OPEN_WEB_IS_NEED_USERID_AND_PHONE = "isNeedPhoneAndUserId";

    public static final String KEY_GOODS_TYPE = "goodsType";

    public static final String KEY_INVITATION_DETAIL = "circleId";

    /**
     * 用户编号
     */
    public static final String KEY_CUSTOMER_ID="customerId";

    public static final String KEY_GOODS_NAME = "goodsName";

    /********************* 交易页 ********************/
    public static final String KEY_TRADE_GOODSTYPE="goodsType";
    public static final String KEY_BUY_DIRECTION="buy_direction";

    public static final String KEY_MARKET_TYPE = "marketType";

    public static final String KEY_PRODUCT_TYPE = "productType";
}
