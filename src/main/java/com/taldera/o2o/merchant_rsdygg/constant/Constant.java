/*
 * Holds app-wide constants: the server endpoints, a network timeout, the device type string, and
 * integer codes for view refresh, badge counts, network and parse errors, and store and publishing
 * actions.
 */
package com.taldera.o2o.merchant_rsdygg.constant;

public class Constant {
	/**
	 * The API endpoint sits under the same host and path prefix as SERVER_IMG_ADDRESS, so a host
	 * change must be made in both.
	 */
	public static final String SERVER_ADDRESS = "http://o2o.server.example/o2o/mapi/index.php";
   
	public static final String SERVER_IMG_ADDRESS = "http://o2o.server.example/o2o";
    
    public static final int HTTP_TIMEOUT = 5000;//网络请求超时时间
    
    public static final String DEV_TYPE = "android";//设备类型
    
    public static final int UNDONE_REFRESH = 10000;//未完成视图刷新
    public static final int UNCONFIRMED_BADGE = 10001;//未确认数量显示
    public static final int EXCHANGED_BADGE = 10002;//已结算数量显示
    
    /**
     * The three error codes sit in a small range apart from the five-digit event codes, so the two
     * groups cannot collide.
     */
    public static final int MCH_NET_UNCONNED = 98;//网络未连接
    public static final int MCH_NET_ERROR = 99;//网络请求错误
    public static final int MCH_JSON_PARSE_ERROR = 100;//JSON解析错误
    
    public static final int DISTRIBUTE_GOODS = 20001;//跳转到商品发布界面
    public static final int DISTRIBUTE_PROMOTE = 30001;//跳转到促销发布界面
    public static final int DELETE_PROMOTE = 30003;//删除促销
    public static final int DISTRIBUTE_COUPON = 30011;//跳转到代金券发布界面
    public static final int DELETE_COUPON = 30013;//删除代金券
    public static final int CHANGE_ADDRESS = 30022;//修改配送地址
    public static final int CHANGE_TIME = 30025;//修改营业时间
    public static final int CHANGE_PHONE = 30024;//修改商家电话
    public static final int CHANGE_SEND = 30027;//商家自动配送
    public static final int CHANGE_STATUS = 30020;//商家营业状态
    
}
