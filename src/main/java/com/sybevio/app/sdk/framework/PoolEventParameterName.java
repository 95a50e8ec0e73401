/*
 * Holds the string keys for parameters attached to tracked events, grouped by topic: purchase,
 * tutorial, registration, sign-in, missions, general and daily login. The class cannot be
 * instantiated; its values are read only through the constants and through one static map. That
 * map renames three keys (order id, price and currency) to Facebook's parameter names, and it is
 * filled once when the class loads. Keys not in the map have no Facebook name defined here. Two
 * constants, POOL_PURCHASE_CONTENT and POOL_TUTORIAL_CONTENT, share the value "af_content", so a
 * map keyed by value cannot tell them apart.
 */
package com.sybevio.app.sdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件参数
 */
public final class PoolEventParameterName {
    public static final String POOL_CHARACTER = "character";
    /**
     * 内容Id  产品id
     */
    public static final String POOL_PURCHASE_CONTENT_ID = "af_product_id";

    /** ------------------- 付费 -------------------  **/
    /**
     * 内容类别 类型：商品、礼包、年卡...
     */
    public static final String POOL_PURCHASE_CONTENT_TYPE = "af_content_type";
    /**
     * 价格
     */
    public static final String POOL_PRICE = "af_revenue";
    /**
     * 购买物品的数量
     */
    public static final String POOL_PURCHASE_QUANTITY = "af_quantity";
    /**
     * 购买商品文本信息
     */
    public static final String POOL_PURCHASE_CONTENT = "af_content";
    /**
     * 是否已绑定付款信息
     */
    public static final String POOL_PAYMENT_INFO_AVAILABLE = "af_payment_info_available";
    /**
     * 货币
     */
    public static final String POOL_CURRENCY = "af_currency";
    /**
     * 订单号
     */
    public static final String POOL_ORDER_ID = "af_content_id";

    /** ------------------- 新手教程 -------------------  **/
    /**
     * 教程ID
     */
    public static final String POOL_TUTORIAL_CONTENT_ID = "af_tutorial_id";
    /**
     * 教程内容
     */
    public static final String POOL_TUTORIAL_CONTENT = "af_content";
    /**
     * 是否成功
     */
    public static final String POOL_TUTORIAL_SUCCESS = "af_success";
    /**
     * 关卡id
     */
    public static final String POOL_CHECKPOINT_ID = "af_checkpoint_id";
    /**
     * 是否完成
     */
    public static final String POOL_CHECKPOINT_IS_OVER = "af_checkpoint_is_over";
    /**
     * 关卡名称
     */
    public static final String POOL_CHECKPOINT_NAME = "af_checkpoint_name";
    /**
     * 关卡类型
     */
    public static final String POOL_CHECKPOINT_TYPE = "af_checkpoint_type";

    /** ------------------- 注册 -------------------  **/
    /**
     * 注册方式
     */
    public static final String POOL_REGISTRATION_METHOD = "af_registration_method";
    /**
     * 角色等级
     */
    public static final String POOL_ROLE_LEVEL = "af_role_level";
    /**
     * 角色状态
     */
    public static final String POOL_ROLE_STATE = "af_role_state";
    /**
     * 获取卡牌
     */
    public static final String POOL_GET_CARD_VALUE = "get_card_value";

    /** ------------------- 签到 -------------------  **/
    /**
     * 完成签到天数
     */
    public static final String POOL_SIGN_IN_DAY = "af_sign_in_day";

    /** ------------------- 任务 -------------------  **/
    /**
     * 完成主线任务名称
     */
    public static final String POOL_MAIN_MISSION_NAME = "af_main_mission_name";

    /** ------------------- 通用 -------------------  **/
    /**
     * 虚拟币种名
     */
    public static final String POOL_VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
    /**
     * 获得/消耗的虚拟币数量
     */
    public static final String POOL_VIRTUAL_CURRENCY_VALUE = "virtual_currency_value";
    /**
     * 获得/消耗虚拟币的原因
     */
    public static final String POOL_VIRTUAL_CURRENCY_ITEM_NAME = "virtual_currency_item_name";
    /**
     * 获得礼包类型
     */
    public static final String POOL_GET_GIFT_PACK_TYPE = "get_gift_pack_type";
    /**
     * 角色Vip等级
     */
    public static final String POOL_VIP_LEVEL = "af_vip_level";

    /** ------------------- 每日登录 -------------------  **/
    /**
     * 今日累计在线时间
     */
    public static final String POOL_DAY_ONLINE_MINUTE_VALUE = "af_day_online_minute_value";
    /**
     * 好友数量，上传的是累积总数
     */
    public static final String POOL_FRIENDS_VALUE = "af_friends_value";
    /**
     * 分数
     */
    public static final String POOL_SCORE = "af_score";
    /**
     * 留存天数
     */
    public static final String POOL_RETAINED_DAY = "af_retained_day";

    /**
     * The keys from here down to POOL_WISH_VALUE carry no comment, and several of them lack the
     * af_ prefix that most other keys use.
     */
    public static final String POOL_TOTAL_RECHARGE_VALUE = "total_recharge_value";

    public static final String POOL_D7_SUIT_VALUE = "d7_suit_value";

    public static final String POOL_BIT_BOSS_VALUE = "bit_boss_value";

    public static final String POOL_WEEK_CARD_VALUE = "week_card_value";

    public static final String POOL_ATTENDANT_VALUE = "af_attendant_value";

    public static final String POOL_TOTAL_PAY_VALUE = "af_total_pay_value";

    public static final String POOL_WISH_VALUE = "wish_value";

    /**
     * 购买是否成功
     */
    public static final String POOL_CART_BUY_IS_SUCCESS = "cart_buy_is_success";
    /**
     * 成就id
     */
    public static final String POOL_ACHIEVEMENT_ID = "achievement_id";
    /**
     * 成就组id
     */
    public static final String POOL_GROUP_ID = "group_id";

    /**
     * A private constructor with no body, so the class cannot be instantiated and its members are
     * used only statically.
     */
    private PoolEventParameterName() {

    }

    /**
     * Filled in the static block below with three entries. Lookups for any other key, such as the
     * tutorial or checkpoint keys, return null from the map.
     */
    public static final Map<String, String> mFacebookEventParameterNameMap = new HashMap<>();

    static {
        /**订单号**/
        mFacebookEventParameterNameMap.put(PoolEventParameterName.POOL_ORDER_ID, "fb_content_id");
        /**价格**/
        mFacebookEventParameterNameMap.put(PoolEventParameterName.POOL_PRICE, "_valueToSum");
        /** 货币**/
        mFacebookEventParameterNameMap.put(PoolEventParameterName.POOL_CURRENCY, "fb_currency");
    }
}
