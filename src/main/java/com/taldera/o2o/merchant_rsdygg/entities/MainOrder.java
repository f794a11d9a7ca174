/*
 * One page of orders with status, info, paging, OrderBean items and tip_count.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.util.List;

public class MainOrder {
	public int status;
	public String info;
	public Page page;
	public List<OrderBean> item;
	/**
	 * 未确认订单数量
	 */
	public int tip_count;
}
