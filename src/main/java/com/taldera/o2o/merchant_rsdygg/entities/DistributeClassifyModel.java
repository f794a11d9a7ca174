package com.taldera.o2o.merchant_rsdygg.entities;

public class DistributeClassifyModel {
	private String title_show;

	public String getTitle_show() {
		return title_show;
	}
}
