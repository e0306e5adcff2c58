/*
 * Builds the endpoint addresses the app uses by joining a server base from ServerUrls to a fixed
 * path, grouped into nested classes by area: accounts, community, payments, activities, web pages,
 * news and trading. The outer class copies the ServerUrls bases into its own static fields when it
 * is first initialized. Each nested class concatenates its strings from those copies when that
 * nested class is first accessed. Java initializes each nested static class separately and lazily,
 * so a base reassigned before a nested class is first touched shows up in that class's URLs, while
 * one reassigned afterwards does not. There are no methods; callers read the fields directly.
 */
package com.tellalor.app.config;

import com.tellalor.app.ServerUrls;

/**
 * Reading any field of a nested class runs that class's initializer, which reads ApiUrls.apiHost
 * and so initializes this class first. That ordering means the ServerUrls bases are always copied
 * before any path is joined to them.
 */
public class ApiUrls {

    /**
     * Copies the reference held in ServerUrls.payUrl once, when this class initializes, so a later
     * reassignment of ServerUrls.payUrl does not reach this field. Reassigning this field only
     * affects nested classes that have not yet initialized. Most paths below start from it. If it
     * is null, string concatenation produces the text "null" followed by the path, for example
     * "null/message/update".
     */
    public static String apiHost = ServerUrls.payUrl;

    /**
     * Snapshot of ServerUrls.imageUrl taken at class initialization, under the same rule as
     * apiHost: later changes on either side do not propagate.
     */
    public static String secondHost = ServerUrls.imageUrl;

    // 行情数据地址
    public static String kdataHost = ServerUrls.quoteUrl;

    /**
     * Snapshot of ServerUrls.socketUrl taken at class initialization, under the same copy-once
     * rule as the other host fields.
     */
    public static String thirdHost = ServerUrls.socketUrl;

