/*
 * Four money totals as doubles, each with a plain getter and setter; ReportModel holds one as
 * stat_info.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

public class StatInfo {
	/**
	 * All four fields default to 0.0 until their setters are called.
	 */
	private double refund_money;
	private double sale_money;
	private double wd_money;
	private double money;
	
	public double getRefund_money() {
		return refund_money;
	}
	public double getSale_money() {
		return sale_money;
	}
	public double getWd_money() {
		return wd_money;
	}
	public double getMoney() {
		return money;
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
	public void setMoney(double money) {
		this.money = money;
	}
	
}
