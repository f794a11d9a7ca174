/*
 * Holds a status, an info message and a list of promotion classes, each with a name, a key and a
 * checked flag.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class PromotionClassifyModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int status;
	
	public String info;
	
	public List<PromotionClassify> promote_class_list;

	/**
	 * PromotionEditModel reuses this nested type for its own class list.
	 */
	public class PromotionClassify implements Serializable {

		public String name;
		public String key;
		public boolean is_check;
	}
}