    /*账户信息*/
    public static class AccountUrls {
        /**
         * Each account, login and messaging field is apiHost followed by a path, evaluated when
         * AccountUrls is first accessed. For example, a host H gives
         * H/calfTrader-accountCenter-api/account/getLogin.do for login. Fields prefixed lx, hg,
         * zjwl and gn point at their own account path segments, with parallel verify, register,
         * login, check or reset calls.
         */
        public static String registerH5Url = ApiUrls.apiHost + "/calfTrader-accountCenter-api/account/getRegisteH5Url.do";
        public static String verifyMobile = ApiUrls.apiHost + "/calfTrader-accountCenter-api/account/verifyMobile.do";
        public static String login = ApiUrls.apiHost + "/calfTrader-accountCenter-api/account/getLogin.do";
        public static String saveChannelDownload = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/userChannelDownloadApi/save.do";
        public static String hgCustomerCoupon = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/queryCustomerCoupon.do";
        public static String lxMyList = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/getmylist.do";
        /**
         * Paths are used verbatim: this class adds no separator, suffix or parameters. A host
         * ending in a slash therefore yields a double slash, such as H//application/update, and
         * any query string has to be appended by the caller.
         */
        public static String applicationUpdate = ApiUrls.apiHost + "/application/update";
        public static String lxVerifyMobile = ApiUrls.apiHost + "/calfTrader-accountCenter-api/lxaccount/verifyMobile.do";
        public static String lxRegister = ApiUrls.apiHost + "/calfTrader-accountCenter-api/lxaccount/regist.do";
        public static String lxLogin = ApiUrls.apiHost + "/calfTrader-accountCenter-api/lxaccount/login.do";
        public static String lxPwdVcode = ApiUrls.apiHost + "/calfTrader-accountCenter-api/lxaccount/getPWDVcode.do";
        public static String lxResetPwd = ApiUrls.apiHost + "/calfTrader-accountCenter-api/lxaccount/resetPwd.do";
        public static String lxCheck = ApiUrls.apiHost + "/calfTrader-accountCenter-api/lxaccount/check.do";
        public static String lxVoucherCount = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/getVoucherCount.do";
        public static String marketWindow = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/marketWindow/getOne.do";
        public static String messageCount = ApiUrls.apiHost + "/message/messageCount";
        public static String marketAudit = ApiUrls.apiHost + "/application/marketAudit";
        public static String allMessages = ApiUrls.apiHost + "/message/allMessages";
        public static String messageUpdate = ApiUrls.apiHost + "/message/update";
        public static String gnCheck = ApiUrls.apiHost + "/calfTrader-accountCenter-api/gnaccount/check.do";
        public static String totalCouponTask = ApiUrls.apiHost + "/calfTrader-payCenter-api/coupon/getTotalCouponTask.do";
        public static String hgVerifyMobile = ApiUrls.apiHost + "/calfTrader-accountCenter-api/hgaccount/verifyMobile.do";
        public static String zjwlCheck = ApiUrls.apiHost + "/calfTrader-accountCenter-api/zjwlaccount/check.do";
        public static String hgRegisterH5Url = ApiUrls.apiHost + "/calfTrader-accountCenter-api/hgaccount/getRegisteH5Url.do";
        public static String hgLogin = ApiUrls.apiHost + "/calfTrader-accountCenter-api/hgaccount/getLogin.do";
        public static String viewType = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/appSkipPageApi/getViewTypeApi.do";
        public static String zjwlRegister = ApiUrls.apiHost + "/calfTrader-accountCenter-api/zjwlaccount/regist.do";
        public static String zjwlLogin = ApiUrls.apiHost + "/calfTrader-accountCenter-api/zjwlaccount/login.do";
        public static String zjwlPwdVcode = ApiUrls.apiHost + "/calfTrader-accountCenter-api/zjwlaccount/getPwdVcode.do";
        public static String zjwlResetPwd = ApiUrls.apiHost + "/calfTrader-accountCenter-api/zjwlaccount/resetPwd.do";
        public static String zjwlAccountQuan = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlCommon/getAccountQuan.do";
        public static String zjwlUserFlowMsg = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlCommon/getUserFlowMsg.do";
        /**
         * customerBalance, openPositionHistory and closePositionHistory repeat paths also held in
         * PayUrls or TraderUrls. Each copy is built when its own class initializes, so the pairs
         * are equal only if apiHost was not reassigned between those initializations.
         */
        public static String customerBalance = ApiUrls.apiHost + "/account/getCustomerBalance";
        public static String openPositionHistory = ApiUrls.apiHost + "/position/history/open";
        public static String closePositionHistory = ApiUrls.apiHost + "/position/history/close";
        /**
         * closeAction closes a position and the next two update profit-or-loss and overnight
         * settings. They share the /position prefix with the history paths above, with no service
         * segment, unlike the .do paths earlier in this group.
         */
        public static String closeAction = ApiUrls.apiHost + "/position/action/close";
        public static String updateProfitOrLoss = ApiUrls.apiHost + "/position/updateProfitOrLoss";
        public static String updateIsOvernight = ApiUrls.apiHost + "/position/updateIsOvernight";
        public static String couponByCustomerId = ApiUrls.apiHost + "/bycoupon/getCouponByCustomerId";
        public static String orderList = ApiUrls.apiHost + "/recharge/getOrderList";
    }

