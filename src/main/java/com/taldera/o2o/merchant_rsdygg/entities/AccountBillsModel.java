/*
 * One page of bills with status, tip, info, a page title, paging data and a per-page sum, reached
 * only through getters and setters.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Paged bill list. Unlike AccountUnsettledBillsModel, it does not extend BaseModel, so status,
 * tip and info are declared here.
 */
public class AccountBillsModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private int status;
	private String tip;
	private String page_title;
	/**
	 * Rows are AccountBillsItemModel, which is Serializable, so serializing this model also
	 * depends on Page being Serializable.
	 */
	private List<AccountBillsItemModel> bill_list;
	private Page page;
	/**
	 * page_sum is stored as received and never computed from bill_list here, so it need not equal
	 * the sum of the rows.
	 */
	private double page_sum;
	private String info;
	
	
	public List<AccountBillsItemModel> getBill_list() {
		return bill_list;
	}
	public String getInfo() {
		return info;
	}
	public Page getPage() {
		return page;
	}
	public double getPage_sum() {
		return page_sum;
	}
	public String getPage_title() {
		return page_title;
	}
	public int getStatus() {
		return status;
	}
	public String getTip() {
		return tip;
	}
	public void setBill_list(List<AccountBillsItemModel> bill_list) {
		this.bill_list = bill_list;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	public void setPage_sum(double page_sum) {
		this.page_sum = page_sum;
	}
	public void setPage_title(String page_title) {
		this.page_title = page_title;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	
	
	
	
}
