/*
 * Holds a withdrawal listing: status, info, a title, paging, and a list of records. Each record
 * has an id, a supplier id, an amount, a create time and a status, all held as strings.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class WithdrawBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public int status;
	
	public String info;
	
	/**
	 * 数据聚合1
	 */
	public String title;
	
	public List<WithdrawList> list;	
	
	public Page page;

	public class WithdrawList implements Serializable {

		public String id;
		public String supplier_id;
		public String money;
		public String create_time;
		//0表示提交提现申请，2表示提现申请被拒绝，1表示打款申请已通过(或线下打款)
		public String status;
	}
}
