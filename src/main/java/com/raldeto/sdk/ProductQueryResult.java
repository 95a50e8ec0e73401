package com.raldeto.sdk;

/**
 * 商品查询结果（本渠道不查询商品）
 */
public class ProductQueryResult {
}
