/*
 * Six money figures as doubles, each with a plain getter and setter; ReportModel holds one as
 * supplier_info. It repeats the four names from StatInfo and adds lock_money and no_wd_money.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

public class SupplierInfo {
	private double refund_money;
	private double sale_money;
	private double wd_money;	
	/**
	 * None of these fields is derived from the others here; each holds only what its setter last
	 * stored, or 0.0 before that.
	 */
	private double lock_money;
	private double money;
	private double no_wd_money;
	
	public double getLock_money() {
		return lock_money;
	}
	public double getMoney() {
		return money;
	}
	public double getNo_wd_money() {
		return no_wd_money;
	}
	public double getRefund_money() {
		return refund_money;
	}
	public double getSale_money() {
		return sale_money;
	}
	public double getWd_money() {
		return wd_money;
	}
	public void setLock_money(double lock_money) {
		this.lock_money = lock_money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setNo_wd_money(double no_wd_money) {
		this.no_wd_money = no_wd_money;
	}
	public void setRefund_money(double refund_money) {
		this.refund_money = refund_money;
	}
	public void setSale_money(double sale_money) {
		this.sale_money = sale_money;
	}
	public void setWd_money(double wd_money) {
		this.wd_money = wd_money;
	}	
	
}