    /**
     * Community feed, praise, comment, attention, ranking and sign-in score endpoints. Every field
     * in this group is joined to apiHost when CircleUrls first initializes.
     */
    public static class CircleUrls {
        public static String informationList = ApiUrls.apiHost + "/calfTrader-communityCenter-api/information/listInf.do";
        public static String circlePicList = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/picList.do";
        public static String circlePost = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/circlePost.do";
        public static String circleType = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/getCircleType.do";
        public static String circlePraiseStatus = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circlePraise/circlePraiseOrNot.do";
        public static String circlePraise = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circlePraise/circlePraise.do";
        public static String updatePraiseCounts = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circlePost/updatePraiseCounts.do";
        public static String postComment = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circlePost/postCommentOrReply.do";
        public static String circleTypeProduct = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/getCircleTypeProduct.do";
        public static String attentionStatus = ApiUrls.apiHost + "/calfTrader-communityCenter-api/UserAttentionRec/userAttentionRecOrNot.do";
        public static String circleInfoByPostman = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/circleInfoByPostmanId.do";
        public static String circleInfo = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/circleInfo";
        public static String circleCommentList = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circle/circleCommentList";
        /**
         * Returns the replies common to the original poster, per its existing note. It sits beside
         * postComment, which posts either a comment or a reply through one path.
         */
        public static String buildingLordReply = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circlePost/getBuildingLordReply.do";//得到楼主共有的回复
        public static String weeklyRanking = ApiUrls.apiHost + "/ranking/weekly";
        public static String informationById = ApiUrls.apiHost + "/calfTrader-communityCenter-api/information/listInfById.do";
        public static String informationComment = ApiUrls.apiHost + "/calfTrader-communityCenter-api/informationComment/informationCommentOrReply.do";
        public static String informationPraise = ApiUrls.apiHost + "/calfTrader-communityCenter-api/informationPraise/informationPraise.do";
        /**
         * The sign-in and reward score calls below use their own service path segment rather than
         * the community one, but the same apiHost base.
         */
        public static String signScoreInfo = ApiUrls.apiHost + "/calfTrader-signScore-api/signScore/getCusSignInfo.do";
        public static String saveSignInfo = ApiUrls.apiHost + "/calfTrader-signScore-api/signScore/saveSingInfo.do";
        public static String cusScore = ApiUrls.apiHost + "/calfTrader-signScore-api/rewardScore/findCusScore.do";
        public static String saveRewardInfo = ApiUrls.apiHost + "/calfTrader-signScore-api/rewardScore/saveCusRewardInfo.do";
        public static String rewardInfoByPost = ApiUrls.apiHost + "/calfTrader-signScore-api/rewardScore/findRewardInfoByPostId.do";
        public static String thumbUpList = ApiUrls.apiHost + "/calfTrader-communityCenter-api/circlePraise/getThumbUpList.do";
    }

    /**
     * Deposit, withdrawal, bank-card, coupon and position-opening endpoints, joined to apiHost
     * when PayUrls first initializes. Entries prefixed hg, lx and zjwl address separate pay-center
     * paths that each offer their own check, card, user-message and withdraw calls.
     */
    public static class PayUrls {
        public static String assetsReport = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxCommon/getAssetsReport.do";
        public static String zjwlAssetsReport = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlCommon/getAssetsReport.do";
        public static String hgAccountInfo = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_getAccountInfo.do";
        public static String hgWithdrawCheck = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_withdrawCheck.do";
        public static String bindCard = ApiUrls.apiHost + "/bank/bindCard";// 绑定银行卡
        public static String cardList = ApiUrls.apiHost + "/bank/cardList";// 客户的银行卡列表
        public static String hgAccountBalance = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_getAccountBalance.do";
        public static String hgWithdrawTraceCode = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_getWithdrawTraceCode.do"; //取款验证码
        public static String hgAccountCardMsg = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_getAccountCardMsg.do"; //取款接口：获取账户银行卡信息
        public static String productByArea = ApiUrls.apiHost + "/product/findByArea"; // 根据商品所属的区域和商品代码 查询商品
        /**
         * openPositionHistory and customerBalance hold the same paths as the AccountUrls fields of
         * the same names. They are separate strings, built at PayUrls initialization.
         */
        public static String openPositionHistory = ApiUrls.apiHost + "/position/history/open"; // 查询开仓历史记录
        public static String customerBalance = ApiUrls.apiHost + "/account/getCustomerBalance"; // 获取客户余额
        public static String withdrawApply = ApiUrls.apiHost + "/withdrawals/apply"; // 取款申请
        public static String orderRatio = ApiUrls.apiHost + "/position/orderRatio"; // 获取多空持仓比例
        public static String createAction = ApiUrls.apiHost + "/position/action/create"; // 开仓
        public static String couponByCustomerAndFxCode = ApiUrls.apiHost + "/bycoupon/getCouponByCustomerIdAndFxCode"; // 根据用户id，商品代码 获取代金券列表
        public static String countCouponByCustomerAndDeposit = ApiUrls.apiHost + "/bycoupon/getCountCouponByCustomerIdAndDeposit"; // 根据用户ID、保证金支付方式查询可用的代金券数量
        public static String hgWithdrawOperation = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_withdrawOperation.do"; //取现
        /**
         * Differs from hgWithdrawOperation only by the extra /zn segment before
         * hg_withdrawOperation.do, so both withdraw calls reach the same service family.
         */
        public static String znWithdrawOperation = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/zn/hg_withdrawOperation.do"; //取现
        public static String hfiveUpload = ApiUrls.apiHost + "/calfTrader-payCenter-api/hfive/upload.do";

