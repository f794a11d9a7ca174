/*
 * Goods detail reply: status, info, titles, an eNum string, the deal summary in Detail and a list
 * of Assess reviews.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String title;
	public String info;
	public String page_title;
	public int status;
	public String eNum;
	public Detail deal;
	public List<Assess> reply_content;
	
	public class Detail implements Serializable {
		public String icon;
		public String img;
		public String current_price;
		public String name;
		public String avg_point;
	}
	
	public class Assess implements Serializable {
		public String title;
		public String content;
		public String create_time;
		public String user_id;
		public String id;
		public String user_name;
		public String point;
		/**
		 * images and oimages are separate string lists per review; nothing here ties their sizes
		 * or order together.
		 */
		public List<String> images;
		public List<String> oimages;
	}
}
