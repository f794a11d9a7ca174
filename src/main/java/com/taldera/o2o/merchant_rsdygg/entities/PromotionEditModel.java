/*
 * Holds the data for editing one promotion: status, info and paging, the selectable classes from
 * PromotionClassifyModel, and a PromoteInfo whose config field nests a PromoteConfig.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class PromotionEditModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int status;

	public String info;
	
	public List<PromotionClassifyModel.PromotionClassify> promote_class_list;
	
	public PromoteInfo promote_info;
	
	public Page page;

	public class PromoteInfo implements Serializable{

		private static final long serialVersionUID = 1L;
		
		public String id;
		
		public String class_name;
		
		public String description;
		
		public String sort;
		
		public String begin_Date;
		
		public String end_Date;
		
		public PromoteConfig config;
		
		public String supplier_id;
		
		public String publish_wait;
	}

	/**
	 * Both values are strings: discount_limit is the spend threshold and discount_amount the sum
	 * taken off once it is reached.
	 */
	public class PromoteConfig implements Serializable{

		/**
		 * 满减
		 */
		public String discount_limit;
		/**
		 * 减
		 */
		public String discount_amount;
	}
}