        /**
         * The recharge check and history entries use the charge path segment, while the withdraw
         * entries above use withdraw, both under the pay-center prefix.
         */
        public static String rechargeCheck = ApiUrls.apiHost + "/calfTrader-payCenter-api/charge/hg_rechargeCheck.do"; //充值核对
        public static String rechargeHistoryList = ApiUrls.apiHost + "/calfTrader-payCenter-api/charge/hg_historyList.do"; //充值历史记录

        /**
         * The lx entries run a card flow of getBindTraceCode before userCardBind, going by their
         * existing notes, with separate recharge and withdraw checks and a sendWithdraw request.
         */
        public static String lxRechargeList = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxCommon/getRechargeList.do"; //充值列表
        public static String lxRechargeCheck = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxPayCheck/rechargeCheck.do"; //充值核对
        public static String lxWithdrawCheck = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxPayCheck/withdrawCheck.do"; //取现核对
        public static String lxBindTraceCode = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxBankCard/getBindTraceCode.do"; //预先绑卡
        public static String lxUserCardBind = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxBankCard/userCardBind.do"; //绑卡
        public static String lxBankCardList = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxBankCard/getBankCardList.do"; //银行卡列表
        public static String lxUserMsg = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxCommon/getUserMsg.do"; //获取用户信息
        public static String lxSendWithdraw = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxWithdraw/sendWithdraw.do"; //取现
        public static String lxUserFlowMsg = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxCommon/getUserFlowMsg.do"; //账户流水记录
        public static String lxAccountQuan = ApiUrls.apiHost + "/calfTrader-payCenter-api/lxCommon/getAccountQuan.do";
        public static String hgAccountQuan = ApiUrls.apiHost + "/calfTrader-payCenter-api/withdraw/hg_getAccountQuan.do";

        /**
         * Voucher counts and lists for zjwl come from the ZJWL trader path. Its bank-card, SMS and
         * withdraw steps come from the pay-center path, so this one service spans two path
         * prefixes.
         */
        public static String zjwlVoucherCount = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherCount.do";//体验券数量查询接口
        public static String zjwlVoucherList = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherList.do";//体验券列表接口
        public static String zjwlMyHistoryVoucherList = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getMyHistoryVoucherList.do";//获取我的体验券历史列表接口
        public static String zjwlWithdrawCheck = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlPayCheck/withdrawCheck.do";//查询用户取现接口
        public static String zjwlBankCardList = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlBankCard/getBankCardList.do";//查询银行卡列表接口
        public static String zjwlUserMsg = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlCommon/getUserMsg.do";//获取用户信息
        /**
         * Sends the SMS code for binding a card; bindBankcard on the next line is the matching
         * bind request under the same zjwlBankCard segment.
         */
        public static String zjwlSendBindCardSms = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlBankCard/sendBindCardSmsCode.do";//发送绑定银行卡短信
        public static String zjwlBindBankcard = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlBankCard/bindBankcard.do";//ZJWL绑定银行卡
        public static String zjwlSendWithdraw = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlWithdraw/sendWithdraw.do";//取现申请
    }

    /**
     * The only group whose fields are final, so none can be reassigned. Their initializers are not
     * compile-time constants, so the values are still computed from apiHost at ActivityUrls
     * initialization rather than inlined into callers, and a host change made before this class is
     * first used still applies.
     */
    public static class ActivityUrls {
        public static final String returnClientDate = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/returnClientDate.do";
        public static final String marketCalendarByDate = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/findMarketCalendarByDate.do";
        public static final String dailyNewsList = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/dailyNews/newsList.do";
        public static final String activityHot = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/activityMessageApi/activityHot.do"; //限时活动
        public static final String activityOld = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/activityMessageApi/activityOld.do"; //往期活动
        public static final String activityReward = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/activityMessageApi/activityReward.do"; //赏金活动
        public static final String shareTask = ApiUrls.apiHost + "/calfTrader-Activity-api/share/getShareTask.do";
        /**
         * The audit-status check shares the sign-score service path with the CircleUrls score
         * entries, though it sits in this group.
         */
        public static final String appAudited = ApiUrls.apiHost + "/calfTrader-signScore-api/appChannel/isAudited.do";
    }

