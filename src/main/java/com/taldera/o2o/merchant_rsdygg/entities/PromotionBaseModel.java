/*
 * Holds the result of a promotion listing: status and info, a Page for paging, and a list of
 * PromotionModel entries.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class PromotionBaseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public Page page;

	public int status;
	
	public String info;
	
	public List<PromotionModel> list;

	/**
	 * A non-static inner class, so each instance is bound to an enclosing PromotionBaseModel,
	 * which is also Serializable.
	 */
	public class PromotionModel implements Serializable{

		public String id;
		public String name;
		public String class_name;
		public String sort;
		public String begin_Date;
		public String end_Date;
		public String use_time;
		/**
		 * 	0={$order.begin_time}-{$order.end_time}
			1=生效中-{$order.end_time}
			2=新建-新建
		 */
		public int time_status;
		public String edit_url;
	}
}
