/*
 * Shared string constants: the intent extra name that carries a URL to OneWebViewActivity, fixed
 * page URLs, and endpoints built by concatenation.
 */
package com.telmerel.rfunmartjob;

import app.util.Config;

public class IntentKeys {
    public static String EXTRA_LINK = "link_one";
    public static String TERMS_URL = "http://www.vendor.example/index.php?s=index/terms";//隐私条例和使用条款
    public static String PRIVACY_URL = "http://www.vendor.example/index.php?s=index/privacy";
    public static String GAME_TAG = "togame";

    public static String SHOP_HOST = "http://shop.market.example";
    /**
     * Concatenated once, when IntentKeys is first initialized, from whatever Config.baseUrl holds
     * at that moment.
     */
    public static String STATISTICS_URL = Config.baseUrl + "/Mobile/game/statistics";
    public static String GAME_LIST_URL = SHOP_HOST + "/mobile/GameFree/indexList";// 拉去游戏列表
}
