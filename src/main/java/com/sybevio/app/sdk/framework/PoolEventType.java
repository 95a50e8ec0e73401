/*
 * Defines the event-name strings the framework reports, each a public constant, together with a
 * static map from some of those names to Facebook event names. The map is filled once in a static
 * block when the class loads, and the class cannot be instantiated. Not every event is mapped:
 * POOL_RES_START, POOL_ENTER_STORE, POOL_GET_CARD and several others have no entry, so a lookup
 * for them returns null. Events marked @Deprecated are still mapped, so reporting them still
 * yields a Facebook name.
 */
package com.sybevio.app.sdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件ID
 */
public final class PoolEventType  {
    /**
     * 资源开始加载
     */
    public static final String POOL_RES_START = "af_res_start";
    /**
     * 资源加载完成
     */
    public static final String POOL_RES_LOADED = "af_loading_completed";
    /**
     * 进入商店
     */
    public static final String POOL_ENTER_STORE = "enter_store";
    /**
     * 注册
     */
    public static final String POOL_REGISTER = "af_registration";
    /**
     * 进入游戏
     */
    public static final String POOL_ENTER_GAME = "af_lead";
    /**
     * 新手教程完成
     */
    public static final String POOL_TUTORIAL_COMPLETION = "af_complete_trial";
    /**
     * 副本（挑战）
     */
    public static final String POOL_SPECIAL_LEVEL_START = "af_special_level_start";
    /**
     * 完成副本
     */
    public static final String POOL_SPECIAL_LEVEL = "af_special_level";
    /**
     * 卡池抽卡
     */
    public static final String POOL_GET_CARD = "get_card";
    /**
     * 日常签到
     */
    public static final String POOL_SIGN_IN = "af_sign_in";
    /**
     * 主线任务
     */
    public static final String POOL_MAIN_MISSION = "af_main_mission";
    /**
     * 创建订单
     */
    public static final String POOL_CREATE_ORDER = "af_initiate_checkout";
    /**
     * 支付成功
     */
    public static final String POOL_PAY_SUCCESS = "af_purchase";
    /**
     * 进入区服
     */
    public static final String POOL_ENTER_SERVER = "enter_server";
    /**
     * 留存
     */
    public static final String POOL_RETAINED = "af_retention";
    /**
     * 总充值
     */
    public static final String POOL_TOTAL_RECHARGE = "total_recharge";

    /**
     * These events from POOL_ATTENDANT down to POOL_FUNDS have no comment and no entry in
     * mFacebookEventTypeMap.
     */
    public static final String POOL_ATTENDANT = "af_attendant";

    public static final String POOL_BIT_BOSS = "bit_boss";

    public static final String POOL_CART_BUY = "cart_buy";

    public static final String POOL_D7_SUIT = "d7_suit";

    public static final String POOL_WEEK_CARD = "week_card";

    public static final String POOL_WISH = "wish";

    public static final String POOL_GET_GIFT_PACK = "get_gift_pack";

    public static final String POOL_START_TRIAL = "af_start_trial";

    public static final String POOL_FUNDS = "af_funds";
    /**
     * 加入公会
     */
    public static final String POOL_ENTER_PARTY = "af_join_guild";
    /**
     * 首日等级
     */
    public static final String POOL_FIRST_DAY_UPDATE_TO_LEVEL1 = "af_firstday_level";
    /**
     * 特权商品
     */
    public static final String POOL_FIRST_DAY_RECHARGE_TO_VALUE = "af_premium_product";
    /**
     * 购买月卡
     */
    public static final String POOL_BUY_MOUTH_CARD = "af_monthcard";

    public static final String POOL_BUY_ANNUAL_CARD = "af_annual_card";

    public static final String POOL_FIRST_PURCHASE_FUND = "af_first_purchase_fund";

    public static final String POOL_DAY_ONLINE_MINUTE = "af_day_online_minute";
    /**
     * 好友数量，上传的是累积总数
     */
    public static final String POOL_FRIENDS_NUM = "af_friends_num";

