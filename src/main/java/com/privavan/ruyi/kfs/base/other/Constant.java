/*
 * String constants shared by other classes. Nothing here reads them, so their meaning comes from
 * the code that uses them, and two callers agree on a key only by using the same constant.
 * REFRESH_INFO, further down, holds the same string as Events.REFRESH_INFO, so a comparison
 * against either constant also matches the other.
 */
package com.privavan.ruyi.kfs.base.other;

public class Constant {
    public static final String USER = "user";
    public static final String APP_ID = "";
    public static final String QQ = "123456789";

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TIME = "time";
    public static final String NUM = "num";
    public static final String URL = "url";
    public static final String PROID = "proid";
    public static final String ADDRESS = "address";
    public static final String PRICE = "price";
    public static final String IMG = "img";
    public static final String COUNT = "count";
    public static final String LOGO = "logo";
    public static final String SETTINGS = "settings";
    public static final String STATE = "state";
    public static final String MONEY = "money";
    public static final String DATA = "data";
    public static final String UID = "uid";
    public static final String PHONE = "phone";
    public static final String TITLE = "title";
    public static final String POSITION = "position";
    public static final String TOTAL = "total";

    //判断是购物车购买还是直接购买的类型
    public static final String TYPE = "type";
    /**
     * CART and BUY sit directly under TYPE's comment as its cart and direct-purchase choices; a
     * caller that compares against them must use these exact lower-case strings.
     */
    public static final String CART = "cart";
    public static final String BUY = "buy";




    /**
     * INDEX is the only upper-case value here. String.equals is case-sensitive, so "index" would
     * not match it.
     */
    public static final String  INDEX = "INDEX";
        
    public static final String MESSAGE_RECEIVED = "message_received";


    public static final String UPDATEFILATER = "updatefilater";

    public static final String DEL_DETAIL = "del_detail";


    //刷新开单界面
    public static final String REFRESH_BILLING = "refresh_billing";
    //刷新购买界面地址
    public static final String REFRESH_ADDRESS = "refresh_address";
    //刷新云圈个人信息
    public static final String REFRESH_CIRCLE = "refresh_circle";
    //刷新电商关注
    public static final String REFRESH_CARE = "refresh_care";
    //刷新云圈详情状态数
    public static final String REFRESH_INFO = "refresh_info";


}