    /**
     * Addresses of web pages rather than data calls, served from the same apiHost.
     */
    public static class H5Urls {
        public static String profitDetailsPage = ApiUrls.apiHost + "/operateh5/page/details/index_jx.html";

        /**
         * Already carries the query type=hn, so any further parameter must be appended with &
         * rather than ?, for example ...trader_book.html?type=hn&x=1.
         */
        public static String traderBookPage = ApiUrls.apiHost + "/operateh5/page/agreement/trader_book.html?type=hn";
        //查看收益率页面
        public static String profitabilityPage = ApiUrls.apiHost + "/operateHd/application/view/static/profitability.html";
    }

    /**
     * A single news-list call, joined to apiHost when GoodNewsUrls first initializes.
     */
    public static class GoodNewsUrls {
        public static String goodNewsList = ApiUrls.apiHost + "/calfTrader-Activity-api/goodnews/getNewGoodNewsList.do";
    }

    /**
     * Quote, K-line, position, order, recharge and news endpoints. Unlike the other groups, this
     * one mixes bases: most fields use apiHost, the quote feeds use kdataHost, and most of the
     * JSON lists read ServerUrls.infoUrl directly.
     */
    public static class TraderUrls {
        public static String profitInfo = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/profitInfo.do";
        public static String lxModify = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/modify.do";
        public static String zjwlModify = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getModify.do";
        public static String hgCloseOutInfo = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostCloseOutInfo.do";
        public static String lxClose = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/close.do";
        public static String zjwlClose = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getClose.do";//ZJWL平仓
        /**
         * The LX, ZJWL and HG K-line services each expose the same three calls under their own
         * segment: lastMarketList, queryKLineInfo and queryIncrementKLineInfo. The market-info
         * entries follow the same per-service layout.
         */
        public static String lxLastMarketList = ApiUrls.apiHost + "/calfTrader-LXKLine-api/lxTradingKLine/lastMarketList.do";//获取LX最后一分钟开闭市
        public static String zjwlLastMarketList = ApiUrls.apiHost + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/lastMarketList.do";//获取ZJWL最后一分钟开闭市
        public static String hgLastMarketList = ApiUrls.apiHost + "/calfTrader-HGKLine-api/hgTradingKLine/lastMarketList.do";//获取HG最后一分钟开闭市

        public static String allNewListInfById = ApiUrls.apiHost + "/calfTrader-communityCenter-api/tran/allNewListInfById.do";
        public static String hgProductList = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/productGetList.do";
        public static String hgRechargeList = ApiUrls.apiHost + "/calfTrader-payCenter-api/charge/hg_getRechargeList.do";
        public static String lxList = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/getlist.do";//获取LX商品列表
        public static String hgKLineInfo = ApiUrls.apiHost + "/calfTrader-HGKLine-api/hgTradingKLine/queryKLineInfo.do";//获取HG所有的k线点
        public static String lxKLineInfo = ApiUrls.apiHost + "/calfTrader-LXKLine-api/lxTradingKLine/queryKLineInfo.do";//获取LX所有的k线点
        public static String zjwlKLineInfo = ApiUrls.apiHost + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/queryKLineInfo.do";//获取ZJWL所有的k线点

        /**
         * The increment entries sit beside the full queryKLineInfo entries above, one pair per
         * service.
         */
        public static String hgIncrementKLine = ApiUrls.apiHost + "/calfTrader-HGKLine-api/hgTradingKLine/queryIncrementKLineInfo.do";//HG自增k线
        public static String lxIncrementKLine = ApiUrls.apiHost + "/calfTrader-LXKLine-api/lxTradingKLine/queryIncrementKLineInfo.do";//LX自增k线
        public static String zjwlIncrementKLine = ApiUrls.apiHost + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/queryIncrementKLineInfo.do";//ZJWL自增k线

        public static String hgMarketInfo = ApiUrls.apiHost + "/calfTrader-HGKLine-api/hgTradingKLine/queryHgMarketInfo.do";//获取维护提示信息
        public static String lxMarketInfo = ApiUrls.apiHost + "/calfTrader-LXKLine-api/lxTradingKLine/queryLxMarketInfo.do";//获取维护提示信息
        public static String zjwlMarketInfo = ApiUrls.apiHost + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/queryZjwlMarketInfo.do";//获取维护提示信息

