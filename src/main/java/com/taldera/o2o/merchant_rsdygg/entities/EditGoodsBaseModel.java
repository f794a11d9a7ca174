/*
 * Holds data for editing one goods item: the deal itself as a GoodsBean, tag and shop category
 * lists, city name, and the status, info, act and ctl fields, all private and reached through
 * getters and setters.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class EditGoodsBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String city_name;
	/**
	 * Whether this whole model can be serialized also depends on DistributeTagModel and
	 * DistributeClassifyModel; GoodsBean is already Serializable.
	 */
	private List<DistributeTagModel> deal_tag;
	private String act;
	private List<DistributeClassifyModel> shop_cate_tree;
	/**
	 * deal_info reuses GoodsBean, the same type MainGoods lists, so fields added there appear here
	 * too.
	 */
	private GoodsBean deal_info;
	private String info;
	private String ctl;
	private int status;
	
	public String getAct() {
		return act;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getCtl() {
		return ctl;
	}
	public GoodsBean getDeal_info() {
		return deal_info;
	}
	public List<DistributeTagModel> getDeal_tag() {
		return deal_tag;
	}
	public String getInfo() {
		return info;
	}
	public List<DistributeClassifyModel> getShop_cate_tree() {
		return shop_cate_tree;
	}
	public int getStatus() {
		return status;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setCtl(String ctl) {
		this.ctl = ctl;
	}
	public void setDeal_info(GoodsBean deal_info) {
		this.deal_info = deal_info;
	}
	public void setDeal_tag(List<DistributeTagModel> deal_tag) {
		this.deal_tag = deal_tag;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setShop_cate_tree(List<DistributeClassifyModel> shop_cate_tree) {
		this.shop_cate_tree = shop_cate_tree;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	

	
	
}
