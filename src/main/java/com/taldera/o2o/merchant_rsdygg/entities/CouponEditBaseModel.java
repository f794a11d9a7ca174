/*
 * Holds the same status, info, edit_type, time pair and type list as CouponDistributeBaseModel,
 * and adds youhui_info with one coupon's own fields, all as strings.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class CouponEditBaseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	public int status;
	public String info;
	public int edit_type;
	
	
	public String begin_time;
	public String end_time;
	/**
	 * youhui_info has its own begin_time and end_time, kept separately from the top-level pair.
	 */
	public CouponEditInfo youhui_info;
	public List<CouponEditType> youhui_type_list;
	
	public class CouponEditInfo implements Serializable{
		private static final long serialVersionUID = 1L;
		public String begin_time;
		public String end_time;
		public String upamount;
		public String total_num;
		public String id;
		public String user_limit;
		public String youhui_type;
		public String name;
		
		public String icon;
		public String description;
		public String image;
		public String allow_use_promote;
		public String expire_day;
		
		public String youhui_value;
		
	}
	
	/**
	 * CouponEditType is a non-static inner class, so each instance needs an enclosing
	 * CouponEditBaseModel; is_check is a plain boolean flag and key an int identifier.
	 */
	public class CouponEditType implements Serializable{
		private static final long serialVersionUID = 1L;
		public boolean is_check;
		public String name;
		public int key;
		
	}
}