        /**
         * Built from kdataHost, the quote base copied from ServerUrls.quoteUrl, so this entry,
         * fxKline and fxQuote follow that host and not apiHost. A kdataHost of Q gives
         * Q/tellalor-for-kdata/getSingleQuote.
         */
        public static String singleQuote = ApiUrls.kdataHost + "/tellalor-for-kdata/getSingleQuote"; //获取单个汇率
        public static String fxKline = ApiUrls.kdataHost + "/tellalor-for-kdata/getFxKline"; //获取k线数据

        /**
         * Position, follow-order and voucher-amount queries, one entry per service where each
         * service has its own path.
         */
        public static String zjwlCurrentPositionList = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getCurrentPositionList.do";//ZJWL持仓列表查询
        public static String lxPositionList = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/getLxPositionList.do";//LX商品的持仓列表查询接口
        public static String hgBuyList = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/queryMyBuyList.do";//HG跟单列表查询接口
        public static String hgOrderLogList = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/queryOrderLogList.do";//HG跟单流水查询接口
        public static String lxHistoryPositionList = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/getLxHistoryPositionList.do";//LX商品的历史持仓列表查询接口
        public static String zjwlHistoryPositionList = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getHistoryPositionList.do";//ZJWL历史持仓列表查询
        public static String hgCouponsCount = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/couponsCountNew.do";//HG代金卷金额查询接口
        public static String lxCountNew = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/getmycountNew.do";//LX代金券金额查询及明细接口
        public static String zjwlMyCount = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getMyCount.do";//ZJWL获取我的体验券金额和明细的接口

        public static String hgStorePosition = ApiUrls.apiHost + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostPositionInfo.do";
        /**
         * lx and zjwl each have a plain open call and a separate voucher-backed open call. hg
         * offers storeCostPositionInfo in this group instead.
         */
        public static String lxOpen = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/open.do";//LX开仓接口
        public static String lxVoucherOpen = ApiUrls.apiHost + "/calfTrader-LXTrader-api/LXTraderMessage/voucheropen.do";//LX代金券开仓
        public static String zjwlOpen = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getOpen.do";//ZJWL开仓方法
        public static String zjwlVoucherOpen = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherOpen.do";//ZJWL代金券开仓方法
        public static String informationColumnBan = ApiUrls.apiHost + "/calfTrader-communityCenter-api/information/informationColumnBanNew.do";//获取栏目和banner接口

        public static String ggSignVerify = ApiUrls.apiHost + "/calfTrader-payCenter-api/ggCommon/ggSignVerify.do";//签名验证

        /**
         * rechargeAmount and orderCreate use the short /recharge prefix, the same prefix as
         * AccountUrls.orderList.
         */
        public static String rechargeAmount = ApiUrls.apiHost + "/recharge/getRechargeAmount"; // 查询入金金额

        public static String orderCreate = ApiUrls.apiHost + "/recharge/orderCreate"; // 订单创建

        public static String queryBankMsg = ApiUrls.apiHost + "/calfTrader-payCenter-api/bank/queryBankMsg.do"; // 查询银行信息

        /**
         * The two SMS entries share the /sendSMS prefix and differ only in the last segment, which
         * names the action: bindCard or withdrawals.
         */
        public static String sendSmsBindCard = ApiUrls.apiHost + "/sendSMS/bindCard";// 绑定银行卡时发送手机验证码

        public static String sendSmsWithdrawals = ApiUrls.apiHost + "/sendSMS/withdrawals";// 提现时发送验证码

        public static String beginnersList = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/greenSchoolMessageApi/beginnersList.do";//新手列表

        /**
         * Unlike the hg, lx and zjwl K-line entries, this path has no service prefix before
         * tradingKLine.
         */
        public static String jnKLineInfo = ApiUrls.apiHost + "/calfTrader-JNKLine-api/tradingKLine/queryKLineInfo.do";//获取历史k线

