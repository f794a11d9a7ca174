/*
 * Extends BaseModel to hold a report: a title, begin and end times as strings, and two money
 * summaries, StatInfo and SupplierInfo. Each field is reached only through its own getter and
 * setter, which do nothing beyond reading or storing it.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;

public class ReportModel extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String report_title;
	private String begin_time;
	private String end_time;
	/**
	 * Null until setStat_info is called; the getter returns the stored reference, so callers
	 * should check for null.
	 */
	private StatInfo stat_info;
	/**
	 * Same rule as stat_info: null until set, and returned as stored.
	 */
	private SupplierInfo supplier_info;	
	public String getBegin_time() {
		return begin_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getReport_title() {
		return report_title;
	}
	public StatInfo getStat_info() {
		return stat_info;
	}
	public SupplierInfo getSupplier_info() {
		return supplier_info;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setReport_title(String report_title) {
		this.report_title = report_title;
	}
	public void setStat_info(StatInfo stat_info) {
		this.stat_info = stat_info;
	}
	public void setSupplier_info(SupplierInfo supplier_info) {
		this.supplier_info = supplier_info;
	}
	
	
	
	
}
