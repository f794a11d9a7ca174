/*
 * A tag with an id and a display value. is_check is the only field with a setter, so the selection
 * can change after loading.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

public class DistributeTagModel {
	private String id;
	private String value;
	private boolean is_check;

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public boolean isIs_check() {
		return is_check;
	}

	public void setIs_check(boolean is_check) {
		this.is_check = is_check;
	}
}
