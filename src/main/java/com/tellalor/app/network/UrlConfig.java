/*
 * Constants for server endpoints and local storage keys. Each endpoint string joins
 * ApiUrls.apiHost with a fixed path and is computed once, when the class is first loaded, so a
 * later change to apiHost is not reflected here. The key constants name stored flags for login
 * state, reminders, the last redirect path and settings.
 */
package com.tellalor.app.network;

import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.utils.AppUtils;

public class UrlConfig {
    public static final String bannerListUrl = ApiUrls.apiHost + "/home/banner/findByTimeAndUser";
    /**
     * 历史用户与游客用户存储数据标志位
     */
    public static final String openReminderKey = "openReminder"; //开市提醒
    public static final String marketReminderKey = "marketReminder"; //市场提醒
    public static final String loginKey = "login"; //登录标识位
    public static final String redirectUrlKey = "redirectUrl";//存储最后一个URl 跳转路径
    public static final String settingKey = "setting";
    public static final String userSettingKey = "userSetting";//个人存储配置

    public static final String protocolUrl = ApiUrls.apiHost + "/operateh5/page/agreement/app_protocol.html";// 用户协议
    public static final String riskWarningUrl = ApiUrls.apiHost + "/operateh5/page/agreement/risk_warning.html?type=app";// 风险揭示书

    public static final String loginUrl = ApiUrls.apiHost + "/customer/login";//  使用密码登录
    public static final String logoutUrl = ApiUrls.apiHost + "/customer/logout";//  退出接口
    /**
     * Both push-switch endpoints sit under a separate path prefix and end in .do, unlike the other
     * customer endpoints.
     */
    public static final String getPushUrl = ApiUrls.apiHost + "/calfTrader-userCenter-api/customer/getPush.do";//  推送开关读取接口
    public static final String updatePushUrl = ApiUrls.apiHost + "/calfTrader-userCenter-api/customer/updatePush.do";//  推送开关设置接口
    public static final String smsLoginUrl = ApiUrls.apiHost + "/sendSMS/login";// 使用短信登录
    /**
     * The version name from AppUtils is appended as a query parameter when the class loads, so
     * AppUtils.getVersionName must already work at that point.
     */
    public static final String aboutUsUrl = ApiUrls.apiHost + "/operateh5/page/agreement/about_us.html?appVersion=" + AppUtils.getVersionName(); // 关于我们

    public static final String jgExplainUrl = ApiUrls.apiHost + "/operateh5/page/agreement/jg_explain.html"; // “积分”规则说明
    public static final String dolphinShopUrl = ApiUrls.apiHost + "/operateHd/application/view/interior/dolphin_shop.html"; // 海豚商城（积分）
    public static final String ueIndexUrl = ApiUrls.apiHost + "/operateh5/page/agreement/ue_index.html"; //  “用户行为”规则说明
    public static final String helpCenterUrl = ApiUrls.apiHost + "/operateh5/page/agreement/help_center.html"; //   帮助说明
    public static final String uploadAvatarUrl = ApiUrls.apiHost + "/customer/uploadAvatar"; // 上传头像
    public static final String updateUrl = ApiUrls.apiHost + "/customer/update"; // 更新客户信息
    public static final String hgCode = "HG";
    public static final String lxCode = "LX";
    public static final String zjCode = "ZJ";
}
