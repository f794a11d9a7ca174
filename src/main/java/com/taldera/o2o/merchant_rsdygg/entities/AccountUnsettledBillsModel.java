/*
 * One page of unsettled bills: page title, a list of AccountUnsettledBillsItemModel rows, paging
 * and a page sum; status and info are not declared here, and only _id comes from BaseModel.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class AccountUnsettledBillsModel extends BaseModel implements Serializable{
	
	private String page_title;
	private List<AccountUnsettledBillsItemModel> bill_list;
	private Page page;
	/**
	 * page_sum is a double while each row's amounts are strings; it is stored as received, not
	 * computed from bill_list.
	 */
	private double page_sum;
	private static final long serialVersionUID = 1L;
	public String getPage_title() {
		return page_title;
	}
	public List<AccountUnsettledBillsItemModel> getBill_list() {
		return bill_list;
	}
	public Page getPage() {
		return page;
	}
	public double getPage_sum() {
		return page_sum;
	}
	public void setPage_title(String page_title) {
		this.page_title = page_title;
	}
	public void setBill_list(List<AccountUnsettledBillsItemModel> bill_list) {
		this.bill_list = bill_list;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	public void setPage_sum(double page_sum) {
		this.page_sum = page_sum;
	}

	
	
	
	
}
