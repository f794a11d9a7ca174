/*
 * One page of coupons: status, info, paging and a list of CouponModel rows whose fields, including
 * id and youhui_value, are all strings.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class CouponBaseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int status;
	public String info;
	
	public Page page;
	

	public List<CouponModel> list;
	
	public class CouponModel implements Serializable{
		public String name;
		public String use_time;
		public String use_limit;
		public String id;
		public String youhui_value;
		
	}

}
