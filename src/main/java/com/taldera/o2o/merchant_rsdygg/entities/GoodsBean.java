/*
 * Flat record of public String fields, used as the goods entries of MainGoods and as deal_info in
 * EditGoodsBaseModel; prices, counts, times and flags are all strings, so callers must parse them.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;

public class GoodsBean implements Serializable {

	public String deal_id;
	public String mobile;
	public String deal_icon;
	public String number;
	public String pay_amount;
	public String end_time;
	public String id;
	public String address;
	public String current_price;
	public String buy_count;
	public String icon;
	public String name;
	public String origin_price;
	public String is_effect;
	public String description;
	public String begin_time;
	public String total_price;
	public String brief;
	
	
	public String max_bought;//限购
	
	
	public String consignee;
	public String goods_code;
	public String sub_name;
	public String balance_total_price;
	
	/**
	 * The delivery and refund fields are strings as well, so checks on them compare text rather
	 * than booleans.
	 */
	public String is_delivery;
	public String delivery_status;
	public String order_id;
	public String delivery_time;
	public String is_refund;
	public String refund_status;

	public String app_refund_date;
	public String img;
	public String s_total_price;
	public String unit_price;
	/**
	 * 地址管理
	 */
	public String region_lv1;
	public String region_lv2;
	public String region_lv3;
	public String region_lv4;
	public String allow_promote;
	public String content;
	
}
