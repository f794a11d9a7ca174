/*
 * Reply carrying act, ctl, sess_id, status and info, plus a list of items each with icon, name,
 * id, msg and an isChecked flag.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class DistributeMessageModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public String act;
	public String ctl;

	public String sess_id;
	public String info;
	public int status;
	public List<DistributeMessageItemModel> data;
	
	
	public class DistributeMessageItemModel implements Serializable {
		public String icon;
		public String name;
		public String id;
		public String msg;
		/**
		 * isChecked defaults to false until set.
		 */
		public boolean isChecked;
		
	}
	
}
