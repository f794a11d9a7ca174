/*
 * Holds status, info, edit_type, begin and end time strings, and a list of coupon types that
 * reuses CouponEditBaseModel.CouponEditType.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class CouponDistributeBaseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	public int status;
	public String info;
	public int edit_type;
	
	public String begin_time;
	public String end_time;
	public List<CouponEditBaseModel.CouponEditType> youhui_type_list;
	
}
