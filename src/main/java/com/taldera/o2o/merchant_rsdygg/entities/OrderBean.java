/*
 * Plain data for one order: ids, buyer, timestamps, prices and statuses, all held as strings, plus
 * the ordered goods in orderData.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.util.List;

public class OrderBean {
	public String id;
	public String order_sn;
	public String user_id;
	public String user_name;
	public String create_time;
	public String update_time;
	public String total_price;
	public String balance_total_price;
	public String order_status;
	//配送方式，0=快递配送，1=自提，即无配送
	public int is_enable_delivery;
	public String delivery_status;
	//是否是到店付款，1为是,0为不是
	public String is_arrival;
	public String memo;
	public List<GoodsBean> orderData;
}
