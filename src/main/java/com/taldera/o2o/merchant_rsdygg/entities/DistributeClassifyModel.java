package com.taldera.o2o.merchant_rsdygg.entities;

public class DistributeClassifyModel {
	private String id;
	private String title_show;
	/** True for the category of the goods being edited. */
	private boolean is_check;

	public String getId() {
		return id;
	}

	public String getTitle_show() {
		return title_show;
	}

	public boolean isIs_check() {
		return is_check;
	}
}