        public static String quoteReminderAdd = ApiUrls.apiHost + "/quote/reminder/add";//增加提醒
        public static String quoteReminderDelete = ApiUrls.apiHost + "/quote/reminder/delete";//删除提醒
        public static String quoteReminderAll = ApiUrls.apiHost + "/quote/reminder/allReminder";//全部提醒
        public static String applicationStart = ApiUrls.apiHost + "/application/start";//应用启动
        /**
         * Full quote-list call, built from kdataHost like singleQuote and fxKline.
         */
        public static String fxQuote = ApiUrls.kdataHost + "/tellalor-for-kdata/getFxQuote"; //行情列表全量接口
        public static String activityBanner = ApiUrls.apiHost + "/activity/banner";
        public static String activityPopWindow = ApiUrls.apiHost + "/activity/popWindow";

        /**
         * This entry and the other infoUrl-based JSON lists read ServerUrls.infoUrl directly at
         * TraderUrls initialization, so reassigning an ApiUrls host field does not affect them.
         * goodNewsListJson is built on apiHost, and goodNewsListJsonSecondHost is built on
         * infoUrl.
         */
        public static String financeMajorJson = ServerUrls.infoUrl + "/finance/major.json"; //财经列表
        public static String goodNewsListJson = ApiUrls.apiHost + "/goodnews/list.json"; //喜说列表
        public static String goodNewsListJsonSecondHost = ServerUrls.infoUrl + "/goodnews/list.json"; //喜说栏目列表
        public static String orderColumnJson = ServerUrls.infoUrl + "/orderColumn/list.json"; //栏目列表
        public static String financeListJson = ServerUrls.infoUrl + "/finance/list.json"; //财经栏目列表
        /**
         * Reads ServerUrls.payUrl directly rather than apiHost. Both start from the same value,
         * but if apiHost is reassigned before TraderUrls initializes, this address keeps the
         * ServerUrls value while its neighbours take the new host.
         */
        public static String applicationActivation = ServerUrls.payUrl + "/application/activation"; //应用激活


        public static String bootIsOn = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/appBootPageApi/getAppBootIsOn.do";
        public static String lxKLineList = ApiUrls.apiHost + "/calfTrader-LXKLine-api/lxTradingKLine/getKLineList.do"; //LX K线列表
        public static String countDownInfo = ApiUrls.apiHost + "/calfTrader-Activity-api/activity/getCountDownInfo.do"; //倒计时
        public static String homeIconList = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/homeIconApi/list.do"; //首页icon

        /**
         * The three ratio entries share one service path and differ only in the hg, lx or zjwl
         * method name. PayUrls.orderRatio covers the same ratio on the shorter /position path.
         */
        public static String hgPositionRatio = ApiUrls.apiHost + "/calfTrader-TraderOther-api/traderMessage/hgPositionRatio.do"; // 持仓多空人数比例（HG）
        public static String lxPositionRatio = ApiUrls.apiHost + "/calfTrader-TraderOther-api/traderMessage/lxPositionRatio.do"; // 持仓多空人数比例（LX）
        public static String zjwlPositionRatio = ApiUrls.apiHost + "/calfTrader-TraderOther-api/traderMessage/zjwlPositionRatio.do"; // 持仓多空人数比例（ZJWL）

        public static String voucherGuideList = ApiUrls.apiHost + "/calfTrader-systemCenter-web/admin/voucherGuideApi/list.do"; //优惠券guide

        /**
         * zjwl recharge check and recharge list follow the same check-then-list pairing as the lx
         * and hg recharge entries in PayUrls.
         */
        public static String zjwlRechargeCheck = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlPayCheck/rechargeCheck.do"; //充值记录核对
        public static String zjwlRechargeList = ApiUrls.apiHost + "/calfTrader-payCenter-api/zjwlCommon/getRechargeList.do"; //充值记录
        public static String zjwlGoodsList = ApiUrls.apiHost + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getGoodsList.do"; //商品列表

        /**
         * Same path as AccountUrls.closePositionHistory but built at TraderUrls initialization.
         * countCouponByCustomerId counts by customer alone, while
         * PayUrls.countCouponByCustomerAndDeposit takes a deposit payment method too.
         */
        public static String closePositionHistory = ApiUrls.apiHost + "/position/history/close"; // 查询平仓历史记录
        public static String countCouponByCustomerId = ApiUrls.apiHost + "/bycoupon/getCountCouponByCustomerId"; // 根据客户id查询代金券总数

    }
}
