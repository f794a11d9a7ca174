/*
 * One page of goods: status, info, paging and a list of GoodsBean items.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.util.List;

public class MainGoods {
	public int status;
	public String info;
	public Page page;
	public List<GoodsBean> goods;
}
