/*
 * The comments group the ids by app area. Since the constant's name is the id that is sent,
 * renaming a constant changes the event that is reported.
 */
package com.tellalor.app.base;

/**
 * Analytics event ids sent through UmengUtils.event; each constant's name is the event id.
 */
public enum UmengEnum {
    // 引导页
    yd_lijitiyan,
    // 注册登录
    zcdl_huoquyanzhengma,
    zcdl_xiayibu,
    // 我的
    wo_touxiang,
    wo_helpcenter,
    // 发现
    fx_quanziremen,
    fx_tiezi_guangzhu,
    fx_tiezi_dianzan,
    // 智能支付
    znzf_tixian,
    znzf_tianjiayinhangka,
    // 交易: 详情页
    tz_jnskxxq_fenshi,
    tz_jnskxxq_5fen,
    tz_jnskxxq_15fen,
    tz_jnskxxq_30fen,
    tz_jnskxxq_60fen,
    tz_jnskxxq_rixian,
    tz_jnskxxq_fanhuianniu,
    tz_jnskxxq_chicangxiangqing,
    tz_jnskxxq_maidieanniu,
    tz_jnskxxq_maizhanganniu,
    tz_jnskxxq_baojiatixing,
    tz_jddkxxq_fenshi,
    tz_jddkxxq_5fen,
    tz_jddkxxq_15fen,
    tz_jddkxxq_30fen,
    tz_jddkxxq_60fen,
    tz_jddkxxq_rixian,
    tz_jddkxxq_fanhui,
    tz_jddkxxq_chicangxiangqing,
    tz_jddkxxq_maidie,
    tz_jddkxxq_maizhang,
    tz_jddkxxq_baojiatixing,
    tz_jkfkxxq_fenshi,
    tz_jkfkxxq_5fen,
    tz_jkfkxxq_15fen,
    tz_jkfkxxq_30fen,
    tz_jkfkxxq_60fen,
    tz_jkfkxxq_rixian,
    tz_jkfkxxq_fanhuianniu,
    tz_jkfkxxq_chicangxiangqing,
    tz_jkfkxxq_maidieanniu,
    tz_jkfkxxq_maizhanganniu,
    tz_jkfkxxq_baojiatixing
}
