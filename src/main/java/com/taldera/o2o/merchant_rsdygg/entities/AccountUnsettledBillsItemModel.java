/*
 * One unsettled bill row: an int id and string order number, deal name, creation date, money and
 * bill_money; it extends BaseModel, so it also carries an _id separate from id.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;

public class AccountUnsettledBillsItemModel extends BaseModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private int id;
	private String order_sn;
	private String deal_name;
	private String create_date;
	/**
	 * money and bill_money are both strings, unlike the double bill_money of
	 * AccountBillsItemModel, so sums or comparisons need parsing first.
	 */
	private String money;
	private String bill_money;
	public String getBill_money() {
		return bill_money;
	}
	public String getCreate_date() {
		return create_date;
	}
	public String getDeal_name() {
		return deal_name;
	}
	public int getId() {
		return id;
	}
	public String getMoney() {
		return money;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setBill_money(String bill_money) {
		this.bill_money = bill_money;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	
	
	
	
}
