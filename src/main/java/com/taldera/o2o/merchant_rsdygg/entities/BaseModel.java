/*
 * Gives subclasses a single int _id with a getter and setter.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

public class BaseModel {

	private int _id;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	
	
	
	
}
