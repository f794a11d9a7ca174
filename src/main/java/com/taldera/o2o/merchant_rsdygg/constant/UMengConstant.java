/*
 * Holds analytics event-name strings, each equal to its own constant name.
 */
package com.taldera.o2o.merchant_rsdygg.constant;

public class UMengConstant
{
	 public static final String EVENT_LONGIN = "EVENT_LONGIN";//登陆页
	    public static final String EVENT_LONGIN_FAILED = "EVENT_LONGIN_FAILED";
	    public static final String CLICK_LONGIN = "CLICK_LONGIN";//登陆点击

	    
	    
}