    /**
     * 首日关卡
     */
    public static final String POOL_FIRST_DAY_CHECKPOINT_TO_VALUE = "af_speciallevel_2";
    /**
     * 等级达成
     */
    public static final String POOL_UPDATE_TO_LEVEL = "af_level_achieve";
    /**
     * 次日留存
     */
    @Deprecated
    public static final String POOL_RETAINED_2_DAY = "af_d2_retention";
    /**
     * 三日留存
     */
    @Deprecated
    public static final String POOL_RETAINED_3_DAY = "af_d3_retention";
    /**
     * 七日留存
     */
    @Deprecated
    public static final String POOL_RETAINED_7_DAY = "af_d7_retention";
    /**
     * 获得虚拟货币
     */
    public static final String POOL_EARN_VIRTUAL_CURRENCY = "af_earn_virtual_currency";
    /**
     * 消耗虚拟货币
     */
    public static final String POOL_SPEND_VIRTUAL_CURRENCY = "af_spend_virtual_currency";
    /**
     * 缺少钻石并触发直接付费
     */
    public static final String POOL_LACK_DIAMOND_SHOW_PAY = "af_lack_diamond_show_pay";

    /**
     * Although deprecated, this and POOL_FIRST_RECHARGE_9999 are still entered in
     * mFacebookEventTypeMap further down.
     */
    @Deprecated
    public static final String POOL_BIG_RECHARGE = "af_greatvalue";
    /**
     * The value is sent exactly as written, and the Facebook map pairs it with "FisrtPurchase".
     */
    public static final String POOL_FIRST_RECHARGE = "af_fisrt_purchase";
    @Deprecated
    public static final String POOL_FIRST_RECHARGE_9999 = "af_first_recharge_9999";
    public static final String POOL_VIP_LEVEL_TO_TARGET_LEVEL = "af_vip_level_to_target_level";

    /**
     * Keys are event values from this class; a lookup by any other string, or by an unmapped
     * event, returns null.
     */
    public static final Map<String, String> mFacebookEventTypeMap = new HashMap<>();

    static {
        /** 资源加载完成**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_RES_LOADED, "Loading_completed");
        /**  注册**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_REGISTER, "Complete Registration");
        /** 进入游戏**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_ENTER_GAME, "View Content");
        /**  新手教程完成**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_TUTORIAL_COMPLETION, "Complete Tutorial");
        /**  首日关卡**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_FIRST_DAY_CHECKPOINT_TO_VALUE, "Search");
        /**  加入公会**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_ENTER_PARTY, "Add To Wishlist");
        /**  首日等级**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_FIRST_DAY_UPDATE_TO_LEVEL1, "Achieve Level");
        /**  次日留存**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_RETAINED_2_DAY, "Add To Cart");
        /**  三日留存**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_RETAINED_3_DAY, "Unlocked Achievement");
        /**  七日留存**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_RETAINED_7_DAY, "D7Retention");
        /**  等级达成**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_UPDATE_TO_LEVEL, "Achieve");
        /**  创建订单**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_CREATE_ORDER, "Initiate Checkout");
        /**  首充**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_FIRST_RECHARGE, "FisrtPurchase");
        /**  支付成功**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_PAY_SUCCESS, "Purchase");

        /**  购买特权商品**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_FIRST_DAY_RECHARGE_TO_VALUE, "Spent Credits");
        /**  购买月卡**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_BUY_MOUTH_CARD, "Subscribe");
        // These two entries have no heading comment, unlike the others around them.
        mFacebookEventTypeMap.put(PoolEventType.POOL_BIG_RECHARGE, "GreatValue");
        mFacebookEventTypeMap.put(PoolEventType.POOL_FIRST_PURCHASE_FUND, "FirstPurchaseFund");
        /**  VIP等级到达**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_VIP_LEVEL_TO_TARGET_LEVEL, "af_vip_level_to_target_level");
        /**  购买年卡**/
        mFacebookEventTypeMap.put(PoolEventType.POOL_BUY_ANNUAL_CARD, "af_annual_card");
        // This and the two entries above it map an event to its own value, so the Facebook name
        // equals the framework's event name.
        mFacebookEventTypeMap.put(PoolEventType.POOL_FIRST_RECHARGE_9999, "af_first_recharge_9999");
    }

    /**
     * A private constructor with no body, so the class cannot be instantiated and its members are
     * used only statically.
     */
    private PoolEventType() {

    }

}
