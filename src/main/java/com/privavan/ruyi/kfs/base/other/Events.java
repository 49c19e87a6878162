/*
 * Event name strings kept in one place, so that code posting an event and code checking for it
 * compare against the same value. The class holds constants only.
 */
package com.privavan.ruyi.kfs.base.other;

public class Events {

    public static final String nothing = "nothing";
    public static final String SELECT_ALL = "select_all";
    public static final String SELECT_NOT_ALL = "select_not_all";


    public static final String jump_to_product_cart = "jump_to_product_cart";
    public static final String jump_to_product_sort = "jump_to_product_sort";
    public static final String jump_to_product_material = "jump_to_product_material";



    public static final String fill_wuliu = "fill_wuliu";

    public static final String REFRESH_NUM = "refresh_num";
    public static final String REFRESH_CART = "refresh_cart";

    /**
     * Same string as Constant.REFRESH_INFO, so a check against either constant also matches events
     * built with the other.
     */
    public static final String REFRESH_INFO = "refresh_info";

    public static final String REFRESH_ACCONUT = "refresh_acconut";
    public static final String refresh_order = "refresh_order";

}
